/*
 * Draws one grey dot per ViewPager page and a blue dot that follows the scroll. setViewPager
 * subscribes to the pager, and update reads the page count and current item. The scroll callbacks
 * only store the position and fraction and redraw; onDraw turns them into an x coordinate. Nothing
 * rereads the count except update, so it must be called again when the adapter changes.
 */
package com.evmetro.lib.widget.cycleviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dot per page of a ViewPager; the highlighted dot slides with the page being dragged.
 */
public class BounceIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mGap;
    private ViewPager mViewPager;
    private int mCount;
    private int mPosition;
    private float mOffset;

    public BounceIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Radius 3dp and gap 8dp; at density 2 that is 6px and 16px, so dot centres are 28px
        // apart.
        mRadius = 3 * density;
        mGap = 8 * density;
        mDotPaint.setColor(0xFFCCCCCC);
        mSelectedPaint.setColor(0xFF3899FF);
    }

    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            // Detaches from the previous pager so its scrolling no longer moves this indicator.
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        update();
    }

    /**
     * Reads the page count and current page again, after the pager's data changed.
     */
    public void update() {
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        mCount = adapter == null ? 0 : adapter.getCount();
        mPosition = mViewPager == null ? 0 : mViewPager.getCurrentItem();
        mOffset = 0;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight()
                + Math.round(mCount * 2 * mRadius + Math.max(0, mCount - 1) * mGap);
        int height = getPaddingTop() + getPaddingBottom() + Math.round(2 * mRadius);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCount <= 0) {
            return;
        }
        float step = 2 * mRadius + mGap;
        float total = mCount * 2 * mRadius + (mCount - 1) * mGap;
        // Centres the row inside the padded width, then adds the radius to reach the first dot's
        // centre.
        float startX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2 + mRadius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < mCount; i++) {
            canvas.drawCircle(startX + i * step, cy, mRadius, mDotPaint);
        }
        // position is the page left of the visible area and mOffset its fraction toward the next;
        // page 1 at offset 0.5 puts the highlight at startX + 1.5*28 = startX + 42 at density 2.
        // The min keeps it on the last dot.
        float position = Math.min(mPosition + mOffset, mCount - 1);
        canvas.drawCircle(startX + position * step, cy, mRadius, mSelectedPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        mOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
