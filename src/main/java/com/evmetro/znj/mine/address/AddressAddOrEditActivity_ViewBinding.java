/*
 * Connects AddressAddOrEditActivity's fields to its layout. The constructor looks up each required
 * view and stores it in the activity, and it attaches click handlers to the region row and the
 * save text. unbind later clears those fields and handlers. Every lookup is required and fails if
 * its id is absent, so binding must happen after the activity's content view is set. After unbind,
 * the activity's view fields are null.
 */
package com.evmetro.znj.mine.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.SwitchView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class AddressAddOrEditActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  private AddressAddOrEditActivity target;

  private View view7f09006d;

  private View view7f09006f;

  @UiThread
  public AddressAddOrEditActivity_ViewBinding(AddressAddOrEditActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressAddOrEditActivity_ViewBinding(final AddressAddOrEditActivity target, View source) {
    this.target = target;

    View view;
    target.tooBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'tooBar'", ToolbarActionbar.class);
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.address_name_edittext, "field 'nameEditText'", EditText.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.address_phone_edittext, "field 'phoneEditText'", EditText.class);
    // The region row is both stored in a field and given a click handler, so it is also kept in
    // view7f09006d for unbind to detach the listener.
    view = Utils.findRequiredView(source, R.id.address_region_layout, "field 'regionLayout' and method 'regionClick'");
    target.regionLayout = Utils.castView(view, R.id.address_region_layout, "field 'regionLayout'", LinearLayout.class);
    view7f09006d = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // regionClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regionClick();
      }
    });
    target.detailEditText = Utils.findRequiredViewAsType(source, R.id.address_detail_edittext, "field 'detailEditText'", EditText.class);
    target.regionTextview = Utils.findRequiredViewAsType(source, R.id.address_region_tv, "field 'regionTextview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_save_tv, "field 'saveTv' and method 'saveAddress'");
    target.saveTv = Utils.castView(view, R.id.address_save_tv, "field 'saveTv'", TextView.class);
    view7f09006f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveAddress();
      }
    });
    target.slipButton = Utils.findRequiredViewAsType(source, R.id.address_slip_button, "field 'slipButton'", SwitchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressAddOrEditActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tooBar = null;
    target.nameEditText = null;
    target.phoneEditText = null;
    target.regionLayout = null;
    target.detailEditText = null;
    target.regionTextview = null;
    target.saveTv = null;
    target.slipButton = null;

    // Clearing the listeners drops the anonymous classes, which hold the activity through the
    // captured target.
    view7f09006d.setOnClickListener(null);
    view7f09006d = null;
    view7f09006f.setOnClickListener(null);
    view7f09006f = null;
  }
}
