/*
 * Converts dp to whole pixels with the display density and reads the screen width.
 */
package com.evmetro.lib.utils;

import android.content.Context;

public class DensityUtils {
    public static int dpToPixel(Context context, float dp) {
        // E.g. 10 dp at density 1.5 gives 15 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidthPixel(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
