/*
 * Shows a verification code dialog that reports the code once six characters have been typed. The
 * dialog is built, shown and returned, so the caller can dismiss it later. Back presses and
 * outside taps do not close it. Only the close view or the caller can dismiss it.
 */
package com.evmetro.znj.gov.citizenCard;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.znj.R;

public class Dialogs {

    /**
     * Gets the typed text, the input field and the dialog, so the receiver can clear the input or
     * close the dialog itself.
     */
    public interface InputCompleteCallback {
        void onComplete(String message, EditText et, DialogInterface dialog);
    }

    public static Dialog showVerifyCodeDialog(Activity ctx, String phone, InputCompleteCallback callback) {
        View view = View.inflate(ctx, R.layout.dialog_gov_verify_code, null);
        EditText etVerify = (EditText) view.findViewById(R.id.et_verify);
        TextView tvMessage = (TextView) view.findViewById(R.id.tv_message);
        String str = String.format("请输入手机验证码，验证码已发送至您绑定的手机号%s", phone);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(str);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF9900"));
        // Colors the last 11 characters, which match the phone exactly when it has 11 characters;
        // other lengths color a different tail.
        stringBuilder.setSpan(span, str.length() - 11, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMessage.setText(stringBuilder);
        AlertDialog dialog = new AlertDialog.Builder(ctx)
                .setView(view)
                .create();
        // Not cancelable, so the dialog can't be closed by accident while the code is being
        // entered.
        dialog.setCancelable(false);
        dialog.show();

        etVerify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires each time the length becomes exactly 6, including after deleting and
                // retyping, so the callback can run more than once; lengths 5 and 7 never fire it.
                if (s.length() == 6) {
                    callback.onComplete(s.toString(), etVerify, dialog);
                }
            }
        });


        // The close view dismisses the dialog without calling the callback.
        view.findViewById(R.id.tv_close).setOnClickListener(v -> dialog.dismiss());

        // Focus goes to the input so typing can start at once.
        etVerify.requestFocus();
        return dialog;
    }
}
