/*
 * Fills the home page's hot-service grid: initActions sets up a RecyclerView as a four-column grid
 * and loads a list of HotServicesBean into a CommonAdapter, whose rows ActionViewHolder builds
 * from the item_gov_bianmin_action layout. Each cell shows the service icon and name, and a tap
 * hands that bean to Router.
 */
package com.evmetro.znj.gov.civilianpeople.model;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.gov.Router;
import com.twiceyuan.commonadapter.library.LayoutId;
import com.twiceyuan.commonadapter.library.ViewId;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;
import com.twiceyuan.commonadapter.library.holder.ComplexHolder;

import java.util.List;

/**
 * 便民服务首页业务部分
 */

public class ServiceActionsModel {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Creates a new adapter on every call, so calling it again replaces the previous adapter and
     * its items instead of appending to them.
     */
    public void initActions(RecyclerView rvActions, List<HotServicesBean> data) {
        Context context = rvActions.getContext();
        rvActions.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rvActions.setLayoutManager(new GridLayoutManager(context, 4));
        // Nested scrolling is off so the grid moves with its parent instead of scrolling on its
        // own.
        rvActions.setNestedScrollingEnabled(false);
        CommonAdapter commonAdapter = new CommonAdapter<>(context, ActionViewHolder.class);
        rvActions.setAdapter(commonAdapter);
        commonAdapter.clear();
        commonAdapter.addAll(data);
        commonAdapter.notifyDataSetChanged();
    }

    @LayoutId(R.layout.item_gov_bianmin_action)
    public static class ActionViewHolder extends ComplexHolder<HotServicesBean> {
        @ViewId(R.id.img_icon)
        SimpleDraweeView mImgIcon;
        @ViewId(R.id.tv_name)
        TextView mTvName;

        @Override
        public void bindData(final HotServicesBean hotServicesBean, int position, CommonAdapter<HotServicesBean, ? extends CommonHolder<HotServicesBean>> commonAdapter) {
            mImgIcon.setImageURI(hotServicesBean.productIcon);
            mTvName.setText(hotServicesBean.productName);
            // The listener is set again on every bind, so a recycled cell routes with the bean it
            // currently shows.
            getItemView().setOnClickListener(view -> Router.route(getItemView().getContext(), hotServicesBean));
        }
    }

}
