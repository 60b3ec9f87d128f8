package com.evmetro.lib.dialog;

import android.view.View;

/**
 * Clicks on the footer and (when bound) content views of a DialogPlus.
 */
public interface OnClickListener {
    void onClick(DialogPlus dialog, View view);
}
