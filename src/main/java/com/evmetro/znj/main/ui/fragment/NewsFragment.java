/*
 * Hosts the news screen: a search bar, a tab strip and a ViewPager with one page per news
 * category. onViewCreated styles the bars, then creates a NewsPresenter and asks it for
 * categories; the presenter answers through setUpNewsCategories, which builds the pager adapter
 * and selects the tab for the category id held by MainActivity. A flag and the categories list
 * together decide when onResume or onHiddenChanged fetch again, so a reload happens only while no
 * categories are shown.
 */
package com.evmetro.znj.main.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.BarUtils;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.main.model.NewsCategory;
import com.evmetro.znj.main.presenter.NewsPresenter;
import com.evmetro.znj.main.presenter.contract.NewsContract;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.main.ui.adapter.NewsAdapter;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

public class NewsFragment extends BaseFragment<NewsContract.Presenter> implements NewsContract.View {

    /**
     * Index last chosen by jumpToCategory; starts at 0 and is kept when no category matches.
     */
    protected int mCurrentTab = 0;

    @BindView(R.id.news_tabLayout)
    TabLayout mTabLayout;

    @BindView(R.id.news_pager)
    ViewPager mViewPager;

    @BindView(R.id.news_tolbar_rela)
    protected RelativeLayout mToolbar;

    private NewsAdapter mAdapter;
    private List<NewsCategory> mCategories;
    private NewsContract.Presenter mPresenter;

    @BindView(R.id.status_holder)
    View mFakeStatusBar;

    /**
     * False right after the first request in initData and set back to true by every onPause;
     * onResume refetches only while it is true.
     */
    private boolean mShouldRefreshData = true;

    public static BaseFragment newInstance() {
        return new NewsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    /**
     * The presenter exists only from here on, so onResume, onHiddenChanged, onRetryFetchData and
     * onDestroy rely on onViewCreated having run first.
     */
    private void initData() {
        mPresenter = new NewsPresenter(this);
        mPresenter.getData();
        mShouldRefreshData = false;
    }

    @OnClick(R.id.news_tolbar_rela)
    void toNewsSearch() {
        NavigationUtil.toNewsSearch(getActivity());
    }

    /**
     * The fake status bar is sized to the real status bar height; the toolbar gets a rounded 5 dp
     * background.
     */
    private void initView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , BarUtils.getStatusBarHeight(getContext()));
        mFakeStatusBar.setLayoutParams(layoutParams);
        mFakeStatusBar.setBackgroundColor(Util.resolveColor(R.color.white));

        Drawable drawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.color_f5f5f5_white),
                DensityUtils.dpToPixel(getContext(), 5), AwesomeTextView.ViewGroupPosition.SOLO);
        ViewUtils.setBackgroundDrawable(mToolbar, drawable);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            // Each time a tab is selected, the page fragment at that position is marked as visible
            // to the user.
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                ((NewsAdapter) mViewPager.getAdapter()).getItem(position).setUserVisibleHint(true);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refetches when the fragment is shown again and no categories have loaded yet.
        if (!hidden && ListUtils.isEmpty(mCategories)) {
            mPresenter.getData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: after onViewCreated the flag is false, so the first resume does not fetch a
        // second time; after a pause with categories still empty, the next visible resume fetches
        // again.
        if (isVisible() && mShouldRefreshData && ListUtils.isEmpty(mCategories)) {
            mPresenter.getData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mShouldRefreshData = true;
    }

    @Override
    public void setUpNewsCategories(List<NewsCategory> categories) {
        // An empty result hides the tabs but keeps their space, and leaves mCategories unchanged,
        // so categories loaded earlier stay in place.
        if (ListUtils.isEmpty(categories)) {
            mTabLayout.setVisibility(View.INVISIBLE);
        } else {
            mTabLayout.setVisibility(View.VISIBLE);
            mCategories = categories;
            mAdapter = new NewsAdapter(getChildFragmentManager(), mCategories);
            mViewPager.setAdapter(mAdapter);
            mTabLayout.setupWithViewPager(mViewPager);
            super.showContentOrEmptyView();
            jumpToCategory();
        }
    }

    /**
     * Requires the host activity to be MainActivity. Example: category ids a, b, c with categoryId
     * "b" select tab 1; with no match the pager goes to the previous mCurrentTab. Returns true
     * whenever an id and categories exist, even without a match.
     */
    public boolean jumpToCategory() {
        String categoryId = ((MainActivity) getActivity()).categoryId;
        if (categoryId != null && !ListUtils.isEmpty(mCategories)) {
            for (int i = 0; i < mCategories.size(); i++) {
                if (mCategories.get(i).getCatId().equals(categoryId)) {
                    mCurrentTab = i;
                    break;
                }
            }
            mViewPager.setCurrentItem(mCurrentTab);
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected boolean hasContent() {
        return !ListUtils.isEmpty(mCategories);
    }

    @Override
    protected void onRetryFetchData() {
        mPresenter.getData();
    }

    @Override
    public void setPresenter(NewsContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Releases presenter subscriptions before the base teardown.
     */
    @Override
    public void onDestroy() {
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
