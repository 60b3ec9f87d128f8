/*
 * Sets the fund home screen's seven view fields from views looked up by id under a root view, and
 * sets them back to null on unbind. Each lookup requires the view to exist with the stated type,
 * and fails with an error naming the field otherwise.
 */
package com.evmetro.znj.gov.providentFund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class ProvidentFundHomeActivity_ViewBinding implements Unbinder {
  private ProvidentFundHomeActivity target;

  @UiThread
  public ProvidentFundHomeActivity_ViewBinding(ProvidentFundHomeActivity target) {
    // The decor view is the lookup root, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProvidentFundHomeActivity_ViewBinding(ProvidentFundHomeActivity target, View source) {
    this.target = target;

    target.toolbarTitleTrans = Utils.findRequiredViewAsType(source, R.id.toolbar_title_trans, "field 'toolbarTitleTrans'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvMonthPrice = Utils.findRequiredViewAsType(source, R.id.tv_month_price, "field 'tvMonthPrice'", TextView.class);
    target.tvPayDetail = Utils.findRequiredViewAsType(source, R.id.tv_pay_detail, "field 'tvPayDetail'", TextView.class);
    target.tvLoansQuery = Utils.findRequiredViewAsType(source, R.id.tv_loans_query, "field 'tvLoansQuery'", TextView.class);
    target.tvFundAccount = Utils.findRequiredViewAsType(source, R.id.tv_fund_account, "field 'tvFundAccount'", TextView.class);
    target.toolbarLeftTrans = Utils.findRequiredViewAsType(source, R.id.toolbar_left_trans, "field 'toolbarLeftTrans'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProvidentFundHomeActivity target = this.target;
    // Nulling target marks the binding as cleared; calling unbind a second time throws instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitleTrans = null;
    target.tvBalance = null;
    target.tvMonthPrice = null;
    target.tvPayDetail = null;
    target.tvLoansQuery = null;
    target.tvFundAccount = null;
    target.toolbarLeftTrans = null;
  }
}
