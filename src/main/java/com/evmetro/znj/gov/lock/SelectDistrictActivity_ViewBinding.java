/*
 * Binds the toolbar of SelectDistrictActivity, looked up in the window's decor view or in a given
 * root, into its field. unbind clears that field and throws if it is called a second time.
 */
package com.evmetro.znj.gov.lock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class SelectDistrictActivity_ViewBinding implements Unbinder {
  private SelectDistrictActivity target;

  @UiThread
  public SelectDistrictActivity_ViewBinding(SelectDistrictActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDistrictActivity_ViewBinding(SelectDistrictActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a ToolbarActionbar, so the content
    // view must be set before binding.
    target.toolbarActionbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarActionbar'", ToolbarActionbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDistrictActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarActionbar = null;
  }
}
