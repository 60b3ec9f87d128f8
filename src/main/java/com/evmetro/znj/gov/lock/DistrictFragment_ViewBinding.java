/*
 * Links DistrictFragment's indexableLayout field to the view with that id inside the given root
 * view, and clears the field again on unbind.
 */
package com.evmetro.znj.gov.lock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class DistrictFragment_ViewBinding implements Unbinder {
  private DistrictFragment target;

  @UiThread
  public DistrictFragment_ViewBinding(DistrictFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the layout lacks this id or holds a
    // different view type there.
    target.indexableLayout = Utils.findRequiredViewAsType(source, R.id.indexableLayout, "field 'indexableLayout'", IndexableLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistrictFragment target = this.target;
    // The first call clears target, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexableLayout = null;
  }
}
