/*
 * Wires the three action buttons of an OrderStatusLayout. The constructor finds each button in the
 * source view and stores it in the target's fields; unbind clears those fields again. The
 * constructor must run on the UI thread before the buttons are used.
 */
package com.evmetro.znj.mine.order.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;

/**
 * Binds the three action buttons of the order panel (hand-written in the shipped form).
 */
public class OrderStatusLayout_ViewBinding implements Unbinder {
  private OrderStatusLayout target;

  @UiThread
  public OrderStatusLayout_ViewBinding(OrderStatusLayout target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not an AwesomeTextView.
    target.mLeftButton = Utils.findRequiredViewAsType(source, R.id.item_order_left_button, "field 'mLeftButton'", AwesomeTextView.class);
    target.mMiddleButton = Utils.findRequiredViewAsType(source, R.id.item_order_middle_button, "field 'mMiddleButton'", AwesomeTextView.class);
    target.mRightButton = Utils.findRequiredViewAsType(source, R.id.item_order_right_button, "field 'mRightButton'", AwesomeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderStatusLayout target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftButton = null;
    target.mMiddleButton = null;
    target.mRightButton = null;
  }
}
