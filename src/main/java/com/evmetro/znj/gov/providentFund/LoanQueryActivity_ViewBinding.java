/*
 * Sets the loan screen's six view fields from views looked up by id under a root view, and sets
 * them back to null on unbind. Each lookup requires the view to exist with the stated type, and
 * fails with an error naming the field otherwise.
 */
package com.evmetro.znj.gov.providentFund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class LoanQueryActivity_ViewBinding implements Unbinder {
  private LoanQueryActivity target;

  @UiThread
  public LoanQueryActivity_ViewBinding(LoanQueryActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanQueryActivity_ViewBinding(LoanQueryActivity target, View source) {
    this.target = target;

    target.toolbarTitleTrans = Utils.findRequiredViewAsType(source, R.id.toolbar_title_trans, "field 'toolbarTitleTrans'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvToReturn = Utils.findRequiredViewAsType(source, R.id.tv_to_return, "field 'tvToReturn'", TextView.class);
    target.tvLatestDate = Utils.findRequiredViewAsType(source, R.id.tv_latest_date, "field 'tvLatestDate'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbarLeftTrans = Utils.findRequiredViewAsType(source, R.id.toolbar_left_trans, "field 'toolbarLeftTrans'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanQueryActivity target = this.target;
    // Nulling target marks the binding as cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitleTrans = null;
    target.tvPrice = null;
    target.tvToReturn = null;
    target.tvLatestDate = null;
    target.recyclerView = null;
    target.toolbarLeftTrans = null;
  }
}
