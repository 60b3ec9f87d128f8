/*
 * Butter Knife binding for CommunityHomeActivity: it finds the required toolbar view and stores it
 * in mToolbar, and unbind clears that field again.
 */
package com.evmetro.znj.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class CommunityHomeActivity_ViewBinding implements Unbinder {
  private CommunityHomeActivity target;

  @UiThread
  public CommunityHomeActivity_ViewBinding(CommunityHomeActivity target) {
    // Without an explicit source view, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityHomeActivity_ViewBinding(CommunityHomeActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityHomeActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
