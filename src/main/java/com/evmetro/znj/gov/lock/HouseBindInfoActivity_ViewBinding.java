/*
 * Binds HouseBindInfoActivity's toolbar, action-bar container and pull-to-refresh list from the
 * given root view into the activity's fields, with no click listeners. unbind sets those fields to
 * null and throws IllegalStateException if it is called a second time.
 */
package com.evmetro.znj.gov.lock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class HouseBindInfoActivity_ViewBinding implements Unbinder {
    private HouseBindInfoActivity target;

    @UiThread
    public HouseBindInfoActivity_ViewBinding(HouseBindInfoActivity target) {
        // Defaults the root to the window's decor view, so the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HouseBindInfoActivity_ViewBinding(HouseBindInfoActivity target, View source) {
        this.target = target;

        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", ToolbarActionbar.class);
        target.mActionBarRela = Utils.findRequiredViewAsType(source, R.id.actionbar_container, "field 'mActionBarRela'", RelativeLayout.class);
        target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.ptr_search_result, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HouseBindInfoActivity target = this.target;
        // Guards against a second unbind, since target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.mActionBarRela = null;
        target.mPullToRefreshRecyclerView = null;
    }
}
