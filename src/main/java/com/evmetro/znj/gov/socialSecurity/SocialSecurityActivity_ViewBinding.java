/*
 * Fills the four view fields of SocialSecurityActivity by id and clears them again. Lookups use
 * the required-view helpers, which throw an exception naming the field when a view is missing or
 * has the wrong type. unbind can run once for each binding.
 */
package com.evmetro.znj.gov.socialSecurity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class SocialSecurityActivity_ViewBinding implements Unbinder {
  private SocialSecurityActivity target;

  @UiThread
  public SocialSecurityActivity_ViewBinding(SocialSecurityActivity target) {
    // With no view given, the lookup searches the window's decor view, which holds the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SocialSecurityActivity_ViewBinding(SocialSecurityActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvQuery = Utils.findRequiredViewAsType(source, R.id.tv_query, "field 'tvQuery'", TextView.class);
    target.tvOneCard = Utils.findRequiredViewAsType(source, R.id.tv_one_card, "field 'tvOneCard'", TextView.class);
    target.mTvCall = Utils.findRequiredView(source, R.id.tv_call, "field 'mTvCall'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialSecurityActivity target = this.target;
    // A second unbind throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views.
    target.toolbarTitle = null;
    target.tvQuery = null;
    target.tvOneCard = null;
    target.mTvCall = null;
  }
}
