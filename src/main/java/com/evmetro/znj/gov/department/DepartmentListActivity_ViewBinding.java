/*
 * Binds the four views of DepartmentListActivity (title, search box, index list and refresh
 * layout) to its fields by resource id, and clears them on unbind. Every lookup is typed and
 * required, so a missing id or a view of another class makes the constructor throw.
 */
package com.evmetro.znj.gov.department;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.main.widget.PrimaryRefreshLayout;

import me.yokeyword.indexablerv.IndexableLayout;

public class DepartmentListActivity_ViewBinding implements Unbinder {
  private DepartmentListActivity target;

  @UiThread
  public DepartmentListActivity_ViewBinding(DepartmentListActivity target) {
    // Searches from the window's decor view, which covers the whole content the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepartmentListActivity_ViewBinding(DepartmentListActivity target, View source) {
    this.target = target;

    target.mToolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolBarTitle'", TextView.class);
    target.mIndexableLayout = Utils.findRequiredViewAsType(source, R.id.index_list, "field 'mIndexableLayout'", IndexableLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", PrimaryRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentListActivity target = this.target;
    // unbind works only once: the target is nulled before the fields are, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBarTitle = null;
    target.mIndexableLayout = null;
    target.mEtSearch = null;
    target.mRefreshLayout = null;
  }
}
