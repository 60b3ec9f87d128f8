/*
 * Drives an auto-scrolling image banner. initBanner binds the banner pager and its indicator from
 * a given view, links them and installs an empty ImagePagerAdapter, so it must run before the
 * other methods, which use that adapter and those views. updateBanner swaps in image URLs and a
 * click callback, refreshes both widgets and starts scrolling, while restoreScroll only restarts
 * scrolling. Each page is a Fresco image stretched to its frame that shows a default picture while
 * loading or on failure and reports its index when tapped.
 */
package com.evmetro.znj.gov.civilianpeople.model;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.cycleviewpager.BannerViewPager;
import com.evmetro.lib.widget.cycleviewpager.BounceIndicator;
import com.evmetro.znj.R;

import java.util.ArrayList;
import java.util.List;

public class GovServiceBannerModel {

    @BindView(R.id.banner)
    BannerViewPager mBanner;
    @BindView(R.id.banner_indicator)
    BounceIndicator mBannerIndicator;
    private ImagePagerAdapter adapter;

    public void initBanner(View view) {
        // Uses GovServiceBannerModel_ViewBinding, which fails if either view id is missing from
        // the given view.
        ButterKnife.bind(this, view);
        adapter = new ImagePagerAdapter();
        mBannerIndicator.setViewPager(mBanner);
        mBanner.setAdapter(adapter);
        mBanner.update();
        mBannerIndicator.update();
    }

    public void updateBanner(List<String> adBeans, ImagePagerAdapter.OnImageClick onImageClick) {
        // The adapter keeps the caller's list itself rather than a copy, so later edits to that
        // list show only after another notifyDataSetChanged.
        adapter.setServiceBeans(adBeans);
        adapter.notifyDataSetChanged();
        mBanner.update();
        mBannerIndicator.update();
        // Set after the refresh, but pages read the callback at tap time, so pages already built
        // use the new one too.
        adapter.setOnImageClick(onImageClick);
        mBanner.start();
    }

    public void restoreScroll() {
        mBanner.start();
    }

    public static class ImagePagerAdapter extends PagerAdapter {

        /**
         * Starts empty so getCount is 0 before any update. It is replaced by reference in
         * setServiceBeans, and a null list there makes getCount throw.
         */
        private List<String> mImageUrls = new ArrayList<>();
        private OnImageClick mOnImageClick;
        private int defaultImage;

        public void setServiceBeans(List<String> serviceBeans) {
            mImageUrls = serviceBeans;
        }

        @Override
        public int getCount() {
            return mImageUrls.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            View view = View.inflate(container.getContext(), R.layout.item_gov_civilian_banner, null);
            String picUrl = mImageUrls.get(position);
            SimpleDraweeView image = (SimpleDraweeView) view.findViewById(R.id.img_banner);
            image.setImageResource(R.drawable.default_pic);

            // Each page gets its own hierarchy that shows default_pic while loading and on
            // failure, with every layer stretched to fill the view.
            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(view.getContext().getResources())
                    .setFailureImage(R.drawable.default_pic)
                    .setPlaceholderImage(R.drawable.default_pic)
                    .setFailureImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                    .setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                    .setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                    .build();
            image.setHierarchy(hierarchy);
            image.setImageURI(picUrl);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setAdjustViewBounds(true);
            // The callback is read when tapped, so with no callback set a tap does nothing.
            view.setOnClickListener(v -> {
                if (mOnImageClick != null) mOnImageClick.onClick(position);
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        public void setOnImageClick(OnImageClick onImageClick) {
            this.mOnImageClick = onImageClick;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        public interface OnImageClick {
            void onClick(int index);

        }
    }

}
