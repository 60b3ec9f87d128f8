/*
 * Binds a BaseTabActivity's bottom bar and city button fields to their views in the layout, and
 * nulls those fields again on unbind.
 */
package com.evmetro.znj.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.bottombar.BottomBar;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;

public class BaseTabActivity_ViewBinding implements Unbinder {
    private BaseTabActivity target;

    @UiThread
    public BaseTabActivity_ViewBinding(BaseTabActivity target) {
        // With no source given, the window's decor view is the root that both ids are searched in.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseTabActivity_ViewBinding(BaseTabActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view with this id is missing or has another type.
        target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.main_bottom_bar, "field 'mBottomBar'", BottomBar.class);
        target.mBtnMyZhuHai = Utils.findRequiredViewAsType(source, R.id.iv_btn, "field 'mBtnMyZhuHai'", TextImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseTabActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBottomBar = null;
        target.mBtnMyZhuHai = null;
    }
}
