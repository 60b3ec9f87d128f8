package com.evmetro.znj.common;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Arrays;
import java.util.List;

/**
 * Watches a group of inputs and reports, on every change, whether all of them hold text, e.g. to
 * enable a submit button.
 */
public class ZNJEditTextListener {

    public interface ZNJWatcher {
        /**
         * After any change; allHaveText is true when none of the inputs is empty.
         */
        void onTextChanged(List<EditText> editTexts, boolean allHaveText);

        /**
         * After any change, before onTextChanged.
         */
        void onEditTextInput(List<EditText> editTexts);
    }

    private final ZNJWatcher watcher;
    private final List<EditText> editTexts;

    public ZNJEditTextListener(ZNJWatcher watcher, EditText... editTexts) {
        this.watcher = watcher;
        this.editTexts = Arrays.asList(editTexts);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                notifyWatcher();
            }
        };
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(textWatcher);
        }
    }

    private void notifyWatcher() {
        boolean allHaveText = true;
        for (EditText editText : editTexts) {
            if (TextUtils.isEmpty(editText.getText())) {
                allHaveText = false;
                break;
            }
        }
        watcher.onEditTextInput(editTexts);
        watcher.onTextChanged(editTexts, allHaveText);
    }
}
