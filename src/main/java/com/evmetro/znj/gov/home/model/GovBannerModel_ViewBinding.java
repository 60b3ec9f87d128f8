/*
 * Binds GovBannerModel's banner pager and indicator from a view and clears them again on unbind.
 */
package com.evmetro.znj.gov.home.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.cycleviewpager.BannerViewPager;
import com.evmetro.lib.widget.cycleviewpager.BounceIndicator;
import com.evmetro.znj.R;

public class GovBannerModel_ViewBinding implements Unbinder {
  private GovBannerModel target;

  @UiThread
  public GovBannerModel_ViewBinding(GovBannerModel target, View source) {
    this.target = target;

    // Looks each view up by id in source and casts it; a missing or wrongly typed view throws,
    // with the quoted field name in the message.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", BannerViewPager.class);
    target.mBannerIndicator = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'mBannerIndicator'", BounceIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GovBannerModel target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mBannerIndicator = null;
  }
}
