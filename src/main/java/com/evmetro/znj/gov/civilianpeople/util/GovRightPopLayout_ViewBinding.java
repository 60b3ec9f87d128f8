/*
 * Connects GovRightPopLayout.contentView to the pop_content_ll view found under the given source,
 * and unbind clears that field again. A second unbind throws IllegalStateException because the
 * first one nulls the target.
 */
package com.evmetro.znj.gov.civilianpeople.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class GovRightPopLayout_ViewBinding implements Unbinder {
  private GovRightPopLayout target;

  @UiThread
  public GovRightPopLayout_ViewBinding(GovRightPopLayout target) {
    this(target, target);
  }

  @UiThread
  public GovRightPopLayout_ViewBinding(GovRightPopLayout target, View source) {
    this.target = target;

    // Throws if pop_content_ll is missing or is not a LinearLayout.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.pop_content_ll, "field 'contentView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GovRightPopLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
  }
}
