/*
 * Collects a payment password on a screen started for a result. The intent's optional amount and
 * label fill the header, and the number keyboard feeds the password view key by key. The password
 * view's completion callback ends the screen with the entered password, while the close button
 * ends it with no data. Of the keyboard listener methods, only onKey does anything.
 */
package com.evmetro.znj.common;

import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.znj.R;
import com.evmetro.znj.mine.settings.widget.PasswordView;

/**
 * The payment password pad: shows the amount ("intent_key_amount") and the label ("key_title"),
 * takes six digits on its own number pad and returns them as "intent_key_string" (RESULT_OK);
 * closing it returns RESULT_CANCELED.
 */
public class PaymentActivity extends BaseActivity implements KeyboardView.OnKeyboardActionListener {

    @BindView(R.id.payment_price)
    TextView mPrice;
    @BindView(R.id.payment_password)
    PasswordView mPasswordView;
    @BindView(R.id.custom_keyboard)
    KeyboardView mKeyboardView;
    @BindView(R.id.payment_dialog_box)
    FrameLayout mDialogBox;
    @BindView(R.id.payment_label)
    TextView mPayLabel;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_payment);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String amount = getIntent().getStringExtra("intent_key_amount");
        // An empty or missing amount hides the price line, so no formatted text without a number
        // is shown.
        if (TextUtils.isEmpty(amount)) {
            mPrice.setVisibility(View.GONE);
        } else {
            mPrice.setText(getString(R.string.amount_str, amount));
        }
        String label = getIntent().getStringExtra("key_title");
        // Without a label, the layout's own label text stays.
        if (!TextUtils.isEmpty(label)) {
            mPayLabel.setText(label);
        }
        mKeyboardView.setKeyboard(new Keyboard(this, R.xml.keyboard_number));
        // Previews are turned off, so pressed keys show no popup.
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setOnKeyboardActionListener(this);
        // The password view decides when input is complete; this activity only turns that password
        // into a RESULT_OK reply.
        mPasswordView.setOnPasswordCompleteListener(password -> {
            Intent data = new Intent();
            data.putExtra("intent_key_string", password);
            setResult(RESULT_OK, data);
            finish();
        });
    }

    @OnClick(R.id.payment_close)
    void close() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // Only delete and the codes 48 to 57 ('0' to '9') act. For example, code 55 appends '7',
        // and any other code is ignored.
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            mPasswordView.delete();
        } else if (primaryCode >= '0' && primaryCode <= '9') {
            mPasswordView.append((char) primaryCode);
        }
    }

    /**
     * The remaining keyboard callbacks need no behaviour, because all input handling is in onKey.
     */
    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
