/*
 * Fills one order row's holder fields with five views found in the row's view: store name, status
 * label, action panel, flexbox and fee line. The constructor runs on the UI thread for each row
 * view it is given. unbind clears all five fields and marks the binding as spent.
 */
package com.evmetro.znj.mine.order.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.flexbox.FlexboxLayout;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;

/**
 * Binds the views of one order row (hand-written in the shipped form; no annotation processor runs).
 */
public class UserOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserOrderListAdapter.ViewHolder target;

  @UiThread
  public UserOrderListAdapter$ViewHolder_ViewBinding(UserOrderListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or its view has another type, so
    // a layout change that drops one of these ids fails as soon as the row is bound.
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.order_store_name, "field 'mStoreName'", TextImageView.class);
    target.mStatusLabel = Utils.findRequiredViewAsType(source, R.id.order_status_label, "field 'mStatusLabel'", OrderStatusLabelView.class);
    target.mOrderStatusLayout = Utils.findRequiredViewAsType(source, R.id.order_status_layout, "field 'mOrderStatusLayout'", OrderStatusLayout.class);
    target.mFlexboxLayout = Utils.findRequiredViewAsType(source, R.id.flex_box_layout, "field 'mFlexboxLayout'", FlexboxLayout.class);
    target.mOrderFeeLayout = Utils.findRequiredViewAsType(source, R.id.order_fee, "field 'mOrderFeeLayout'", SingleOrderFeeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserOrderListAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStoreName = null;
    target.mStatusLabel = null;
    target.mOrderStatusLayout = null;
    target.mFlexboxLayout = null;
    target.mOrderFeeLayout = null;
  }
}
