/*
 * Changes one compound drawable of a TextView and keeps the other three.
 */
package com.evmetro.lib.widget.textview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose icons can be swapped one side at a time.
 */
public class TextImageView extends TextView {

    public TextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTopDrawable(Drawable drawable) {
        // The array is ordered left, top, right, bottom; the kept drawables are passed back as
        // they are, and each gets its intrinsic bounds again.
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawable, drawables[2], drawables[3]);
    }

    public void setRightDrawable(Drawable drawable) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawable, drawables[3]);
    }
}
