package com.evmetro.lib.widget.textview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

/**
 * A text button or label: setDefaultColor gives it a text color and a rounded border. Its layout
 * text may be a template for setTxt.
 */
public class AwesomeTextView extends PlaceHolderTextView {

    /**
     * Where a view sits in its group, which decides the corners a background rounds.
     */
    public enum ViewGroupPosition {
        SOLO, TOP
    }

    public AwesomeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultColor(int colorRes) {
        setDefaultColor(colorRes, colorRes);
    }

    public void setDefaultColor(int textColorRes, int borderColorRes) {
        setTextColor(ContextCompat.getColor(getContext(), textColorRes));
        GradientDrawable border = new GradientDrawable();
        float density = getResources().getDisplayMetrics().density;
        border.setCornerRadius(3 * density);
        border.setStroke(Math.max(1, Math.round(density)), ContextCompat.getColor(getContext(), borderColorRes));
        setBackground(border);
    }
}
