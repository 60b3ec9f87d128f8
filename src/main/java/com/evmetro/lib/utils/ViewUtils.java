/*
 * Thin wrappers for setting a view's background and tinting an ImageView.
 */
package com.evmetro.lib.utils;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public class ViewUtils {
    public static void setBackgroundDrawable(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /**
     * Tints the image with the color.
     */
    public static void setColorFilter(ImageView imageView, int color) {
        // SRC_IN keeps the image's alpha shape and replaces its color, so a transparent icon
        // becomes a solid silhouette in the given color.
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
