/*
 * Connects RealNameAuthenticationActivity's annotated fields to views found under a root view, and
 * its click methods to four buttons, then fills three string fields from resources. Each click
 * passes through a DebouncingOnClickListener before calling doAuthentication, retry or giveUp, and
 * the back and give-up buttons both call giveUp. The clicked views are kept in fields so that
 * unbind can detach their listeners. unbind nulls the target's view fields and can only run once.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

import android.content.Context;
import android.content.res.Resources;
import android.inputmethodservice.KeyboardView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class RealNameAuthenticationActivity_ViewBinding implements Unbinder {
    private RealNameAuthenticationActivity target;

    @UiThread
    public RealNameAuthenticationActivity_ViewBinding(RealNameAuthenticationActivity target) {
        // Uses the window's decor view as the lookup root, so every bound id must be somewhere in
        // the activity's view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RealNameAuthenticationActivity_ViewBinding(RealNameAuthenticationActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has a different type,
        // and the quoted text names the field in that failure.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.real_name_authentication_name, "field 'name'", EditText.class);
        target.identityId = Utils.findRequiredViewAsType(source, R.id.real_name_authentication_id_number, "field 'identityId'", EditText.class);
        // The button is looked up once and kept in view2131296399 for unbind, then cast for the
        // doAuth field and given the click handler.
        view2131296399 = Utils.findRequiredView(source, R.id.auth_do_it, "field 'doAuth' and method 'doAuthentication'");
        target.doAuth = Utils.castView(view2131296399, R.id.auth_do_it, "field 'doAuth'", AwesomeTextView.class);
        // Debouncing stops a rapid double tap from calling doAuthentication twice.
        view2131296399.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doAuthentication();
            }
        });
        target.mKeyboardView = Utils.findRequiredViewAsType(source, R.id.custom_keyboard, "field 'mKeyboardView'", KeyboardView.class);
        // retryBox and normalBox are bound as plain View, so any view type works for those ids.
        target.retryBox = Utils.findRequiredView(source, R.id.auth_retry_box, "field 'retryBox'");
        target.normalBox = Utils.findRequiredView(source, R.id.auth_normal, "field 'normalBox'");
        target.errorText = Utils.findRequiredViewAsType(source, R.id.auth_error_text, "field 'errorText'", TextView.class);
        view2131296408 = Utils.findRequiredView(source, R.id.auth_retry, "field 'authRetry' and method 'retry'");
        target.authRetry = Utils.castView(view2131296408, R.id.auth_retry, "field 'authRetry'", AwesomeTextView.class);
        view2131296408.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.retry();
            }
        });
        // Back and give-up each get their own listener, but both call giveUp.
        view2131296398 = Utils.findRequiredView(source, R.id.auth_back, "field 'authBack' and method 'giveUp'");
        target.authBack = Utils.castView(view2131296398, R.id.auth_back, "field 'authBack'", AwesomeTextView.class);
        view2131296398.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.giveUp();
            }
        });
        view2131296405 = Utils.findRequiredView(source, R.id.auth_give_up, "field 'authGiveUp' and method 'giveUp'");
        target.authGiveUp = Utils.castView(view2131296405, R.id.auth_give_up, "field 'authGiveUp'", AwesomeTextView.class);
        view2131296405.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.giveUp();
            }
        });

        // The strings come from the resources of the source view's context. They are set once
        // here, and unbind does not clear them.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.error11001 = res.getString(R.string.settings_auth_failed_11001);
        target.error11002 = res.getString(R.string.settings_auth_failed_11002);
        target.error11003 = res.getString(R.string.settings_auth_failed_11003);
    }

    @Override
    @CallSuper
    public void unbind() {
        RealNameAuthenticationActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.name = null;
        target.identityId = null;
        target.doAuth = null;
        target.mKeyboardView = null;
        target.retryBox = null;
        target.normalBox = null;
        target.errorText = null;
        target.authRetry = null;
        target.authBack = null;
        target.authGiveUp = null;

        // The listeners refer to the activity, so removing them stops the retained views from
        // holding on to it.
        view2131296399.setOnClickListener(null);
        view2131296399 = null;
        view2131296408.setOnClickListener(null);
        view2131296408 = null;
        view2131296398.setOnClickListener(null);
        view2131296398 = null;
        view2131296405.setOnClickListener(null);
        view2131296405 = null;
    }

    /**
     * These hold the clicked views between binding and unbind, and each is null after unbind.
     */
    private View view2131296399;
    private View view2131296408;
    private View view2131296398;
    private View view2131296405;
}
