/*
 * Connects a DistrictAdapter.ContentHolder to its item view. The constructor finds the TextView
 * with id discuss_item_nickname inside the source view and stores it in the holder's mTextContent.
 * unbind later clears that field. ButterKnife.bind reaches this class through its name.
 */
package com.evmetro.znj.gov.lock.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class DistrictAdapter$ContentHolder_ViewBinding implements Unbinder {
  private DistrictAdapter.ContentHolder target;

  @UiThread
  public DistrictAdapter$ContentHolder_ViewBinding(DistrictAdapter.ContentHolder target,
      View source) {
    this.target = target;

    target.mTextContent = Utils.findRequiredViewAsType(source, R.id.discuss_item_nickname, "field 'mTextContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistrictAdapter.ContentHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) {
throw new IllegalStateException("Bindings already cleared.");
}
    this.target = null;

    target.mTextContent = null;
  }
}
