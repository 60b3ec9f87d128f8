/*
 * Binds the three annotated view fields of CommonListFragment by id from the fragment's root view
 * and clears them again on unbind. The field names assigned here must match the fragment's fields.
 */
package com.evmetro.znj.gov.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.lib.widget.state.StatefulLayout;
import com.evmetro.znj.R;

public class CommonListFragment_ViewBinding implements Unbinder{
    private CommonListFragment target;

    @UiThread
    public CommonListFragment_ViewBinding(CommonListFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, and the
        // message names the field.
        target.mPtrRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mPtrRecyclerView'", PullToRefreshRecyclerView.class);
        target.mStateFullLayout = Utils.findRequiredViewAsType(source, R.id.state_full_layout, "field 'mStateFullLayout'", StatefulLayout.class);
        target.No_page = Utils.findRequiredViewAsType(source, R.id.my_page_no_data, "field 'No_page'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonListFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPtrRecyclerView = null;
        target.mStateFullLayout = null;
        target.No_page=null;

    }
}
