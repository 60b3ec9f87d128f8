/*
 * Item decoration that leaves a gap of mHeight pixels below each row except the last, and paints
 * that gap in a fixed divider colour. getItemOffsets reserves the space; onDraw fills it, so both
 * must skip the same row.
 */
package com.evmetro.znj.mine.life.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

/**
 * Draws a divider of the given height, in pixels, between the rows of a vertical list.
 */
public class VerticalItemDecoration extends RecyclerView.ItemDecoration {

    private final int mHeight;
    private final Paint mPaint = new Paint();

    public VerticalItemDecoration(int height) {
        mHeight = height;
        // The colour is resolved once here and reused on every draw.
        mPaint.setColor(Util.resolveColor(R.color.divide_eeeeee));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 5 items, position 4 gets no bottom offset while positions 0 to 3 get mHeight.
        boolean last = position == state.getItemCount() - 1;
        outRect.set(0, 0, 0, last ? 0 : mHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Matches the skip in getItemOffsets; without it a bar would be drawn in space that
            // row never reserved.
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            // The bar runs from the child's bottom edge down mHeight pixels, across the width
            // inside the list's left and right padding.
            int top = child.getBottom();
            c.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }
}
