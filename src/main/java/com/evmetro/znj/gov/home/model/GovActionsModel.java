/*
 * Fills a RecyclerView with a four-column grid of service entries, each shown as a circular icon
 * above its title. initActions sets up the grid and adapter, and ActionViewHolder renders each
 * cell and routes a tap through Router.route with that cell's GovServiceBean.
 */
package com.evmetro.znj.gov.home.model;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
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

public class GovActionsModel {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    /**
     * Builds a new adapter and grid manager on every call, so a second call replaces the shown
     * items instead of appending to them.
     */
    public void initActions(RecyclerView recyclerView, List<GovServiceBean> serviceBeans) {
        Context context = recyclerView.getContext();
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Four columns: eight beans lay out as two full rows, five as one full row plus a single
        // cell.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        CommonAdapter<GovServiceBean, ActionViewHolder> commonAdapter = new CommonAdapter<>(context, ActionViewHolder.class);
        recyclerView.setAdapter(commonAdapter);
        commonAdapter.clear();
        commonAdapter.addAll(serviceBeans);
        commonAdapter.notifyDataSetChanged();
    }

    @LayoutId(R.layout.item_gov_action)
    public static class ActionViewHolder extends ComplexHolder<GovServiceBean> {
        @ViewId(R.id.img_icon)
        SimpleDraweeView mImgIcon;
        @ViewId(R.id.tv_name)
        TextView mTvName;

        /**
         * A new hierarchy is built on each bind, so the placeholder, failure image and circular
         * crop are set again whenever a recycled cell shows a different bean.
         */
        @Override
        public void bindData(GovServiceBean data, int position, CommonAdapter<GovServiceBean, ? extends CommonHolder<GovServiceBean>> adapter) {
            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(getItemView().getResources())
                    .setPlaceholderImage(R.drawable.default_pic)
                    .setFailureImage(R.drawable.default_pic)
                    .setRoundingParams(new RoundingParams().setRoundAsCircle(true))
                    .setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                    .setFailureImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                    .build();
            mImgIcon.setHierarchy(hierarchy);
            // icon is used as the image URI; while it loads, or if it fails, default_pic is shown
            // fit-centered.
            mImgIcon.setImageURI(data.icon);
            mTvName.setText(data.title);
            // The listener captures the bean bound now, so a recycled cell routes to its latest
            // bean.
            getItemView().setOnClickListener(v -> Router.route(getItemView().getContext(), data));
        }
    }
}
