/*
 * Drives an image carousel. initBanner binds the pager and its indicator from a header view and
 * attaches an empty ImagePagerAdapter; updateBanner then swaps in image URLs and a click callback
 * and starts paging. initBanner must run before updateBanner or restoreScroll, because it binds
 * the views and creates the adapter.
 */
package com.evmetro.znj.gov.home.model;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.cycleviewpager.BannerViewPager;
import com.evmetro.lib.widget.cycleviewpager.BounceIndicator;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

public class GovBannerModel {
    private ImagePagerAdapter adapter;
    @BindView(R.id.banner)
    BannerViewPager mBanner;
    @BindView(R.id.banner_indicator)
    BounceIndicator mBannerIndicator;

    public void initBanner(View headerView) {
        // Fills mBanner and mBannerIndicator through GovBannerModel_ViewBinding, so headerView
        // must contain both ids.
        ButterKnife.bind(this, headerView);
        adapter = new ImagePagerAdapter();
        mBanner.setPageMargin(Util.dp2px(0));
        // Keeps up to five pages on each side of the current one alive instead of re-inflating
        // them.
        mBanner.setOffscreenPageLimit(5);
        mBannerIndicator.setViewPager(mBanner);
        mBanner.setAdapter(adapter);
        mBanner.update();
        mBannerIndicator.update();
    }

    /**
     * Swaps the data and notifies first, then update() runs on the pager and indicator, and
     * start() comes last so paging begins over the new pages.
     */
    public void updateBanner(List<String> headerImages, ImagePagerAdapter.OnImageClick onImageClick) {
        adapter.setServiceBeans(headerImages);
        adapter.notifyDataSetChanged();
        mBanner.update();
        mBannerIndicator.update();
        // Page listeners read this field at tap time, so pages built before this call also use the
        // new callback.
        adapter.setOnImageClick(onImageClick);
        mBanner.start();
    }

    /**
     * 恢复滚动
     */
    public void restoreScroll() {
        mBanner.start();
    }

    public static class ImagePagerAdapter extends PagerAdapter {
        /**
         * Holds the list reference passed to setServiceBeans, not a copy; passing null makes
         * getCount throw.
         */
        private List<String> mImageUrls = new ArrayList<>();
        private OnImageClick mOnImageClick;
        private int defaultImage;
        /**
         * One RoundingParams, with the corner radius from dimen dp_6, shared by every page's
         * hierarchy.
         */
        private RoundingParams mRoundingParams;

        public ImagePagerAdapter() {
            mRoundingParams = new RoundingParams()
                    .setCornersRadius(Util.getDimensionPixelSize(R.dimen.dp_6));
        }

        public void setServiceBeans(List<String> headerImages) {
            mImageUrls = headerImages;
        }

        @Override
        public int getCount() {
            return mImageUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The inflated page itself is the key returned to the pager, which is why
            // isViewFromObject compares by identity and destroyItem removes that same object.
            View view = View.inflate(container.getContext(), R.layout.item_gov_home_banner, null);
            final String imageUrl = mImageUrls.get(position);
            SimpleDraweeView imageView = view.findViewById(R.id.img_banner);
            imageView.setImageResource(R.drawable.default_pic);
            imageView.setHierarchy(GenericDraweeHierarchyBuilder.newInstance(view.getContext().getResources())
                    .setFailureImage(R.drawable.default_pic)
                    .setPlaceholderImage(R.drawable.default_pic)
                    .setRoundingParams(mRoundingParams)
                    .setFailureImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                    .setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                    .setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                    .build());
            imageView.setImageURI(imageUrl);
            // FIT_XY on the image, placeholder and failure image stretches each to fill the page,
            // ignoring aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setAdjustViewBounds(true);
            view.setOnClickListener(v -> {
                if (mOnImageClick != null) {
                    // Reports the adapter position; for example, tapping the third URL's page
                    // passes 2.
                    mOnImageClick.onClick(position);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        public void setOnImageClick(OnImageClick onImageClick) {
            mOnImageClick = onImageClick;
        }

        public interface OnImageClick {
            void onClick(int position);
        }
    }
}
