/*
 * Binds the eight views the search activity uses to its fields by id, looking under either the
 * window's decor view or a given root, and sets them back to null on unbind. Each lookup throws if
 * its id is missing or has another type, and the message names the quoted field.
 */
package com.evmetro.znj.gov.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.state.StatefulLayout;
import com.evmetro.znj.R;

public class ServiceSearchActivity_ViewBinding implements Unbinder {
  private ServiceSearchActivity target;

  @UiThread
  public ServiceSearchActivity_ViewBinding(ServiceSearchActivity target) {
    // This form searches the whole window, so setContentView must already have run when it is
    // called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceSearchActivity_ViewBinding(ServiceSearchActivity target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.layoutHistory = Utils.findRequiredViewAsType(source, R.id.layout_history, "field 'layoutHistory'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
    target.icon_back = Utils.findRequiredViewAsType(source,R.id.icon_back_search,"field 'icon_back'",ImageView.class);
    // This is the stateful wrapper the activity uses to show the content or the empty notice.
    target.searchFullLayout = Utils.findRequiredViewAsType(source, R.id.search_full_layout, "field 'searchFullLayout'", StatefulLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the binding as spent, so a second unbind throws
    // instead of running again.
    this.target = null;

    target.etSearch = null;
    target.tvCancel = null;
    target.rvHistory = null;
    target.layoutHistory = null;
    target.recyclerView = null;
    target.tvClear = null;
    target.icon_back = null;
    target.searchFullLayout = null;
  }
}
