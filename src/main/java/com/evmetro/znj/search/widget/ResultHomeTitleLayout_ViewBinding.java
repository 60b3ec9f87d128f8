/*
 * Holds the ButterKnife bindings of ResultHomeTitleLayout. The constructor looks up its five views
 * in the source view and wires a debounced click on the cancel view to cancelClick, and unbind
 * undoes both. The lookups are required, so a missing id or a wrong type fails with an exception
 * instead of leaving a field null.
 */
package com.evmetro.znj.search.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class ResultHomeTitleLayout_ViewBinding implements Unbinder {
  private ResultHomeTitleLayout target;

  /**
   * Kept only so unbind can detach the cancel click listener.
   */
  private View view7f090947;

  @UiThread
  public ResultHomeTitleLayout_ViewBinding(ResultHomeTitleLayout target) {
    // The layout serves as both the target and the root that is searched for views.
    this(target, target);
  }

  @UiThread
  public ResultHomeTitleLayout_ViewBinding(final ResultHomeTitleLayout target, View source) {
    this.target = target;

    View view;
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_home_edit, "field 'searchEditText'", EditText.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.search_home_type_tv, "field 'typeTv'", TextView.class);
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.search_home_del_iv, "field 'deleteIv'", ImageView.class);
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.search_icon_iv, "field 'searchIcon'", ImageView.class);
    target.mDivider = Utils.findRequiredView(source, R.id.horizontal_divider, "field 'mDivider'");
    view = Utils.findRequiredView(source, R.id.search_home_cancel_tv, "method 'cancelClick'");
    view7f090947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.cancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultHomeTitleLayout target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEditText = null;
    target.typeTv = null;
    target.deleteIv = null;
    target.searchIcon = null;
    target.mDivider = null;

    view7f090947.setOnClickListener(null);
    view7f090947 = null;
  }
}
