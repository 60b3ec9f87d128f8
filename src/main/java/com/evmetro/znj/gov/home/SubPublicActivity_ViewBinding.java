/*
 * Binds the public hall's title text and pull-to-refresh list by id, looking under the window's
 * decor view or a given root, and clears both on unbind. A missing or wrongly typed view throws at
 * bind time.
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

public class SubPublicActivity_ViewBinding implements Unbinder {
  private SubPublicActivity target;

  @UiThread
  public SubPublicActivity_ViewBinding(SubPublicActivity target) {
    // The decor view holds these views only once the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubPublicActivity_ViewBinding(SubPublicActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.ptrRecyclerView = Utils.findRequiredViewAsType(source, R.id.ptr_recyclerView, "field 'ptrRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubPublicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind throws.
    this.target = null;

    target.toolbarTitle = null;
    target.ptrRecyclerView = null;
  }
}
