/*
 * Connects StoreDetailActivity's seven annotated view fields to views in a root view, and clears
 * all seven on unbind.
 */
package com.evmetro.znj.gov.civilianpeople;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.idlestar.ratingstar.RatingStarView;

public class StoreDetailActivity_ViewBinding implements Unbinder { private StoreDetailActivity target;

    @UiThread
    public StoreDetailActivity_ViewBinding(StoreDetailActivity target) {
  // Defaults the search root to the window's decor view, so the activity's content layout must be
  // set before this runs.
  this(target, target.getWindow().getDecorView());
}

    @UiThread
    public StoreDetailActivity_ViewBinding(StoreDetailActivity target, View source) {
  this.target = target;

        // Each lookup throws if its id is absent from the root or the view is not of the stated
        // type, putting the quoted field name in the message; tvStars must be a RatingStarView and
        // rvServices a RecyclerView.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.tvStars = Utils.findRequiredViewAsType(source, R.id.tv_stars, "field 'tvStars'", RatingStarView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.rvServices = Utils.findRequiredViewAsType(source, R.id.rv_services, "field 'rvServices'", RecyclerView.class);
}

@Override
@CallSuper
public void unbind() {
    StoreDetailActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

        target.toolbarTitle = null;
        target.tvTitle = null;
        target.tvPhone = null;
        target.tv_num = null;
        target.tvStars = null;
        target.tvAddress = null;
        target.rvServices = null;
    }
}
