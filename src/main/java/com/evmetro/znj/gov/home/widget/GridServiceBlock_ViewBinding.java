/*
 * ButterKnife binding for GridServiceBlock: the constructor fills the header, list, header layout
 * and indicator fields from the source view, and unbind nulls them again.
 */
package com.evmetro.znj.gov.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class GridServiceBlock_ViewBinding implements Unbinder {
  private GridServiceBlock target;

  @UiThread
  public GridServiceBlock_ViewBinding(GridServiceBlock target) {
    // The block is its own view source because the card layout is inflated straight into it.
    this(target, target);
  }

  @UiThread
  public GridServiceBlock_ViewBinding(GridServiceBlock target, View source) {
    this.target = target;

    target.mTvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'mTvHeader'", TextView.class);
    // The list must be a RecyclerView; a view of another class under this id fails the bind.
    target.mRvFunctions = Utils.findRequiredViewAsType(source, R.id.rv_functions, "field 'mRvFunctions'", RecyclerView.class);
    target.mLayoutHeader = Utils.findRequiredView(source, R.id.layout_header, "field 'mLayoutHeader'");
    target.mIndicator = Utils.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GridServiceBlock target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeader = null;
    target.mRvFunctions = null;
    target.mLayoutHeader = null;
    target.mIndicator = null;
  }
}
