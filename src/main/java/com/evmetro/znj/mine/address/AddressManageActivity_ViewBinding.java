/*
 * Connects AddressManageActivity's toolbar and pull-to-refresh list fields to the layout and makes
 * the add-address row call toAdd. Each id is required to exist. unbind clears both fields,
 * detaches the click listener and throws if it is called a second time.
 */
package com.evmetro.znj.mine.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class AddressManageActivity_ViewBinding implements Unbinder {
  private AddressManageActivity target;

  private View view7f090067;

  @UiThread
  public AddressManageActivity_ViewBinding(AddressManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressManageActivity_ViewBinding(final AddressManageActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", ToolbarActionbar.class);
    target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.ptr_address_manage, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    // The add row is kept in no activity field, so view7f090067 holds it for unbind to detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.address_add_btn_ll, "method 'toAdd'");
    view7f090067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAdd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.mPullToRefreshRecyclerView = null;

    view7f090067.setOnClickListener(null);
    view7f090067 = null;
  }
}
