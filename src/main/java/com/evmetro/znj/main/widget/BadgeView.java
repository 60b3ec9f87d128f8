/*
 * Shows a small badge with a red background and white, centred 10sp text. setNumber writes the
 * count, shows 99+ for anything above 99, and clears the text for zero or negative values.
 */
package com.evmetro.znj.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.support.v7.widget.AppCompatTextView;

/**
 * A small red round badge: a count (99+ above 99), or a plain dot for zero.
 */
public class BadgeView extends AppCompatTextView {

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        // The 9dp corner radius rounds each side fully as long as it is no longer than 18dp.
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9,
                getResources().getDisplayMetrics()));
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        // The 8dp minimum width and height keep the badge from collapsing when its text is empty.
        int minSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        setMinWidth(minSize);
        setMinHeight(minSize);
    }

    public void setNumber(int number) {
        // Zero and negative counts both clear the text, so no number is ever shown for them.
        if (number <= 0) {
            setText("");
        } else {
            // For example, 150 shows 99+, while 99 shows 99.
            setText(number > 99 ? "99+" : String.valueOf(number));
        }
    }
}
