/*
 * Assigns the activity's toolbar, list and refresh-layout fields by looking up views by id in a
 * root view, and sets those fields back to null on unbind.
 */
package com.evmetro.znj.gov.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BikeRideRecordsActivity_ViewBinding implements Unbinder {
  private BikeRideRecordsActivity target;

  @UiThread
  public BikeRideRecordsActivity_ViewBinding(BikeRideRecordsActivity target) {
    // The root is the window's decor view, so the activity's layout must already be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BikeRideRecordsActivity_ViewBinding(BikeRideRecordsActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type.
    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.actionbarContainer = Utils.findRequiredViewAsType(source, R.id.actionbar_container, "field 'actionbarContainer'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BikeRideRecordsActivity target = this.target;
    // The target is cleared before the fields are reset, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to its views after unbinding.
    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.actionbarContainer = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
