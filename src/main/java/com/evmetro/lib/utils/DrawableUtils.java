package com.evmetro.lib.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.evmetro.lib.widget.textview.AwesomeTextView;

public class DrawableUtils {

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static Drawable makeRoundDrawable(int color, int radius) {
        return makeRoundDrawable(color, radius, AwesomeTextView.ViewGroupPosition.SOLO);
    }

    public static Drawable makeRoundDrawable(int color, int radius, AwesomeTextView.ViewGroupPosition position) {
        return makeRoundDrawable(color, color, 0, radius, position);
    }

    /**
     * A filled shape with an optional stroke; SOLO rounds every corner, TOP only the upper two.
     */
    public static Drawable makeRoundDrawable(int fillColor, int strokeColor, int strokeWidth, int radius,
                                             AwesomeTextView.ViewGroupPosition position) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        if (position == AwesomeTextView.ViewGroupPosition.TOP) {
            drawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        } else {
            drawable.setCornerRadius(radius);
        }
        return drawable;
    }

    /**
     * A horizontal line of the given height and color, inset from the left and right edges.
     */
    public static Drawable makeDividerHorizontal(int height, int insetLeft, int insetRight, int color) {
        GradientDrawable line = new GradientDrawable();
        line.setColor(color);
        line.setSize(1, height);
        return new InsetDrawable(line, insetLeft, 0, insetRight, 0);
    }

    /**
     * Puts the drawable at the text's left, keeping its other compound drawables; 0 removes it.
     */
    public static void setTextViewLeftDrawable(TextView textView, int resId) {
        Drawable left = resId == 0 ? null : getDrawable(textView.getContext(), resId);
        Drawable[] drawables = textView.getCompoundDrawables();
        textView.setCompoundDrawablesWithIntrinsicBounds(left, drawables[1], drawables[2], drawables[3]);
    }
}
