/*
 * Wires the SMS fragment's two extra views and two click handlers on top of the base login
 * binding, and undoes them in unbind. The constructor looks up each required view in source and
 * stores the clickable views in fields so their listeners can be removed later. unbind clears the
 * target's fields, detaches the listeners and then calls the base unbind; it can run only once.
 */
package com.evmetro.znj.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class PhoneSmsLoginFragment_ViewBinding extends BaseLoginFragment_ViewBinding {
    private PhoneSmsLoginFragment target;

    private View view2131299182;

    private View view2131299310;

    @UiThread
    public PhoneSmsLoginFragment_ViewBinding(final PhoneSmsLoginFragment target, View source) {
        // The base binding sets up the shared login fields before this subclass adds its own.
        super(target, source);
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_obtain_verify_code, "field 'mObtainVerifyCode' and method 'onObtainVCodeClick'");
        target.mObtainVerifyCode = Utils.castView(view, R.id.tv_obtain_verify_code, "field 'mObtainVerifyCode'", TextView.class);
        view2131299182 = view;
        // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so a
        // double tap does not call onObtainVCodeClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onObtainVCodeClick();
            }
        });
        // The tips view gets no click binding; its touches go through the fragment's own touch
        // listener instead.
        target.mLoginTips = Utils.findRequiredViewAsType(source, R.id.tv_phone_sms_login_tips, "field 'mLoginTips'", TextView.class);
        // The toggle view is not stored on the target, only in this binding, so its listener can
        // be removed in unbind.
        view = Utils.findRequiredView(source, R.id.tv_toggle_login_mode, "method 'onToggleLoginModeClick'");
        view2131299310 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onToggleLoginModeClick();
            }
        });
    }

    @Override
    public void unbind() {
        PhoneSmsLoginFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mObtainVerifyCode = null;
        target.mLoginTips = null;

        // Removing the listeners drops the anonymous classes that hold the fragment reference.
        view2131299182.setOnClickListener(null);
        view2131299182 = null;
        view2131299310.setOnClickListener(null);
        view2131299310 = null;

        // The base unbind runs last, after this subclass has cleared its own fields.
        super.unbind();
    }
}
