package com.evmetro.znj.mine.tag.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves the given gap, in pixels, below every row of a RecyclerView.
 */
public class MarginItemDecoration extends RecyclerView.ItemDecoration {

    private final int mMargin;

    public MarginItemDecoration(int margin) {
        mMargin = margin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, mMargin);
    }
}
