/*
 * Draws the normal TextView and then, when the badge is on, a red circle near the top right of the
 * center. The circle is a small dot when the number is 0 or less, and a larger circle with the
 * number inside otherwise. showBadge and setNumber are independent, so setting a number alone
 * shows nothing.
 */
package com.evmetro.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * An icon-and-text entry (icon as the layout's drawableTop) with a red badge at its top right,
 * showing the number when it is above zero.
 */
public class ImageTextView extends TextView {
    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mNumberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The badge is drawn only while this is true.
     */
    private boolean mShowBadge;
    private int mNumber;

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mBadgePaint.setColor(0xFFFF3B30);
        mNumberPaint.setColor(0xFFFFFFFF);
        // The number's text size is 9dp scaled by screen density.
        mNumberPaint.setTextSize(9 * density);
        mNumberPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void showBadge(boolean show) {
        mShowBadge = show;
        invalidate();
    }

    public void setNumber(int number) {
        mNumber = number;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text and icon are drawn first so the badge sits on top of them.
        super.onDraw(canvas);
        if (!mShowBadge) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // The radius is 7dp with a number and 4dp as a plain dot.
        float radius = (mNumber > 0 ? 7 : 4) * density;
        // The badge sits 14dp right of the view's horizontal center, near the right edge of a
        // centered top icon.
        float cx = getWidth() / 2f + 14 * density;
        // The circle's top edge touches the top padding.
        float cy = getPaddingTop() + radius;
        canvas.drawCircle(cx, cy, radius, mBadgePaint);
        if (mNumber > 0) {
            // Numbers above 99 are capped, so 120 shows "99+".
            String text = mNumber > 99 ? "99+" : String.valueOf(mNumber);
            // ascent is negative, so subtracting half of descent plus ascent from the center moves
            // the baseline down and centers the text vertically in the circle.
            float baseline = cy - (mNumberPaint.descent() + mNumberPaint.ascent()) / 2;
            canvas.drawText(text, cx, baseline, mNumberPaint);
        }
    }
}
