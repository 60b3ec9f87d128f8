/*
 * Binds the toolbar title and the pull-to-refresh list of SubDepartmentsActivity by resource id,
 * throwing if either is missing or of the wrong class, and nulls both on unbind.
 */
package com.evmetro.znj.gov.department;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;

public class SubDepartmentsActivity_ViewBinding implements Unbinder {
  private SubDepartmentsActivity target;

  @UiThread
  public SubDepartmentsActivity_ViewBinding(SubDepartmentsActivity target) {
    // Defaults the search root to the window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubDepartmentsActivity_ViewBinding(SubDepartmentsActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.ptrRecyclerView = Utils.findRequiredViewAsType(source, R.id.ptr_recyclerView, "field 'ptrRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubDepartmentsActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.ptrRecyclerView = null;
  }
}
