/*
 * Wires OrderComplainActivity's views to its fields and two of its clickable views to its methods,
 * then undoes that wiring. The constructor finds each required view under a source view, casts it,
 * stores it on the activity, and keeps the two clickable views in fields of their own. unbind
 * clears the activity's fields and those two listeners. A binding holds its activity until unbind
 * is called, and unbind may be called at most once.
 */
package com.evmetro.znj.gov.civilianpeople;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class OrderComplainActivity_ViewBinding implements Unbinder {
  private OrderComplainActivity target;

  private View view7f090a9c;

  private View view7f090122;

  @UiThread
  public OrderComplainActivity_ViewBinding(OrderComplainActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderComplainActivity_ViewBinding(final OrderComplainActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent or the view is of another type, so a
    // layout change that drops any of these views fails here at bind time rather than later as a
    // null field.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", ToolbarActionbar.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'toolbar_right' and method 'toPhone'");
    target.toolbar_right = Utils.castView(view, R.id.toolbar_right, "field 'toolbar_right'", ImageView.class);
    // Kept so unbind can detach the listener; the matching field on the activity is nulled
    // separately.
    view7f090a9c = view;
    // The debouncing listener drops clicks that arrive too soon after one it has handled, so a
    // double tap calls toPhone only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPhone();
      }
    });
    target.img_status = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'img_status'", ImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_order_sn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tv_order_sn'", TextView.class);
    target.tv_servicename = Utils.findRequiredViewAsType(source, R.id.tv_servicename, "field 'tv_servicename'", TextView.class);
    target.tv_service_person = Utils.findRequiredViewAsType(source, R.id.tv_service_person, "field 'tv_service_person'", TextView.class);
    target.tv_service_contact = Utils.findRequiredViewAsType(source, R.id.tv_service_contact, "field 'tv_service_contact'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_order, "field 'btn_order' and method 'toPlace'");
    target.btn_order = Utils.castView(view, R.id.btn_order, "field 'btn_order'", TextView.class);
    view7f090122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPlace();
      }
    });
    target.edit_remark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'edit_remark'", EditText.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_response_time = Utils.findRequiredViewAsType(source, R.id.tv_response_time, "field 'tv_response_time'", TextView.class);
    target.tv_ordertime = Utils.findRequiredViewAsType(source, R.id.tv_ordertime, "field 'tv_ordertime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderComplainActivity target = this.target;
    // A second unbind throws instead of running twice, because target is nulled before anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.toolbar_right = null;
    target.img_status = null;
    target.tv_username = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.tv_order_sn = null;
    target.tv_servicename = null;
    target.tv_service_person = null;
    target.tv_service_contact = null;
    target.btn_order = null;
    target.edit_remark = null;
    target.tv_time = null;
    target.tv_response_time = null;
    target.tv_ordertime = null;

    // Each anonymous listener captures the activity, so a listener left attached would keep the
    // activity reachable through its view.
    view7f090a9c.setOnClickListener(null);
    view7f090a9c = null;
    view7f090122.setOnClickListener(null);
    view7f090122 = null;
  }
}
