/*
 * Displays one Department passed as a serialized extra: a header with logo, title, description and
 * optional background colour, a horizontal row of service actions, and tabs holding one list
 * fragment per GovNode. onCreate starts two presenter fetches, whose results return through
 * showDepartActions and showDepartNodes, or through showError. Pull-to-refresh repeats both
 * fetches. The action row picks its holder class and padding from the item count. The node pager
 * is rebuilt on every node result, after removing the old fragments and remembering the current
 * tab. Scrolling the sticky scroll view cross-fades between the opaque and transparent toolbars.
 */
package com.evmetro.znj.gov.department;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.recyclerview.SpaceItemDecoration;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.gov.Router;
import com.evmetro.znj.gov.common.CommonListFragment;
import com.evmetro.znj.gov.common.OnReSelectListener;
import com.evmetro.znj.gov.department.model.Department;
import com.evmetro.znj.gov.department.model.GovNode;
import com.evmetro.znj.gov.department.presenter.DepartmentDetailPresenter;
import com.evmetro.znj.gov.department.presenter.contract.DepartmentDetailContract;
import com.evmetro.znj.gov.home.model.GovServiceBean;
import com.evmetro.znj.mine.mainpage.widget.GetScrollerVelocityNestedScrollView;
import com.evmetro.znj.mine.mainpage.widget.StickyNestedScrollView;
import com.evmetro.znj.util.Util;
import com.twiceyuan.commonadapter.library.LayoutId;
import com.twiceyuan.commonadapter.library.ViewId;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DepartmentDetailActivity extends BaseActivity<DepartmentDetailContract.Presenter> implements DepartmentDetailContract.View {
    /**
     * Extra key written by start and read back in parserIntent.
     */
    private static final String EXTRA_DEPARTMENT = "department";
    @BindView(R.id.img_logo)
    SimpleDraweeView mImgLogo;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.rv_depart_actions)
    RecyclerView mRvDepartActions;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.sticky_scroll)
    StickyNestedScrollView mStickyScroll;
    @BindView(R.id.toolbar)
    View mToolbar;
    @BindView(R.id.toolbar_trans)
    View mToolbarTrans;
    @BindView(R.id.header_container)
    View mHeaderContainer;
    @BindView(R.id.toolbar_left_trans)
    ImageView toolbarLeftTrans;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    private Department mDepartment;
    private DepartmentDetailPresenter mPresenter;
    private List<GovServiceBean> mActions;
    private CommonAdapter<GovServiceBean, ? extends CommonHolder<GovServiceBean>> mAdapter;
    /**
     * Replaced on every node result; its old fragments are removed before the new adapter is
     * installed.
     */
    private PagerAdapter nodeAdapter;
    /**
     * Ensures the tab-reselect listener is added only once, even though showDepartNodes runs again
     * on every refresh.
     */
    private boolean mReselectListenerAdded;

    /**
     * The Department is read back with getSerializableExtra and cast, so it must arrive through
     * this extra.
     */
    public static void start(Context context, Department department) {
        Intent intent = new Intent(context, DepartmentDetailActivity.class);
        intent.putExtra(EXTRA_DEPARTMENT, department);
        context.startActivity(intent);
    }

    @Override
    protected void parserIntent() {
        super.parserIntent();
        // onCreate dereferences mDepartment without a null check, so the activity must be launched
        // with this extra set.
        mDepartment = (Department) getIntent().getSerializableExtra(EXTRA_DEPARTMENT);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gov_department_detail);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new DepartmentDetailPresenter(this);

        mTabLayout.setupWithViewPager(mViewPager);
        toolbarLeftTrans.setOnClickListener(view -> onBackPressed());
        // The spinner is cleared at once, and no loading state is shown during a refresh; results
        // simply replace the current content when they arrive.
        mSwipe.setOnRefreshListener(() -> {
            mSwipe.setRefreshing(false);
            mPresenter.fetchDepartServices(mDepartment.orgNo);
            mPresenter.fetchDepartNodes(mDepartment.orgNo);
        });

        mRvDepartActions.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mTvTitle.setText(mDepartment.orgName);
        mTvDesc.setText(mDepartment.description);
        mImgLogo.setImageURI(mDepartment.icon);
        mPresenter.fetchDepartServices(mDepartment.orgNo);
        mPresenter.fetchDepartNodes(mDepartment.orgNo);
        // Hidden again by showDepartNodes or showError; showDepartActions does not hide it.
        showLoading();

        // Color.parseColor throws IllegalArgumentException on an unparseable string, so a
        // non-empty bgColor must be a valid colour such as "#RRGGBB".
        if (!TextUtils.isEmpty(mDepartment.bgColor)) {
            findViewById(R.id.layout_background).setBackgroundColor(Color.parseColor(mDepartment.bgColor));
        }
        // The opaque toolbar starts invisible and fades in as the header scrolls away.
        mToolbar.setAlpha(0);
        mStickyScroll.setOnScrollChangeListener((GetScrollerVelocityNestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Alpha grows with scroll across the header height minus the toolbar height. Example:
            // a 600 px header and 100 px toolbar give a range of 500. At scrollY 250 the alpha is
            // 127.5, so the toolbar gets 0.5 and the transparent one 0.5. At scrollY 500 or more
            // the alpha clamps to 255, giving 1 and 0.
            int verticalScrollRange = mHeaderContainer.getHeight() - mToolbar.getHeight();
            float pastScrolledY = Math.abs(scrollY);
            float alpha = (pastScrolledY) / verticalScrollRange * 255;
            if (alpha > 255) {
                alpha = 255;
            }
            mToolbar.setAlpha(alpha / 255);
            mToolbarTrans.setAlpha(1 - (alpha / 255));
        });
    }

    @Override
    public void showDepartActions(List<GovServiceBean> actions) {
        // Kept in mActions, then rendered by updateActions.
        mActions = actions;
        updateActions(mActions);
    }

    /**
     * A null or empty list hides the row; otherwise the count picks the holder: 1, 2, 3 and 4
     * items get column-sized holders, and 5 or more get the fixed-width scrolling ActionHolder.
     */
    private void updateActions(List<GovServiceBean> actions) {
        if (actions == null || actions.size() == 0) {
            mRvDepartActions.setVisibility(View.GONE);
            return;
        } else {
            mRvDepartActions.setVisibility(View.VISIBLE);
        }
        // The padding set for 2 or 3 items is never reset, so it stays in place on later calls
        // with other counts.
        int paddingTop = mRvDepartActions.getPaddingTop();
        int paddingBottom = mRvDepartActions.getPaddingBottom();
        int paddingLeft = Util.dp2px(12);
        switch (actions.size()) {
            case 1:
                mAdapter = new CommonAdapter<>(this, Column1Holder.class);
                break;
            case 2:
                mRvDepartActions.setPadding(paddingLeft, paddingTop, paddingLeft, paddingBottom);
                mAdapter = new CommonAdapter<>(this, Column2Holder.class);
                break;
            case 3:
                mRvDepartActions.setPadding(paddingLeft, paddingTop, paddingLeft, paddingBottom);
                for (int i = 0; i < mRvDepartActions.getItemDecorationCount(); i++) {
                    mRvDepartActions.removeItemDecorationAt(i);
                }
                mRvDepartActions.addItemDecoration(new SpaceItemDecoration(Util.dp2px(4), 3));
                mAdapter = new CommonAdapter<>(this, Column3Holder.class);
                break;
            case 4:
                mAdapter = new CommonAdapter<>(this, Column4Holder.class);
                break;
            default:
                mAdapter = new CommonAdapter<>(this, ActionHolder.class);
        }
        // A new adapter is created on each call and then filled, so holder types can change
        // between refreshes.
        mRvDepartActions.setAdapter(mAdapter);
        mAdapter.clear();
        mAdapter.addAll(actions);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(Throwable throwable) {
        hideLoading();
        Toast.makeText(mContext, "网络请求错误", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDepartNodes(List<GovNode> nodes) {
        // The node response ends the initial loading state, even when nodes is null.
        hideLoading();
        if (nodes != null) {
            // Fewer than 3 tabs are laid out fixed, filling the width; 3 or more become
            // scrollable.
            if (nodes.size() < 3) {
                mTabLayout.setTabMode(TabLayout.MODE_FIXED);
            } else {
                mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
            // The current tab is remembered before the adapter is swapped, so a refresh keeps the
            // user's tab. ViewPager clamps it if the new list is shorter.
            int pos = mViewPager.getCurrentItem();
            if (nodeAdapter != null) {
                // FragmentPagerAdapter finds existing fragments by position-based tag, so without
                // this removal the new adapter would reuse fragments made for the old node list.
                nodeAdapter.removeFragments(getSupportFragmentManager());
            }
            nodeAdapter = new PagerAdapter(getSupportFragmentManager(), mDepartment.orgNo, nodes);
            mViewPager.setAdapter(nodeAdapter);
            if (pos != -1) {
                mViewPager.setCurrentItem(pos, false);
            }
        }

        if (mReselectListenerAdded) {
            return;
        }
        mReselectListenerAdded = true;
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // getItem returns the cached fragment, so a reselect reaches the instance already
                // on screen rather than a new one.
                Fragment fragment = nodeAdapter.getItem(tab.getPosition());
                if (fragment instanceof OnReSelectListener) {
                    ((OnReSelectListener) fragment).onReSelect();
                }
            }
        });

    }

    /**
     * Single-item layout: shows title and description, hiding the description when it is empty;
     * width comes from the layout.
     */
    @LayoutId(R.layout.item_gov_depart_action1)
    public static class Column1Holder extends CommonHolder<GovServiceBean> {
        @ViewId(R.id.tv_view)
        TextView mTvView;
        @ViewId(R.id.tv_title)
        TextView mTvTitle;
        @ViewId(R.id.tv_desc)
        TextView mTvDesc;

        @Override
        public void bindData(GovServiceBean govServiceBean) {
            mTvTitle.setText(govServiceBean.title);
            mTvDesc.setText(govServiceBean.description);
            mTvDesc.setVisibility(TextUtils.isEmpty(govServiceBean.description) ? View.GONE : View.VISIBLE);
            getItemView().setOnClickListener(view -> {
                Router.route(getItemView().getContext(), govServiceBean);
            });
        }
    }

    @LayoutId(R.layout.item_gov_depart_action2)
    public static class Column2Holder extends CommonHolder<GovServiceBean> {
        @ViewId(R.id.img_logo)
        SimpleDraweeView imgLogo;
        @ViewId(R.id.tv_title)
        TextView tvTitle;
        @ViewId(R.id.tv_desc)
        TextView tvDesc;

        @Override
        public void bindData(GovServiceBean govServiceBean) {
            ViewGroup.LayoutParams layoutParams = getItemView().getLayoutParams();
            // Two items share the screen width minus 24 dp. Example: 1080 px at density 3 gives
            // (1080 − 72) / 2 = 504 px each.
            layoutParams.width = (int) ((Util.getScreenW() - Util.dp2px(24)) / 2f);
            getItemView().setLayoutParams(layoutParams);

            tvTitle.setText(govServiceBean.title);
            tvDesc.setText(govServiceBean.description);
            imgLogo.setImageURI(govServiceBean.icon);
            tvDesc.setVisibility(TextUtils.isEmpty(govServiceBean.description) ? View.GONE : View.VISIBLE);
            getItemView().setOnClickListener(view -> {
                Router.route(getItemView().getContext(), govServiceBean);
            });
        }
    }

    @LayoutId(R.layout.item_gov_depart_action3)
    public static class Column3Holder extends CommonHolder<GovServiceBean> {
        @ViewId(R.id.img_logo)
        SimpleDraweeView imgLogo;
        @ViewId(R.id.tv_title)
        TextView tvTitle;

        @Override
        public void bindData(GovServiceBean govServiceBean) {
            ViewGroup.LayoutParams layoutParams = getItemView().getLayoutParams();
            // Same width rule split three ways. Example: (1080 − 72) / 3 = 336 px.
            layoutParams.width = (int) ((Util.getScreenW() - Util.dp2px(24)) / 3f);
            getItemView().setLayoutParams(layoutParams);

            tvTitle.setText(govServiceBean.title);
            imgLogo.setImageURI(govServiceBean.icon);
            getItemView().setOnClickListener(view -> {
                Router.route(getItemView().getContext(), govServiceBean);
            });
        }
    }

    @LayoutId(R.layout.item_gov_action)
    public static class ActionHolder extends CommonHolder<GovServiceBean> {
        @ViewId(R.id.img_icon)
        SimpleDraweeView mImgIcon;
        @ViewId(R.id.tv_name)
        TextView mTvName;

        @Override
        public void bindData(GovServiceBean govServiceBean) {
            ViewGroup.LayoutParams layoutParams = getItemView().getLayoutParams();
            // No padding is subtracted here. Example: 1080 / 4.5 = 240 px, so four and a half
            // items span the screen and the rest are reached by horizontal scrolling.
            layoutParams.width = (int) (Util.getScreenW() / 4.5);
            getItemView().setLayoutParams(layoutParams);
            mTvName.setText(govServiceBean.title);
            mImgIcon.setImageURI(govServiceBean.icon);
            getItemView().setOnClickListener(view -> {
                Router.route(getItemView().getContext(), govServiceBean);
            });
        }
    }

    @LayoutId(R.layout.item_gov_action)
    public static class Column4Holder extends CommonHolder<GovServiceBean> {
        @ViewId(R.id.img_icon)
        SimpleDraweeView mImgIcon;
        @ViewId(R.id.tv_name)
        TextView mTvName;

        @Override
        public void bindData(GovServiceBean govServiceBean) {
            ViewGroup.LayoutParams layoutParams = getItemView().getLayoutParams();
            // Four equal columns. Example: (1080 − 72) / 4 = 252 px.
            layoutParams.width = (int) ((Util.getScreenW() - Util.dp2px(24)) / 4f);
            getItemView().setLayoutParams(layoutParams);
            mTvName.setText(govServiceBean.title);
            mImgIcon.setImageURI(govServiceBean.icon);
            getItemView().setOnClickListener(view -> Router.route(getItemView().getContext(), govServiceBean));
        }
    }

    /**
     * Builds one CommonListFragment per GovNode and caches it by position. siteId receives the
     * department's orgNo.
     */
    static class PagerAdapter extends FragmentPagerAdapter {
        private List<GovNode> mGovNodes;
        private Map<Integer, CommonListFragment> mFragmentCache = new LinkedHashMap<>();
        private String siteId;

        public PagerAdapter(FragmentManager fm, String siteId, List<GovNode> nodes) {
            super(fm);
            this.siteId = siteId;
            this.mGovNodes = nodes;
        }

        @Override
        public Fragment getItem(int position) {
            // A cached fragment is returned as is, so a position is created at most once per
            // adapter.
            if (mFragmentCache.get(position) != null) {
                return mFragmentCache.get(position);
            }
            CommonListFragment fragment = CommonListFragment.newInstance(mGovNodes.get(position), siteId);
            mFragmentCache.put(position, fragment);
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super.instantiateItem can return a fragment restored by the FragmentManager instead
            // of one from getItem; recording it keeps the cache pointing at the live instance.
            Object item = super.instantiateItem(container, position);
            if (item instanceof CommonListFragment) {
                mFragmentCache.put(position, (CommonListFragment) item);
            }
            return item;
        }

        /**
         * Removes every cached fragment in one transaction. commitAllowingStateLoss lets this run
         * even after state has been saved. executePendingTransactions completes the removal right
         * away, before the replacement adapter looks up fragments by tag.
         */
        private void removeFragments(FragmentManager fm) {
            FragmentTransaction transaction = fm.beginTransaction();
            for (Fragment fragment : mFragmentCache.values()) {
                transaction.remove(fragment);
            }
            transaction.commitAllowingStateLoss();
            fm.executePendingTransactions();
        }

        @Override
        public int getCount() {
            // Tab count equals the number of nodes; each tab title is the node's name.
            return mGovNodes.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mGovNodes.get(position).name;
        }
    }
}
