/*
 * Binds the credit-benefit screen's toolbar and row container fields to the views with matching
 * ids, taken from the activity's decor view or a given root, and clears them on unbind. Each
 * lookup is required, so a missing id or wrong type fails at once. A second unbind throws because
 * target is already null.
 */
package com.evmetro.znj.gov.credit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class CreditXinyiActivity_ViewBinding implements Unbinder {
  private CreditXinyiActivity target;

  @UiThread
  public CreditXinyiActivity_ViewBinding(CreditXinyiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditXinyiActivity_ViewBinding(CreditXinyiActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", ToolbarActionbar.class);
    target.containerLl = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'containerLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditXinyiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.containerLl = null;
  }
}
