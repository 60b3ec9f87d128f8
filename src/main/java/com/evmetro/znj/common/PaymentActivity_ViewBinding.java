/*
 * Binds the payment screen's views to fields of a PaymentActivity and makes the close button call
 * target.close(), then undoes all of it in unbind(). The one-argument constructor searches the
 * window's decor view; the two-argument one looks up each view by id with
 * Utils.findRequiredViewAsType, which fails when a view is absent or has the wrong type. unbind()
 * clears the fields and the click listener and may run only once.
 */
package com.evmetro.znj.common;

import android.inputmethodservice.KeyboardView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.mine.settings.widget.PasswordView;

public class PaymentActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind(); a null value marks the bindings as already cleared.
     */
    private PaymentActivity target;

    /**
     * Kept only so unbind() can detach the click listener from it.
     */
    private View paymentCloseView;

    @UiThread
    public PaymentActivity_ViewBinding(PaymentActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's content
        // layout can be found beneath it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
        this.target = target;

        target.mPrice = Utils.findRequiredViewAsType(source, R.id.payment_price, "field 'mPrice'", TextView.class);
        target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.payment_password, "field 'mPasswordView'", PasswordView.class);
        target.mKeyboardView = Utils.findRequiredViewAsType(source, R.id.custom_keyboard, "field 'mKeyboardView'", KeyboardView.class);
        target.mDialogBox = Utils.findRequiredViewAsType(source, R.id.payment_dialog_box, "field 'mDialogBox'", FrameLayout.class);
        target.mPayLabel = Utils.findRequiredViewAsType(source, R.id.payment_label, "field 'mPayLabel'", TextView.class);
        // Looked up as a plain View because the code only attaches a listener; the debouncing
        // listener filters rapid repeated taps so close() is not fired twice.
        paymentCloseView = Utils.findRequiredView(source, R.id.payment_close, "method 'close'");
        paymentCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.close();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentActivity target = this.target;
        // Reading and then clearing the target first makes a second unbind() throw at once rather
        // than clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPrice = null;
        target.mPasswordView = null;
        target.mKeyboardView = null;
        target.mDialogBox = null;
        target.mPayLabel = null;

        // Removing the listener drops its reference to the activity, so the view no longer keeps
        // it reachable.
        paymentCloseView.setOnClickListener(null);
        paymentCloseView = null;
    }
}
