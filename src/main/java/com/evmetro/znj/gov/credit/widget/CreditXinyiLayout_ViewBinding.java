/*
 * Wires CreditXinyiLayout's five view fields to children looked up by id, and clears those fields
 * again on unbind.
 */
package com.evmetro.znj.gov.credit.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;

public class CreditXinyiLayout_ViewBinding implements Unbinder {
  private CreditXinyiLayout target;

  @UiThread
  public CreditXinyiLayout_ViewBinding(CreditXinyiLayout target) {
    // The layout serves as both the target and the view tree to search.
    this(target, target);
  }

  @UiThread
  public CreditXinyiLayout_ViewBinding(CreditXinyiLayout target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view cannot be cast, naming the
    // quoted field in the message.
    target.xinyiNameTv = Utils.findRequiredViewAsType(source, R.id.tv_xinyi_name, "field 'xinyiNameTv'", TextView.class);
    target.xinyiRightTv = Utils.findRequiredViewAsType(source, R.id.tv_iv_right, "field 'xinyiRightTv'", TextImageView.class);
    target.xinyiProjectTv = Utils.findRequiredViewAsType(source, R.id.tv_xinyi_project, "field 'xinyiProjectTv'", TextView.class);
    target.xinyiMethodTv = Utils.findRequiredViewAsType(source, R.id.tv_xinyi_method, "field 'xinyiMethodTv'", TextView.class);
    target.xinyiUnitTv = Utils.findRequiredViewAsType(source, R.id.tv_xinyi_unit, "field 'xinyiUnitTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditXinyiLayout target = this.target;
    // A second unbind call throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xinyiNameTv = null;
    target.xinyiRightTv = null;
    target.xinyiProjectTv = null;
    target.xinyiMethodTv = null;
    target.xinyiUnitTv = null;
  }
}
