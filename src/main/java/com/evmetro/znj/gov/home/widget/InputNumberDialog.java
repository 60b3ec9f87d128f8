/*
 * A dialog around a VerificationCodeInput. When the input reports completion, the dialog dismisses
 * itself, hides the soft keyboard and passes the entered text to the listener if one is set. Build
 * and the chaining setter allow
 * InputNumberDialog.Build(context).setOnFinishInputListener(listener).show(), and show widens the
 * window to 90 percent of the screen.
 */
package com.evmetro.znj.gov.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Window;
import android.view.WindowManager;

import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

public class InputNumberDialog extends Dialog {

    private VerificationCodeInput numberEdit;

    private OnFinishInputListener onFinishInputListener;

    public InputNumberDialog(@NonNull Context context) {
        super(context);
    }

    public InputNumberDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected InputNumberDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature request has to come before setContentView, because Android rejects it once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_input_number);
        numberEdit = (VerificationCodeInput) findViewById(R.id.number_edit);
        numberEdit.showFocus();
        numberEdit.setOnCompleteListener(content -> {
            dismiss();
            Util.hideSoftInputWindow(getContext());
            // The listener is read at completion time, so it may be set at any point before then.
            if (onFinishInputListener != null) {
                onFinishInputListener.onFinishInput(content);
            }
        });
        // A transparent window background lets only the layout's own drawing show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public InputNumberDialog setOnFinishInputListener(OnFinishInputListener onFinishInputListener) {
        this.onFinishInputListener = onFinishInputListener;
        return this;
    }

    public static InputNumberDialog Build(Context context) {
        return new InputNumberDialog(context);
    }

    @Override
    public void show() {
        super.show();
        // The width is set after super.show, which runs onCreate and builds the content on the
        // first show. If the screen width is 1080 pixels, the dialog becomes 972 wide.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = (int) (Util.getScreenW() * 0.9);
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dismiss();
    }

    public interface OnFinishInputListener {
        void onFinishInput(String content);
    }
}
