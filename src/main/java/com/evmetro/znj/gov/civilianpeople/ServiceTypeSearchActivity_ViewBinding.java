/*
 * Butter Knife binding for ServiceTypeSearchActivity. The constructor looks up the activity's ten
 * annotated views by id and assigns them to its fields. It attaches no click listeners, because
 * this activity sets its handlers itself in onCreate. unbind() sets every field back to null and
 * throws if the bindings were already cleared.
 */
package com.evmetro.znj.gov.civilianpeople;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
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

public class ServiceTypeSearchActivity_ViewBinding implements Unbinder {
  private ServiceTypeSearchActivity target;

  @UiThread
  public ServiceTypeSearchActivity_ViewBinding(ServiceTypeSearchActivity target) {
    // With no view given, lookups search the window's decor view, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceTypeSearchActivity_ViewBinding(ServiceTypeSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field's name if the id is missing from the layout or the view
    // has a different class, so a layout change that drops or retypes one of these views fails at
    // bind time.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.layoutHistory = Utils.findRequiredViewAsType(source, R.id.layout_history, "field 'layoutHistory'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
    target.iconBackSearch = Utils.findRequiredViewAsType(source, R.id.icon_back_search, "field 'iconBackSearch'", ImageView.class);
    target.searchFullLayout = Utils.findRequiredViewAsType(source, R.id.search_full_layout, "field 'searchFullLayout'", StatefulLayout.class);
    target.scrollViewType = Utils.findRequiredViewAsType(source, R.id.scroll_view_type, "field 'scrollViewType'", NestedScrollView.class);
    target.linResultSearch = Utils.findRequiredViewAsType(source, R.id.lin_result_search, "field 'linResultSearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceTypeSearchActivity target = this.target;
    // The target is checked and cleared first, so calling unbind() twice throws and does not touch
    // a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views once they are no longer
    // needed.
    target.etSearch = null;
    target.tvCancel = null;
    target.rvHistory = null;
    target.layoutHistory = null;
    target.recyclerView = null;
    target.tvClear = null;
    target.iconBackSearch = null;
    target.searchFullLayout = null;
    target.scrollViewType = null;
    target.linResultSearch = null;
  }
}
