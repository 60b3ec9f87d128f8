/*
 * Connects OrderDetailActivity's views to its fields and five of them to its click methods, and
 * undoes both in unbind. The constructor finds each view by id under a source view, checks its
 * type and assigns it to the activity. For each clickable view it also attaches a debouncing
 * listener and keeps the view, so unbind can remove that listener later. unbind is single use: it
 * nulls the target first, then the activity's fields, then each listener.
 */
package com.evmetro.znj.gov.civilianpeople;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as spent.
   */
  private OrderDetailActivity target;

  private View view7f090a9c;

  private View view7f090af8;

  private View view7f090111;

  private View view7f090118;

  private View view7f09012b;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Searching the decor view means the layout must already be installed; otherwise the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", ToolbarActionbar.class);
    // The message strings name both the field and the method, so a missing view reports which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'toolbar_right' and method 'toComplain'");
    target.toolbar_right = Utils.castView(view, R.id.toolbar_right, "field 'toolbar_right'", ImageView.class);
    view7f090a9c = view;
    // Each debouncing listener skips clicks that follow a handled one too closely, so a fast
    // double tap does not start two complaint, cancel, finish or score actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toComplain();
      }
    });
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_ordertime = Utils.findRequiredViewAsType(source, R.id.tv_ordertime, "field 'tv_ordertime'", TextView.class);
    target.tv_order_sn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tv_order_sn'", TextView.class);
    target.tv_servicename = Utils.findRequiredViewAsType(source, R.id.tv_servicename, "field 'tv_servicename'", TextView.class);
    target.tv_service_person = Utils.findRequiredViewAsType(source, R.id.tv_service_person, "field 'tv_service_person'", TextView.class);
    target.tv_service_time = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tv_service_time'", TextView.class);
    target.tv_storeName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_storeName'", TextView.class);
    // The contact text view is bound under id tv_contact both to the field
    // tv_serviceperson_contact and to toContact.
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tv_serviceperson_contact' and method 'toContact'");
    target.tv_serviceperson_contact = Utils.castView(view, R.id.tv_contact, "field 'tv_serviceperson_contact'", TextView.class);
    view7f090af8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toContact();
      }
    });
    target.tv_response_time = Utils.findRequiredViewAsType(source, R.id.tv_response_time, "field 'tv_response_time'", TextView.class);
    target.li_response = Utils.findRequiredViewAsType(source, R.id.li_response, "field 'li_response'", LinearLayout.class);
    target.recepit = Utils.findRequiredViewAsType(source, R.id.recepit, "field 'recepit'", LinearLayout.class);
    target.waitservice = Utils.findRequiredViewAsType(source, R.id.waitservice, "field 'waitservice'", LinearLayout.class);
    target.cancelreason = Utils.findRequiredViewAsType(source, R.id.li_cancel_reason, "field 'cancelreason'", LinearLayout.class);
    target.tvcanceldetail = Utils.findRequiredViewAsType(source, R.id.tv_cancel_detail, "field 'tvcanceldetail'", TextView.class);
    target.tvcancelreason = Utils.findRequiredViewAsType(source, R.id.tv_cancelreason, "field 'tvcancelreason'", TextView.class);
    // Every view is found independently under the same source, so the lookup order has no effect
    // on which view a field receives.
    target.imgstatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgstatus'", ImageView.class);
    // The cancel, finish and score buttons each get their own listener and kept view, and unbind
    // releases all of them.
    view = Utils.findRequiredView(source, R.id.btn_cancelorder, "field 'btn_cancelorder' and method 'cancelOrder'");
    target.btn_cancelorder = Utils.castView(view, R.id.btn_cancelorder, "field 'btn_cancelorder'", TextView.class);
    view7f090111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btn_finish' and method 'finishOrder'");
    target.btn_finish = Utils.castView(view, R.id.btn_finish, "field 'btn_finish'", TextView.class);
    view7f090118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_toscore, "field 'btn_toscore' and method 'toScore'");
    target.btn_toscore = Utils.castView(view, R.id.btn_toscore, "field 'btn_toscore'", TextView.class);
    view7f09012b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toScore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Throws on a repeated unbind; nulling target right after the check makes the second call fail
    // instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views, so every bound view field
    // on it is null after this.
    target.toolBar = null;
    target.toolbar_right = null;
    target.tv_username = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.tv_remark = null;
    target.tv_ordertime = null;
    target.tv_order_sn = null;
    target.tv_servicename = null;
    target.tv_service_person = null;
    target.tv_service_time = null;
    target.tv_storeName = null;
    target.tv_serviceperson_contact = null;
    target.tv_response_time = null;
    target.li_response = null;
    target.recepit = null;
    target.waitservice = null;
    target.cancelreason = null;
    target.tvcanceldetail = null;
    target.tvcancelreason = null;
    target.imgstatus = null;
    target.btn_cancelorder = null;
    target.btn_finish = null;
    target.btn_toscore = null;

    // Each listener captures the activity, so it is detached from its view before the view
    // reference is dropped; otherwise the view would keep the activity alive.
    view7f090a9c.setOnClickListener(null);
    view7f090a9c = null;
    view7f090af8.setOnClickListener(null);
    view7f090af8 = null;
    view7f090111.setOnClickListener(null);
    view7f090111 = null;
    view7f090118.setOnClickListener(null);
    view7f090118 = null;
    view7f09012b.setOnClickListener(null);
    view7f09012b = null;
  }
}
