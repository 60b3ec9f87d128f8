/*
 * Called when a DialogPlus closes, whichever way it closes.
 */
package com.evmetro.lib.dialog;

public interface OnDismissListener {
    void onDismiss(DialogPlus dialog);
}
