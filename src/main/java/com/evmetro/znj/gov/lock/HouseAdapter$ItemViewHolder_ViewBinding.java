/*
 * Looks up each of the seven view fields of a HouseAdapter.ItemViewHolder by id within the row's
 * root view and assigns them. unbind sets all seven back to null. Every lookup is required, so the
 * row layout must contain each id with the matching view type.
 */
package com.evmetro.znj.gov.lock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;

public class HouseAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private HouseAdapter.ItemViewHolder target;

  @UiThread
  public HouseAdapter$ItemViewHolder_ViewBinding(HouseAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.villageName = Utils.findRequiredViewAsType(source, R.id.item_village_name_tv, "field 'villageName'", TextView.class);
    // toleTv and deleteTv are typed as AwesomeTextView, so their ids must hold that widget and not
    // a plain TextView.
    target.toleTv = Utils.findRequiredViewAsType(source, R.id.item_role_tv, "field 'toleTv'", AwesomeTextView.class);
    target.houseState = Utils.findRequiredViewAsType(source, R.id.item_state_tv, "field 'houseState'", TextView.class);
    target.houseAddrTv = Utils.findRequiredViewAsType(source, R.id.item_house_addr_tv, "field 'houseAddrTv'", TextView.class);
    target.defaultTv = Utils.findRequiredViewAsType(source, R.id.item_default_tv, "field 'defaultTv'", TextView.class);
    target.defaultIv = Utils.findRequiredViewAsType(source, R.id.item_default_iv, "field 'defaultIv'", ImageView.class);
    target.deleteTv = Utils.findRequiredViewAsType(source, R.id.item_delete_tv, "field 'deleteTv'", AwesomeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails at the check above rather
    // than touching the holder again.
    this.target = null;

    target.villageName = null;
    target.toleTv = null;
    target.houseState = null;
    target.houseAddrTv = null;
    target.defaultTv = null;
    target.defaultIv = null;
    target.deleteTv = null;
  }
}
