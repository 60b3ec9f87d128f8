/*
 * Links DistrictProgressFragment's mRecyclerView field to the view with id
 * recyclerview_district_progress in the given root view. unbind sets the field back to null, so
 * the fragment stops referencing that view.
 */
package com.evmetro.znj.gov.lock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class DistrictProgressFragment_ViewBinding implements Unbinder {
  private DistrictProgressFragment target;

  @UiThread
  public DistrictProgressFragment_ViewBinding(DistrictProgressFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_district_progress, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistrictProgressFragment target = this.target;
    // The first call clears target, so unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
