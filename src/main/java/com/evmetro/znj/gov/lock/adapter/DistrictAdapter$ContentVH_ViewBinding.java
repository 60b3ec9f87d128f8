/*
 * Binds a DistrictAdapter.ContentVH to its row. The constructor finds the TextView with id
 * district_content_name in the row view and assigns it to the holder's mTextContent, which
 * onBindContentViewHolder later fills. unbind drops both references.
 */
package com.evmetro.znj.gov.lock.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class DistrictAdapter$ContentVH_ViewBinding implements Unbinder {
  private DistrictAdapter.ContentVH target;

  @UiThread
  public DistrictAdapter$ContentVH_ViewBinding(DistrictAdapter.ContentVH target, View source) {
    this.target = target;

    // The quoted string names the field in the exception thrown when the id is missing or its view
    // is not a TextView.
    target.mTextContent = Utils.findRequiredViewAsType(source, R.id.district_content_name, "field 'mTextContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistrictAdapter.ContentVH target = this.target;
    if (target == null) {
throw new IllegalStateException("Bindings already cleared.");
}
    this.target = null;

    target.mTextContent = null;
  }
}
