/*
 * Builds its boxes once in the constructor and keeps them in mBoxes by position. Each box's text
 * watcher moves focus forward after a digit and then checks every box. Each key listener turns
 * delete on an empty box into clearing and focusing the previous box. checkComplete joins the
 * digits in box order and reports only when no box is empty.
 */
package com.evmetro.znj.gov.home.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

/**
 * A row of one-digit boxes (count from the "box" attribute). Typing moves to the next box, delete
 * on an empty box goes back, and once every box holds a digit the listener gets the whole code.
 */
public class VerificationCodeInput extends LinearLayout {

    /**
     * Used when the layout gives no "box" attribute.
     */
    private static final int DEFAULT_BOX_COUNT = 6;

    private final EditText[] mBoxes;
    private Listener mListener;

    public interface Listener {
        void onComplete(String content);
    }

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeInput);
        int count = a.getInt(R.styleable.VerificationCodeInput_box, DEFAULT_BOX_COUNT);
        a.recycle();
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // The count is not checked; 0 gives no boxes, and showFocus then does nothing.
        mBoxes = new EditText[count];
        int margin = Util.dp2px(3);
        for (int i = 0; i < count; i++) {
            EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Limits each box to one character, so a second digit typed into a full box is
            // dropped.
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.setBackgroundResource(R.drawable.shape_verification_box);
            // Copied to a final local so that each listener refers to its own box position.
            final int index = i;
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing a box, for instance by the delete handling below, fires this with
                    // empty text; returning here keeps focus and reports nothing.
                    if (s.length() == 0) {
                        return;
                    }
                    // The last box has no next box, so only the completeness check runs.
                    if (index < mBoxes.length - 1) {
                        mBoxes[index + 1].requestFocus();
                    }
                    // Runs after every digit, not only in the last box, so boxes filled out of
                    // order still complete once the last empty one gets a digit.
                    checkComplete();
                }
            });
            box.setOnKeyListener((v, keyCode, event) -> {
                // Only ACTION_DOWN counts, so one press acts once. On a box that holds a digit,
                // returning false lets the EditText delete it normally.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && mBoxes[index].length() == 0 && index > 0) {
                    // Example: boxes 0–2 are filled and focus is in empty box 3; delete clears box
                    // 2 and moves there, and that box's watcher sees empty text and returns.
                    mBoxes[index - 1].setText("");
                    mBoxes[index - 1].requestFocus();
                    return true;
                }
                return false;
            });
            // Each box is 36×44 dp with 3 dp on every side, so six boxes take 6 × (36 + 6) = 252
            // dp of width.
            LayoutParams params = new LayoutParams(Util.dp2px(36), Util.dp2px(44));
            params.setMargins(margin, margin, margin, margin);
            addView(box, params);
            mBoxes[i] = box;
        }
    }

    public void setOnCompleteListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Puts the cursor in the first empty box and brings up the keyboard.
     */
    public void showFocus() {
        // Stops at the first empty box; when every box is full, nothing happens.
        for (EditText box : mBoxes) {
            if (box.length() == 0) {
                box.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(box, InputMethodManager.SHOW_IMPLICIT);
                }
                return;
            }
        }
    }

    private void checkComplete() {
        StringBuilder code = new StringBuilder();
        for (EditText box : mBoxes) {
            // Any empty box ends the check, so the listener only ever gets exactly count digits.
            if (box.length() == 0) {
                return;
            }
            code.append(box.getText());
        }
        // Without a listener, a complete code is dropped silently.
        if (mListener != null) {
            mListener.onComplete(code.toString());
        }
    }
}
