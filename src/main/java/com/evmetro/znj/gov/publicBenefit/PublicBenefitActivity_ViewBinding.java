/*
 * Binds the views in PublicBenefitActivity's layout to its annotated fields and clears them again.
 * Construction looks up each field's view by id under a root view. unbind nulls the same fields
 * and may be called only once.
 */
package com.evmetro.znj.gov.publicBenefit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;

public class PublicBenefitActivity_ViewBinding implements Unbinder {
  private PublicBenefitActivity target;

  @UiThread
  public PublicBenefitActivity_ViewBinding(PublicBenefitActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicBenefitActivity_ViewBinding(PublicBenefitActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRvGovActions = Utils.findRequiredViewAsType(source, R.id.rv_actions, "field 'mRvGovActions'", RecyclerView.class);
    target.imgAd = Utils.findRequiredViewAsType(source, R.id.img_ad, "field 'imgAd'", SimpleDraweeView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.mContainer = Utils.findRequiredView(source, R.id.fragment_container, "field 'mContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicBenefitActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mRvGovActions = null;
    target.imgAd = null;
    target.refresh = null;
    target.mContainer = null;
  }
}
