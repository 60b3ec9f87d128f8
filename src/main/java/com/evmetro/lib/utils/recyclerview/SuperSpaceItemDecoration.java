package com.evmetro.lib.utils.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * SpaceItemDecoration that takes the column count from the RecyclerView's GridLayoutManager
 * (one column for any other layout).
 */
public class SuperSpaceItemDecoration extends SpaceItemDecoration {

    public SuperSpaceItemDecoration(int space) {
        super(space, 1);
    }

    @Override
    protected int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
    }
}
