/*
 * Gives the cells of a grid even gaps through item offsets only; it draws nothing. Every cell
 * gives up the same total width, and the outer edges stay flush. Each item is assumed to take
 * exactly one span.
 */
package com.evmetro.lib.utils.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps of the given size between the cells of a grid, none along its outer edges.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;
    private final int mSpanCount;

    public SpaceItemDecoration(int space, int spanCount) {
        mSpace = space;
        mSpanCount = spanCount;
    }

    /**
     * Subclasses override this to read the column count from the layout manager on each pass.
     */
    protected int getSpanCount(RecyclerView parent) {
        return mSpanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Clamped to at least 1 so the division below cannot be by zero.
        int spanCount = Math.max(1, getSpanCount(parent));
        int column = position % spanCount;
        // With space 30 and 3 columns, the offsets (left, right) are (0,20), (10,10) and (20,0).
        // Each cell gives up 20 px, and neighbouring cells are 30 px apart.
        outRect.left = column * mSpace / spanCount;
        outRect.right = mSpace - (column + 1) * mSpace / spanCount;
        // Only cells below the first row get a top gap, so the grid's top edge stays flush.
        if (position >= spanCount) {
            outRect.top = mSpace;
        }
    }
}
