/*
 * A ConstraintLayout that dims everything drawn by its first child with a translucent dark layer
 * and then punches a transparent hole where its second child is visible. The overlay is painted
 * from inside drawChild, so children added after the first draw over the dimmed layer.
 */
package com.evmetro.znj.mine.settings.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;

public class ClipWindowContainer extends ConstraintLayout {

    /**
     * Reused on every draw to hold the second child's visible bounds.
     */
    Rect rect = new Rect();

    private Paint mPaint = new Paint();

    public ClipWindowContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        setWillNotDraw(false);
        setDrawingCacheEnabled(false);
    }


    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The overlay is drawn right after the first child (the camera preview), so it dims the
        // preview while the later children paint on top of the dimmed layer.
        boolean more = super.drawChild(canvas, child, drawingTime);
        if (child == getChildAt(0)) {
            drawOverlay(canvas);
        }
        return more;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * getLocalVisibleRect gives bounds in the child's own coordinates, and offsetting by its left
     * and top moves them into this layout's space. For example, a fully visible 300x300 child at
     * left 100, top 200 yields (100,200,400,500).
     */
    private void drawOverlay(Canvas canvas) {
        canvas.save();
        if (getChildCount() == 0) {
            return;
        }
        // 取第2个子View的可见区域作为透明窗口
        View view = getChildAt(1);
        view.getLocalVisibleRect(rect);

        rect.offset(view.getLeft(),view.getTop());

        // The Xfermode is reset because the shared paint still carries CLEAR from the previous
        // frame.
        mPaint.setXfermode(null);
        // ARGB colour with alpha A5 out of FF over dark grey, so the preview shows through,
        // dimmed.
        mPaint.setColor(0xA5333333);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0,0,getWidth(),getHeight(),mPaint);

        // CLEAR sets the pixels inside rect to transparent, which removes the dimming over the
        // window area.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRect(rect, mPaint);

        canvas.restore();
    }

}
