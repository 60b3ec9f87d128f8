/*
 * Reformats the EditText after every edit: afterTextChanged drops all spaces, puts them back at
 * fixed digit positions, and swaps the new text in while keeping the cursor's distance from the
 * end. The formatting flag stops the swap, which fires the watcher again, from reformatting in a
 * loop.
 */
package com.evmetro.lib.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Groups what is typed with spaces as it is entered, e.g. a mobile number as "138 0013 8000".
 * maxLength counts the spaces.
 */
public class AddSpaceTextWatcher implements TextWatcher {

    public enum SpaceType {
        /** 3-4-4 digits. */
        mobilePhoneNumberType
    }

    private final EditText editText;
    private SpaceType spaceType = SpaceType.mobilePhoneNumberType;
    private boolean formatting;

    public AddSpaceTextWatcher(EditText editText, int maxLength) {
        this.editText = editText;
        // Replaces any filters set earlier; for a mobile number a maxLength of 13 allows 11 digits
        // and 2 spaces.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.addTextChangedListener(this);
    }

    public AddSpaceTextWatcher setSpaceType(SpaceType spaceType) {
        this.spaceType = spaceType;
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String digits = s.toString().replace(" ", "");
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A space goes before the fourth and eighth characters, e.g. 13800138000 becomes 138
            // 0013 8000.
            if (spaceType == SpaceType.mobilePhoneNumberType && (i == 3 || i == 7)) {
                formatted.append(' ');
            }
            formatted.append(digits.charAt(i));
        }
        if (!formatted.toString().equals(s.toString())) {
            formatting = true;
            // E.g. typing 1380 with the cursor at the end gives 0 from the end, so once it becomes
            // 138 0 the cursor goes to 5.
            int selectionFromEnd = s.length() - editText.getSelectionEnd();
            s.replace(0, s.length(), formatted);
            editText.setSelection(Math.max(0, Math.min(s.length(), s.length() - selectionFromEnd)));
            formatting = false;
        }
    }
}
