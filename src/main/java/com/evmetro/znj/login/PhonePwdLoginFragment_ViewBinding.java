/*
 * Connects the password fragment's toggle button and forget-password link to its fields, and
 * registers click listeners for those two and the login-mode link on top of the base fragment's
 * bindings. Each view is kept in a field so unbind can remove its listener later.
 */
package com.evmetro.znj.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class PhonePwdLoginFragment_ViewBinding extends BaseLoginFragment_ViewBinding {

    private PhonePwdLoginFragment target;

    private View showOrHidePwdView;
    private View forgetPwdView;
    private View toggleLoginModeView;

    @UiThread
    public PhonePwdLoginFragment_ViewBinding(final PhonePwdLoginFragment target, View source) {
        // The base bindings are set up first, so the inherited fields such as the password input
        // are bound before this class adds its own.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the message names the
        // field and method that depend on it.
        view = Utils.findRequiredView(source, R.id.iv_show_hide_pwd, "field 'mShowOrHidePwdButton' and method 'onShowOrHidePwdClick'");
        target.mShowOrHidePwdButton = Utils.castView(view, R.id.iv_show_hide_pwd, "field 'mShowOrHidePwdButton'", ImageView.class);
        showOrHidePwdView = view;
        // Butter Knife's DebouncingOnClickListener drops a click that comes right after another
        // accepted one, so a double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShowOrHidePwdClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'mForgetPwd' and method 'onForgetPassword'");
        target.mForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'mForgetPwd'", TextView.class);
        forgetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onForgetPassword();
            }
        });

        // This view is bound only for its click handler; it is not stored in a fragment field.
        view = Utils.findRequiredView(source, R.id.tv_toggle_login_mode, "method 'onToggleLoginModeClick'");
        toggleLoginModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onToggleLoginModeClick();
            }
        });
    }

    @Override
    public void unbind() {
        PhonePwdLoginFragment target = this.target;
        // The target is nulled first, so a second unbind throws here instead of touching views
        // that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mShowOrHidePwdButton = null;
        target.mForgetPwd = null;

        showOrHidePwdView.setOnClickListener(null);
        showOrHidePwdView = null;
        forgetPwdView.setOnClickListener(null);
        forgetPwdView = null;
        toggleLoginModeView.setOnClickListener(null);
        toggleLoginModeView = null;

        // The base bindings are released last, after this class has cleared its own fields and
        // listeners.
        super.unbind();
    }
}
