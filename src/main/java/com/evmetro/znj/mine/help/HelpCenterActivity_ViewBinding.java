/*
 * Binds HelpCenterActivity's annotated fields to views found by id, and wires the back button to
 * target.back() through a debouncing click listener. unbind reverses this: it clears the fields
 * and the listener, and it works only once.
 */
package com.evmetro.znj.mine.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;

public class HelpCenterActivity_ViewBinding implements Unbinder {
    private HelpCenterActivity target;

    /**
     * Kept so unbind can remove the click listener it set on the back button.
     */
    private View view2131296525;

    @UiThread
    public HelpCenterActivity_ViewBinding(HelpCenterActivity target) {
        // With no source view given, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HelpCenterActivity_ViewBinding(final HelpCenterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted field description if the id is missing or
        // the view is of the wrong type.
        target.refreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshRecyclerView'", PullToRefreshRecyclerView.class);
        target.helpIcon = Utils.findRequiredViewAsType(source, R.id.icon_helpcenter, "field 'helpIcon'", SimpleDraweeView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
        view2131296525 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HelpCenterActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshRecyclerView = null;
        target.helpIcon = null;

        // The listener is removed because it captures target, and dropping it stops the back view
        // from keeping the activity reachable.
        view2131296525.setOnClickListener(null);
        view2131296525 = null;
    }
}
