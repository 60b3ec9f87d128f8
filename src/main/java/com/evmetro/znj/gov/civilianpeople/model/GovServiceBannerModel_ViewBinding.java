/*
 * ButterKnife binding for GovServiceBannerModel. The constructor finds the banner and indicator in
 * the source view and assigns them to the target's fields, failing if either is missing or of the
 * wrong type. unbind nulls those fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.evmetro.znj.gov.civilianpeople.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.cycleviewpager.BannerViewPager;
import com.evmetro.lib.widget.cycleviewpager.BounceIndicator;
import com.evmetro.znj.R;

public class GovServiceBannerModel_ViewBinding implements Unbinder {
    private GovServiceBannerModel target;

    @UiThread
    public GovServiceBannerModel_ViewBinding(GovServiceBannerModel target, View source) {
        this.target = target;

        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", BannerViewPager.class);
        target.mBannerIndicator = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'mBannerIndicator'", BounceIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GovServiceBannerModel target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBanner = null;
        target.mBannerIndicator = null;
    }
}
