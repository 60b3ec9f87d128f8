/*
 * Binds the administrative hall's title text and pull-to-refresh list by id, looking under the
 * window's decor view or a given root, and clears both on unbind. A missing or wrongly typed view
 * throws at bind time.
 */
package com.evmetro.znj.gov.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;

public class SubGovActivity_ViewBinding implements Unbinder {
  private SubGovActivity target;

  @UiThread
  public SubGovActivity_ViewBinding(SubGovActivity target) {
    // Uses the decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubGovActivity_ViewBinding(SubGovActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.ptrRecyclerView = Utils.findRequiredViewAsType(source, R.id.ptr_recyclerView, "field 'ptrRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubGovActivity target = this.target;
    // Target is cleared before the fields, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.ptrRecyclerView = null;
  }
}
