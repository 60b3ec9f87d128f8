/*
 * Assigns LifeIndexActivity's toolbar and action-list fields from its layout and clears them again
 * on unbind. Both lookups are required, so a layout missing either id fails at construction.
 * unbind may be called only once and throws if repeated.
 */
package com.evmetro.znj.mine.life.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class LifeIndexActivity_ViewBinding implements Unbinder {
  private LifeIndexActivity target;

  @UiThread
  public LifeIndexActivity_ViewBinding(LifeIndexActivity target) {
    // Uses the window's decor view as the search root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LifeIndexActivity_ViewBinding(LifeIndexActivity target, View source) {
    this.target = target;

    target.mActionbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mActionbar'", ToolbarActionbar.class);
    target.rvActions = Utils.findRequiredViewAsType(source, R.id.rv_actions, "field 'rvActions'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeIndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionbar = null;
    target.rvActions = null;
  }
}
