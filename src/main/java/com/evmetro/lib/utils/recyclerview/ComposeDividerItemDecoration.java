/*
 * Reserves space in getItemOffsets and then paints into that same space in onDraw. The space is
 * the first drawable's height above item 0 and the divider's height below every item except the
 * last. Both methods use the same position test and the same height helper, so the drawn strips
 * line up with the reserved gaps.
 */
package com.evmetro.lib.utils.recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * For a vertical list: an optional drawable above the first item and an optional divider between
 * items.
 */
public class ComposeDividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Either drawable may be null, which turns that part off.
     */
    private final Drawable mFirstTop;
    private final Drawable mDivider;

    public ComposeDividerItemDecoration(Drawable firstTop, Drawable divider) {
        mFirstTop = firstTop;
        mDivider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // NO_POSITION occurs for a view whose item is being removed; such a view gets no offsets.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (position == 0 && mFirstTop != null) {
            outRect.top = height(mFirstTop);
        }
        // With 3 items, positions 0 and 1 get the bottom gap and position 2 does not, so the list
        // does not end with a divider.
        if (mDivider != null && position < state.getItemCount() - 1) {
            outRect.bottom = height(mDivider);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The strips span the list's inner width and leave out its horizontal padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the translation makes the strips follow items while they are animating.
            int translationY = Math.round(child.getTranslationY());
            if (position == 0 && mFirstTop != null) {
                // The strip ends at the item's top edge minus its margin, which is the gap
                // reserved above item 0.
                int bottom = child.getTop() - params.topMargin + translationY;
                mFirstTop.setBounds(left, bottom - height(mFirstTop), right, bottom);
                mFirstTop.draw(c);
            }
            if (mDivider != null && position < state.getItemCount() - 1) {
                // The strip starts below the item's bottom margin, inside the gap reserved in
                // getItemOffsets.
                int top = child.getBottom() + params.bottomMargin + translationY;
                mDivider.setBounds(left, top, right, top + height(mDivider));
                mDivider.draw(c);
            }
        }
    }

    /**
     * getIntrinsicHeight returns -1 for drawables without a size, such as a plain color. The -1 is
     * clamped to 0, so such a drawable reserves and draws nothing.
     */
    private static int height(Drawable drawable) {
        return Math.max(0, drawable.getIntrinsicHeight());
    }
}
