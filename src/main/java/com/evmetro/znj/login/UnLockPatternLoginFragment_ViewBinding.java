/*
 * Wires the pattern fragment's five views and one click handler from the inflated layout, and
 * undoes them in unbind. Each field view is looked up as required and cast to its declared type.
 * The switch-login-way view is kept only in this binding so its listener can be removed later.
 * unbind clears the target's fields and the listener, and can run only once, because the target
 * reference is nulled first.
 */
package com.evmetro.znj.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.login.widget.UnLockView;

public class UnLockPatternLoginFragment_ViewBinding implements Unbinder {
    private UnLockPatternLoginFragment target;

    private View view2131299348;

    @UiThread
    public UnLockPatternLoginFragment_ViewBinding(final UnLockPatternLoginFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup here fills a field that setUpView and onPatternDetected read, so these must
        // run before the fragment touches its views.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.unlock_login_head_img, "field 'mAvatar'", SimpleDraweeView.class);
        target.mNickname = Utils.findRequiredViewAsType(source, R.id.unlock_login_phone, "field 'mNickname'", TextView.class);
        target.mLoginErrorTips = Utils.findRequiredViewAsType(source, R.id.unlock_login_error_tips, "field 'mLoginErrorTips'", PlaceHolderTextView.class);
        target.mPatternView = Utils.findRequiredViewAsType(source, R.id.unlock_login_pattern_view, "field 'mPatternView'", UnLockView.class);
        // This view is not stored on the fragment, only here, so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.unlock_switch_login_way, "method 'onSwitchLoginWayClick'");
        view2131299348 = view;
        // The debouncing listener ignores rapid repeated taps, so onSwitchLoginWayClick does not
        // fire twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSwitchLoginWayClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UnLockPatternLoginFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mAvatar = null;
        target.mNickname = null;
        target.mLoginErrorTips = null;
        // After this, the fragment's view fields are null, so code running after unbind must not
        // use them.
        target.mPatternView = null;

        // Removing the listener drops the anonymous class that holds the fragment reference.
        view2131299348.setOnClickListener(null);
        view2131299348 = null;
    }
}
