/*
 * Ties a trade-success header holder to its two AwesomeTextView buttons and releases them: the
 * constructor finds each required view by id, and unbind nulls the fields and the target.
 */
package com.evmetro.znj.mine.order.detail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;

/**
 * Binds the two buttons of the trade-success header (hand-written in the shipped form).
 */
public class TradingSuccessAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private TradingSuccessAdapter.HeaderViewHolder target;

  @UiThread
  public TradingSuccessAdapter$HeaderViewHolder_ViewBinding(TradingSuccessAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message.
    target.mQueryOrder = Utils.findRequiredViewAsType(source, R.id.query_order, "field 'mQueryOrder'", AwesomeTextView.class);
    target.mGoon = Utils.findRequiredViewAsType(source, R.id.go_on, "field 'mGoon'", AwesomeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradingSuccessAdapter.HeaderViewHolder target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQueryOrder = null;
    target.mGoon = null;
  }
}
