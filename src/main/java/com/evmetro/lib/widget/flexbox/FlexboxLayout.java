/*
 * Places visible children in rows from left to right, starting a new row when the next child's
 * width plus margins would pass the padded width. onMeasure records each row's first child index
 * in mLineStarts and sums the row heights plus one divider height between rows. onLayout and
 * onDraw read that list, so they rely on the last measure. GONE children take no space, start no
 * row and are skipped.
 */
package com.evmetro.lib.widget.flexbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays children out left to right, wrapping to a new line when one no longer fits; a child whose
 * width is MATCH_PARENT takes a line of its own. The horizontal divider is drawn between lines.
 */
public class FlexboxLayout extends ViewGroup {
    private Drawable mDividerHorizontal;
    /** Index of the first child of each line, from the last measure. */
    private final List<Integer> mLineStarts = new ArrayList<>();

    public FlexboxLayout(Context context) {
        this(context, null);
    }

    public FlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; clearing the flag lets the dividers be painted.
        setWillNotDraw(false);
    }

    public void setDividerDrawableHorizontal(Drawable divider) {
        if (divider != mDividerHorizontal) {
            mDividerHorizontal = divider;
            requestLayout();
            invalidate();
        }
    }

    private int dividerHeight() {
        // A drawable with no intrinsic height reports -1, which counts as zero, so the divider
        // then adds no space.
        return mDividerHorizontal == null ? 0 : Math.max(0, mDividerHorizontal.getIntrinsicHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width nothing wraps, and all children share one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        mLineStarts.clear();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // No width is counted as used, so a MATCH_PARENT child is sized to the whole padded
            // width and fills a row by itself.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            // The first visible child always opens a row. With a padded width of 300 and children
            // 120, 120 and 100 wide, rows start at indices 0 and 2, since 240 + 100 = 340 passes
            // 300.
            if (mLineStarts.isEmpty() || lineWidth + childWidth > maxWidth) {
                if (!mLineStarts.isEmpty()) {
                    // Closing a row adds its height and the divider below it; the last row's
                    // height is added after the loop, with no divider.
                    height += lineHeight + dividerHeight();
                }
                mLineStarts.add(i);
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            // usedWidth is the widest row, so a wrap_content width shrinks to it.
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        height += lineHeight;
        setMeasuredDimension(
                resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int line = 0; line < mLineStarts.size(); line++) {
            int start = mLineStarts.get(line);
            // A row runs up to the next row's first index, so GONE children between them fall
            // inside it.
            int end = line + 1 < mLineStarts.size() ? mLineStarts.get(line + 1) : getChildCount();
            int left = getPaddingLeft();
            int lineHeight = 0;
            for (int i = start; i < end; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                LayoutParams params = (LayoutParams) child.getLayoutParams();
                int childLeft = left + params.leftMargin;
                int childTop = top + params.topMargin;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(),
                        childTop + child.getMeasuredHeight());
                left = childLeft + child.getMeasuredWidth() + params.rightMargin;
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + params.topMargin + params.bottomMargin);
            }
            // Matches the measure pass: a divider's height follows each row, and onDraw paints
            // into that gap.
            top += lineHeight + dividerHeight();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDividerHorizontal == null || mLineStarts.size() < 2) {
            return;
        }
        for (int line = 1; line < mLineStarts.size(); line++) {
            View first = getChildAt(mLineStarts.get(line));
            LayoutParams params = (LayoutParams) first.getLayoutParams();
            // The first child's top less its top margin is the row's top, so the divider fills the
            // gap just above the row.
            int bottom = first.getTop() - params.topMargin;
            mDividerHorizontal.setBounds(getPaddingLeft(), bottom - dividerHeight(),
                    getWidth() - getPaddingRight(), bottom);
            mDividerHorizontal.draw(canvas);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Keeps the margins when the incoming params carry them; plain params start with zero
        // margins.
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
