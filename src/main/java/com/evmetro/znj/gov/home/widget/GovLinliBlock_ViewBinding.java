/*
 * ButterKnife binding for GovLinliBlock: the constructor fills the four annotated fields from the
 * source view, and unbind clears them again.
 */
package com.evmetro.znj.gov.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class GovLinliBlock_ViewBinding implements Unbinder {
  private GovLinliBlock target;

  @UiThread
  public GovLinliBlock_ViewBinding(GovLinliBlock target) {
    // The block is its own view source, since its children are inflated directly into it.
    this(target, target);
  }

  @UiThread
  public GovLinliBlock_ViewBinding(GovLinliBlock target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent, and typed lookups also throw if the view
    // has another class. The quoted field name goes into that error message.
    target.mTvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'mTvHeader'", TextView.class);
    target.mLayoutHeader = Utils.findRequiredView(source, R.id.layout_header, "field 'mLayoutHeader'");
    target.mIndicator = Utils.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.govLinliPager = Utils.findRequiredViewAsType(source, R.id.gov_linli_container, "field 'govLinliPager'", GovLinliPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GovLinliBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind hit the exception above instead of nulling
    // the fields twice.
    this.target = null;

    target.mTvHeader = null;
    target.mLayoutHeader = null;
    target.mIndicator = null;
    target.govLinliPager = null;
  }
}
