package com.evmetro.znj.gov.lock.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class DistrictProgressAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private DistrictProgressAdapter.ItemViewHolder target;

  @UiThread
  public DistrictProgressAdapter$ItemViewHolder_ViewBinding(DistrictProgressAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Binding throws if district_content_name is missing or is not a TextView. The message names
    // mTextContent.
    target.mTextContent = Utils.findRequiredViewAsType(source, R.id.district_content_name, "field 'mTextContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistrictProgressAdapter.ItemViewHolder target = this.target;
    // A second unbind throws, because target is already cleared.
    if (target == null) {
throw new IllegalStateException("Bindings already cleared.");
}
    this.target = null;

    target.mTextContent = null;
  }
}
