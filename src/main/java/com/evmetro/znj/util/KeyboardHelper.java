/*
 * Drives an on-screen KeyboardView with the ID-card layout for one EditText. Focusing or tapping
 * the field shows it and hides the system keyboard. Losing focus or pressing done hides it. Other
 * keys are written into the field at the cursor. Keys do nothing until attachTo is called.
 */
package com.evmetro.znj.util;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.evmetro.znj.R;

/**
 * Types an ID-card number through the screen's own keyboard (digits, X, delete, done) instead of
 * the system one.
 */
public class KeyboardHelper implements KeyboardView.OnKeyboardActionListener {

    private final Activity activity;
    private final KeyboardView keyboardView;
    private EditText editText;

    public KeyboardHelper(Activity activity, KeyboardView keyboardView) {
        this.activity = activity;
        this.keyboardView = keyboardView;
        // Apart from delete and done, onKey turns each key code of this layout straight into a
        // character.
        keyboardView.setKeyboard(new Keyboard(activity, R.xml.keyboard_id_card));
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(this);
    }

    public void attachTo(EditText editText) {
        this.editText = editText;
        // Stops the system keyboard from opening on focus, so only this keyboard shows.
        editText.setShowSoftInputOnFocus(false);
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                show();
            } else {
                hide();
            }
        });
        // Tapping a field that already has focus brings no focus change, so the click shows the
        // keyboard again.
        editText.setOnClickListener(v -> show());
    }

    private void show() {
        Util.hideSoftInputFromWindow(activity);
        keyboardView.setVisibility(View.VISIBLE);
    }

    private void hide() {
        keyboardView.setVisibility(View.GONE);
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (editText == null) {
            return;
        }
        Editable editable = editText.getText();
        int start = editText.getSelectionStart();
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            // Removes the character before the cursor, e.g. cursor 3 removes index 2; at position
            // 0 nothing happens.
            if (start > 0) {
                editable.delete(start - 1, start);
            }
        } else if (primaryCode == Keyboard.KEYCODE_DONE) {
            hide();
        } else {
            // getSelectionStart gives -1 when there is no cursor, and the text then goes in at the
            // start.
            editable.insert(Math.max(start, 0), Character.toString((char) primaryCode));
        }
    }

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
