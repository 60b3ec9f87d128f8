/*
 * Sets the fund history screen's six view fields from views looked up by id under a root view, and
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

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;

public class ProvidentFundResultActivity_ViewBinding implements Unbinder {
  private ProvidentFundResultActivity target;

  @UiThread
  public ProvidentFundResultActivity_ViewBinding(ProvidentFundResultActivity target) {
    // The decor view is the lookup root, so the activity's layout must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProvidentFundResultActivity_ViewBinding(ProvidentFundResultActivity target, View source) {
    this.target = target;

    target.toolbarTitleTrans = Utils.findRequiredViewAsType(source, R.id.toolbar_title_trans, "field 'toolbarTitleTrans'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvMonthPrice = Utils.findRequiredViewAsType(source, R.id.tv_month_price, "field 'tvMonthPrice'", TextView.class);
    target.tvFundAccount = Utils.findRequiredViewAsType(source, R.id.tv_fund_account, "field 'tvFundAccount'", TextView.class);
    target.toolbarLeftTrans = Utils.findRequiredViewAsType(source, R.id.toolbar_left_trans, "field 'toolbarLeftTrans'", ImageView.class);
    // The id recyclerView must belong to the pull-to-refresh wrapper, not to a plain RecyclerView,
    // or the typed lookup fails.
    target.ptrRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'ptrRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProvidentFundResultActivity target = this.target;
    // Nulling target marks the binding as cleared, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitleTrans = null;
    target.tvBalance = null;
    target.tvMonthPrice = null;
    target.tvFundAccount = null;
    target.toolbarLeftTrans = null;
    target.ptrRecyclerView = null;
  }
}
