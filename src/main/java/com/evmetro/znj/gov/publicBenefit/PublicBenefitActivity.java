/*
 * Shows the public benefit screen: a two-column grid of service shortcuts and a banner ad above a
 * news list hosted in CommonListFragment. onCreate creates the presenter, starts both fetches,
 * attaches the fragment and sets the listeners. The presenter answers through showActions and
 * showAdvertise. Pull-to-refresh and a double tap on the title act only on the fragment, so the
 * grid and banner load once per onCreate.
 */
package com.evmetro.znj.gov.publicBenefit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.gov.Router;
import com.evmetro.znj.gov.common.CommonListFragment;
import com.evmetro.znj.gov.common.TitleBarUtil;
import com.evmetro.znj.gov.common.presenter.contract.CommonListContract;
import com.evmetro.znj.gov.home.model.GovAds;
import com.evmetro.znj.gov.home.model.GovServiceBean;
import com.evmetro.znj.gov.publicBenefit.presenter.PublicBenefitPresenter;
import com.evmetro.znj.gov.publicBenefit.presenter.contract.PublicBenefitContract;
import com.evmetro.znj.util.Util;
import com.twiceyuan.commonadapter.library.LayoutId;
import com.twiceyuan.commonadapter.library.ViewId;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;

import java.util.List;

public class PublicBenefitActivity extends BaseActivity<PublicBenefitContract.Presenter> implements PublicBenefitContract.View {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.rv_actions)
    RecyclerView mRvGovActions;
    @BindView(R.id.img_ad)
    SimpleDraweeView imgAd;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.fragment_container)
    View mContainer;

    private CommonAdapter<GovServiceBean, ActionHolder> adapter;
    /**
     * Created in onCreate with this activity as its view, so its results arrive at showActions and
     * showAdvertise.
     */
    private PublicBenefitContract.Presenter mPresenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, PublicBenefitActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gov_public_benefit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new PublicBenefitPresenter(this);
        mToolbarTitle.setText("公益");
        mPresenter.fetchActions();
        mPresenter.fetchAdvertise();
        // PB_NEWS selects the news list, and the second argument is passed as null. replace swaps
        // out any fragment already in the container, such as one restored with the activity state.
        CommonListFragment fragment = CommonListFragment.newInstance(CommonListContract.Type.PB_NEWS, null);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        adapter = new CommonAdapter<>(this, ActionHolder.class);
        mRvGovActions.setLayoutManager(new GridLayoutManager(this, 2));
        mRvGovActions.setAdapter(adapter);
        // The spinner stops at once instead of when data arrives. Only the news fragment reloads;
        // the actions and the ad are not fetched again.
        refresh.setOnRefreshListener(() -> {
            refresh.setRefreshing(false);
            fragment.forceRefresh();
        });
        // The container takes its height from Util.getScreenH instead of from its layout height.
        mContainer.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                Util.getScreenH()));
        TitleBarUtil.setOnDoubleClickListener(
                mToolbarTitle, view -> fragment.onReSelect());
    }

    @Override
    public void showActions(List<GovServiceBean> actions) {
        // Replaces the whole grid: the old items are cleared before the new list is added, then
        // every row is redrawn.
        adapter.clear();
        adapter.addAll(actions);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showAdvertise(List<GovAds> govAdses) {
        // A null or empty list leaves the banner as it is, keeping any earlier image and click
        // handler.
        if (govAdses == null || govAdses.size() == 0)
            return;
        // Only the first ad is used; with three ads, the ads at indices 1 and 2 are ignored.
        imgAd.setImageURI(govAdses.get(0).img);
        imgAd.setOnClickListener(
                v -> Router.route(this, govAdses.get(0)));
    }


    /**
     * Grid cell for one GovServiceBean. Its layout and views are declared through the LayoutId and
     * ViewId annotations, and the class is handed to CommonAdapter in onCreate.
     */
    @LayoutId(R.layout.item_gov_pub_benefits)
    public static class ActionHolder extends CommonHolder<GovServiceBean> {

        @ViewId(R.id.img_icon)
        SimpleDraweeView imgIcon;

        @ViewId(R.id.tv_name)
        TextView tvName;
        @ViewId(R.id.tv_desc)
        TextView tvDesc;


        @Override
        public void bindData(GovServiceBean data) {
            imgIcon.setImageURI(data.icon);
            tvName.setText(data.title);
            tvDesc.setText(data.description);
            // Each bind sets a fresh listener, so a recycled cell routes to the item it shows now.
            getItemView().setOnClickListener(
                    v -> Router.route(getItemView().getContext(), data));
        }
    }
}
