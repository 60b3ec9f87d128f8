/*
 * Feeds ad images into a ViewPager through BaseBannerAdapter, building a new Fresco image view for
 * each page.
 */
package com.evmetro.znj.advert;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.util.NavigationUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * One page per ad, showing its image; tapping it follows the ad's link.
 */
public class AdBannerAdapter extends BaseBannerAdapter<AdInfo> {

    public AdBannerAdapter(Context context) {
        super(context, null);
    }

    public void setAdInfos(List<AdInfo> adInfos) {
        // Replaces rather than appends, because addAll clears the list before notifying the pager.
        addAll(adInfos);
    }

    /**
     * Pages are rebuilt whenever the ads change.
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager drop every page on notifyDataSetChanged and call
        // instantiateItem again.
        return POSITION_NONE;
    }

    @Override
    protected View getItem(int position, ViewGroup container) {
        AdInfo adInfo = get(position);
        SimpleDraweeView image = new SimpleDraweeView(mContext);
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        image.setImageURI(adInfo.getImgUrl());
        // The listener holds the AdInfo this page was built from, and rebuilding on change keeps
        // the two matched.
        image.setOnClickListener(v -> NavigationUtil.toCommonAd(mContext, adInfo));
        return image;
    }
}
