/*
 * Holds up to six typed characters in mPassword and draws them as dots in six equal boxes. append
 * and delete edit the buffer and call invalidate so that onDraw repaints. append also tells the
 * listener each time the length reaches six.
 */
package com.evmetro.znj.mine.settings.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A six-digit password field: one box per digit, a dot for each digit typed. The listener hears
 * the password when the sixth digit is typed.
 */
public class PasswordView extends View {

    public interface OnPasswordCompleteListener {
        void onComplete(String password);
    }

    private static final int LENGTH = 6;

    private final StringBuilder mPassword = new StringBuilder();
    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPasswordCompleteListener mListener;

    /**
     * This (Context, AttributeSet) constructor is the only one, and it is the one used when the
     * view is inflated from XML.
     */
    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setColor(Color.GRAY);
        mBoxPaint.setStrokeWidth(2);
        mDotPaint.setColor(Color.BLACK);
    }

    public void setOnPasswordCompleteListener(OnPasswordCompleteListener listener) {
        mListener = listener;
    }

    /**
     * Adds a digit while fewer than six are typed.
     */
    public void append(char digit) {
        // Input past six is dropped, so the listener is not called again until delete shortens the
        // buffer.
        if (mPassword.length() >= LENGTH) {
            return;
        }
        mPassword.append(digit);
        invalidate();
        // Fires only on the append that makes the length exactly six; with no listener set, the
        // full password just stays in the buffer.
        if (mPassword.length() == LENGTH && mListener != null) {
            mListener.onComplete(mPassword.toString());
        }
    }

    /**
     * Removes the last digit typed.
     */
    public void delete() {
        if (mPassword.length() > 0) {
            mPassword.deleteCharAt(mPassword.length() - 1);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // E.g. a view 600 by 100 pixels gives boxes 100 wide and dots of radius min(100, 100) / 8
        // = 12.5, centred at x = 50, 150 and so on.
        float boxWidth = (float) getWidth() / LENGTH;
        float height = getHeight();
        for (int i = 0; i < LENGTH; i++) {
            canvas.drawRect(i * boxWidth, 0, (i + 1) * boxWidth, height, mBoxPaint);
            if (i < mPassword.length()) {
                canvas.drawCircle(i * boxWidth + boxWidth / 2, height / 2, Math.min(boxWidth, height) / 8, mDotPaint);
            }
        }
    }
}
