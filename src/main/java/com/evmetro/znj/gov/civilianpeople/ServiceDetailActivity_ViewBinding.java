/*
 * Butter Knife binding for ServiceDetailActivity. The constructor looks up each annotated view by
 * its id and assigns it to the activity's field. It also connects the order button's clicks to
 * order(). unbind() undoes all of this and fails if it is called a second time.
 */
package com.evmetro.znj.gov.civilianpeople;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.gov.civilianpeople.util.TouchyWebView;

public class ServiceDetailActivity_ViewBinding implements Unbinder {
  private ServiceDetailActivity target;

  /**
   * Keeps its own reference to the order button so unbind() can still detach the click listener
   * after target.btn_order has been set to null.
   */
  private View view2131296547;

  @UiThread
  public ServiceDetailActivity_ViewBinding(ServiceDetailActivity target) {
    // With no view given, views are looked up in the window's decor view, which holds the whole
    // layout of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceDetailActivity_ViewBinding(final ServiceDetailActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and the method when the layout has no btn_ordershop
    // view.
    view = Utils.findRequiredView(source, R.id.btn_ordershop, "field 'btn_order' and method 'order'");
    target.btn_order = Utils.castView(view, R.id.btn_ordershop, "field 'btn_order'", TextView.class);
    view2131296547 = view;
    // The debouncing listener ignores a second click that comes before the first one has finished,
    // so a rapid double tap calls order() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.order();
      }
    });
    // Each lookup checks that the view exists and has the expected class, and throws with the
    // field's name if not.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", ToolbarActionbar.class);
    target.image_product = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'image_product'", SimpleDraweeView.class);
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tv_product_name'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.service_detail = Utils.findRequiredViewAsType(source, R.id.service_detail, "field 'service_detail'", WebView.class);
    target.protocol_detail = Utils.findRequiredViewAsType(source, R.id.protocol_detail, "field 'protocol_detail'", TouchyWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceDetailActivity target = this.target;
    // The target is cleared before the fields are, so a second unbind() call fails here and does
    // not run on a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_order = null;
    target.toolBar = null;
    target.image_product = null;
    target.tv_product_name = null;
    target.tv_money = null;
    target.service_detail = null;
    target.protocol_detail = null;

    // Uses the saved reference because btn_order was already set to null above.
    view2131296547.setOnClickListener(null);
    view2131296547 = null;
  }
}
