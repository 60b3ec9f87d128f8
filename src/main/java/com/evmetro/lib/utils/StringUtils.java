/*
 * Small helpers for null-or-empty text checks and for reading string-array resources.
 */
package com.evmetro.lib.utils;

import android.content.Context;

public class StringUtils {
    public static boolean isEmpty(CharSequence text) {
        // A string of only spaces still counts as non-empty.
        return text == null || text.length() == 0;
    }

    public static String[] getStringArray(Context context, int arrayResId) {
        return context.getResources().getStringArray(arrayResId);
    }
}
