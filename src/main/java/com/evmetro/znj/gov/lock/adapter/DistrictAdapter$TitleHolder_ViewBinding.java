/*
 * Binds the discuss_item_subject TextView into DistrictAdapter.TitleHolder.mTextTitle when
 * ButterKnife.bind runs in the holder's constructor, and clears it again on unbind.
 */
package com.evmetro.znj.gov.lock.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class DistrictAdapter$TitleHolder_ViewBinding implements Unbinder {
  private DistrictAdapter.TitleHolder target;

  @UiThread
  public DistrictAdapter$TitleHolder_ViewBinding(DistrictAdapter.TitleHolder target, View source) {
    this.target = target;

    // This throws at construction if the inflated layout has no view with this id, or has one that
    // is not a TextView, so the holder's layout must contain one.
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.discuss_item_subject, "field 'mTextTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistrictAdapter.TitleHolder target = this.target;
    if (target == null) {
throw new IllegalStateException("Bindings already cleared.");
}
    this.target = null;

    target.mTextTitle = null;
  }
}
