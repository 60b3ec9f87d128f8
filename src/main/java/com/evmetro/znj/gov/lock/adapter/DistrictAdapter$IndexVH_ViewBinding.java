/*
 * Attaches the district_title_name TextView of a title row to IndexVH.mTextTitle, the view that
 * onBindTitleViewHolder writes index titles into, and detaches it again on unbind.
 */
package com.evmetro.znj.gov.lock.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class DistrictAdapter$IndexVH_ViewBinding implements Unbinder {
  private DistrictAdapter.IndexVH target;

  @UiThread
  public DistrictAdapter$IndexVH_ViewBinding(DistrictAdapter.IndexVH target, View source) {
    this.target = target;

    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.district_title_name, "field 'mTextTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistrictAdapter.IndexVH target = this.target;
    if (target == null) {
throw new IllegalStateException("Bindings already cleared.");
}
    // Because target is cleared before the field, any later unbind hits the null check and throws
    // instead of running twice.
    this.target = null;

    target.mTextTitle = null;
  }
}
