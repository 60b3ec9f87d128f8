/*
 * Fills the four shared view fields of a BaseLoginFragment from its root view and wires the submit
 * button to onSubmitClick through a debouncing listener. unbind clears those fields and the
 * listener, and may run only once.
 */
package com.evmetro.znj.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

/**
 * Butter Knife binding for the fields every login page shares; the page bindings extend it.
 */
public class BaseLoginFragment_ViewBinding implements Unbinder {
    private BaseLoginFragment target;

    /**
     * Kept so that unbind can detach the click listener after the target's field has been nulled.
     */
    private View submitView;

    @UiThread
    public BaseLoginFragment_ViewBinding(final BaseLoginFragment target, View source) {
        this.target = target;

        View view;
        target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'mPhoneEditText'", EditText.class);
        target.mPasswordOrSmsEditText = Utils.findRequiredViewAsType(source, R.id.et_login_pwd_or_sms, "field 'mPasswordOrSmsEditText'", EditText.class);
        target.mLoginMode = Utils.findRequiredViewAsType(source, R.id.tv_toggle_login_mode, "field 'mLoginMode'", TextView.class);
        // Looked up as a plain View first, because the same view serves both the field and the
        // click handler.
        view = Utils.findRequiredView(source, R.id.btn_login_submit, "field 'mSubmitButton' and method 'onSubmitClick'");
        target.mSubmitButton = Utils.castView(view, R.id.btn_login_submit, "field 'mSubmitButton'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseLoginFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhoneEditText = null;
        target.mPasswordOrSmsEditText = null;
        target.mLoginMode = null;
        target.mSubmitButton = null;

        // Removing the listener stops a late click from reaching a fragment whose fields are now
        // null.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
