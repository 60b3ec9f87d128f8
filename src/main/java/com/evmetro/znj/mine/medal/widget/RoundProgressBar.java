/*
 * Keeps progress, max and text in fields that only setProgressAndText changes, and each setter
 * invalidates so onDraw repaints from them: first the background ring, then the coloured arc on
 * the same oval, then the text.
 */
package com.evmetro.znj.mine.medal.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

/**
 * A ring that fills clockwise from the top with progress / max, with a text in its centre.
 */
public class RoundProgressBar extends View {

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private float mProgress;
    private float mMax;
    private String mText = "";

    public RoundProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Both ring paints share this 3 dp stroke, so the arc lies exactly on the background ring.
        float stroke = Util.dp2px(3);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(stroke);
        mRingPaint.setColor(Util.resolveColor(R.color.divide_eeeeee));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(stroke);
        mProgressPaint.setColor(Util.resolveColor(R.color.font_3899ff));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(Util.dp2px(10));
        mTextPaint.setColor(Util.resolveColor(R.color.font_color_333333_gray));
    }

    public void setTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
    }

    /**
     * progress is capped at max; a max of 0 shows an empty ring.
     */
    public void setProgressAndText(float progress, float max, String text) {
        mProgress = progress;
        mMax = max;
        mText = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the stroked edge inside the view; only the smaller
        // side is used, so a non-square view draws in its top-left square.
        float half = mRingPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        mOval.set(half, half, size - half, size - half);
        canvas.drawArc(mOval, 0, 360, false, mRingPaint);
        // Progress 3 of max 4 sweeps 270 degrees, and progress 6 of max 4 sweeps 360. A negative
        // max also gives no arc.
        float sweep = mMax > 0 ? 360 * Math.min(mProgress, mMax) / mMax : 0;
        canvas.drawArc(mOval, -90, sweep, false, mProgressPaint);
        // Ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // until the text is centred vertically.
        float baseline = size / 2 - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(mText, size / 2, baseline, mTextPaint);
    }
}
