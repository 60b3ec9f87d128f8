/*
 * Reserves the divider's height under each item except the last and draws the divider into that
 * gap. The decoration expects a non-null drawable, because neither method checks for null.
 */
package com.evmetro.lib.utils.recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the divider below every item of a vertical list but the last.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;

    public DividerItemDecoration(Drawable divider) {
        mDivider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 4 items, positions 0 to 2 get a gap and position 3 does not. Views with
        // NO_POSITION, such as items being removed, get none.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.bottom = Math.max(0, mDivider.getIntrinsicHeight());
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // This uses the same test as getItemOffsets, so a divider is drawn only where space
            // was reserved.
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider sits below the bottom margin and moves with the item's translation
            // during animations.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            // Clamping to 0 makes a drawable without a size draw nothing, matching the gap it
            // reserved.
            mDivider.setBounds(left, top, right, top + Math.max(0, mDivider.getIntrinsicHeight()));
            mDivider.draw(c);
        }
    }
}
