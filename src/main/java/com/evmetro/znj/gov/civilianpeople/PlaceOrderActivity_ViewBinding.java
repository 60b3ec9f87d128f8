/*
 * Connects PlaceOrderActivity's annotated fields and click methods to views in a layout, and
 * undoes that in unbind. The constructor looks up each view by id, checks its type and stores it
 * in the activity field. For the six clickable views it also keeps the view in its own field and
 * attaches a listener that calls the matching activity method. unbind may run only once;
 * afterwards the activity's view fields are null and those listeners are removed.
 */
package com.evmetro.znj.gov.civilianpeople;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.idlestar.ratingstar.RatingStarView;

public class PlaceOrderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null here means the bindings were already released.
   */
  private PlaceOrderActivity target;

  /**
   * This and the five view fields below hold the clickable views so unbind can detach their
   * listeners; each is set in the constructor next to its listener.
   */
  private View view2131298972;

  private View view2131296610;

  private View view2131298152;

  private View view2131297576;

  private View view2131296549;

  private View view2131299227;

  @UiThread
  public PlaceOrderActivity_ViewBinding(PlaceOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaceOrderActivity_ViewBinding(final PlaceOrderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'toolbar_right' and method 'click'");
    target.toolbar_right = Utils.castView(view, R.id.toolbar_right, "field 'toolbar_right'", ImageView.class);
    view2131298972 = view;
    // After one click, the debouncing listener ignores further clicks on any such listener until
    // the main looper runs again, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_time, "field 'choose_time' and method 'chooseTime'");
    target.choose_time = Utils.castView(view, R.id.choose_time, "field 'choose_time'", EditText.class);
    view2131296610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseTime();
      }
    });
    // Views without click handlers are found and cast in one step.
    target.edit_address = Utils.findRequiredViewAsType(source, R.id.choose_address, "field 'edit_address'", TextView.class);
    target.store_name = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'store_name'", TextView.class);
    target.service_name = Utils.findRequiredViewAsType(source, R.id.service_name, "field 'service_name'", TextView.class);
    // The phone text view is both a field the activity reads and the click target for callPhone.
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'callPhone'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", TextView.class);
    view2131298152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callPhone();
      }
    });
    target.count_num = Utils.findRequiredViewAsType(source, R.id.count_num, "field 'count_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.li_address, "field 'li_address' and method 'chooseAddress'");
    target.li_address = Utils.castView(view, R.id.li_address, "field 'li_address'", LinearLayout.class);
    view2131297576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_placeorder, "field 'btn_placeorder' and method 'placeOrder'");
    target.btn_placeorder = Utils.castView(view, R.id.btn_placeorder, "field 'btn_placeorder'", TextView.class);
    view2131296549 = view;
    // Debouncing here keeps a quick double tap from calling placeOrder twice in the same moment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.placeOrder();
      }
    });
    target.shop_service = Utils.findRequiredViewAsType(source, R.id.shop_service, "field 'shop_service'", WebView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", ToolbarActionbar.class);
    target.reActionbar = Utils.findRequiredViewAsType(source, R.id.actionbar_container, "field 'reActionbar'", RelativeLayout.class);
    target.edit_username = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'edit_username'", EditText.class);
    target.edit_phonenum = Utils.findRequiredViewAsType(source, R.id.edit_phonenum, "field 'edit_phonenum'", EditText.class);
    target.edit_remark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'edit_remark'", EditText.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tv_protocol' and method 'toProtocol'");
    target.tv_protocol = Utils.castView(view, R.id.tv_protocol, "field 'tv_protocol'", TextView.class);
    view2131299227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toProtocol();
      }
    });
    target.mImgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'mImgLogo'", SimpleDraweeView.class);
    target.stars = Utils.findRequiredViewAsType(source, R.id.rating_star, "field 'stars'", RatingStarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_right = null;
    target.choose_time = null;
    target.edit_address = null;
    target.store_name = null;
    target.service_name = null;
    target.phone = null;
    target.count_num = null;
    target.li_address = null;
    target.btn_placeorder = null;
    target.shop_service = null;
    target.toolBar = null;
    target.reActionbar = null;
    target.edit_username = null;
    target.edit_phonenum = null;
    target.edit_remark = null;
    target.checkbox = null;
    target.tv_protocol = null;
    target.mImgLogo = null;
    target.stars = null;

    // Removing each listener drops its reference to the activity.
    view2131298972.setOnClickListener(null);
    view2131298972 = null;
    view2131296610.setOnClickListener(null);
    view2131296610 = null;
    view2131298152.setOnClickListener(null);
    view2131298152 = null;
    view2131297576.setOnClickListener(null);
    view2131297576 = null;
    view2131296549.setOnClickListener(null);
    view2131296549 = null;
    view2131299227.setOnClickListener(null);
    view2131299227 = null;
  }
}
