/*
 * Supplies a NestedScrollView as the scrolling view inside the pull-to-refresh wrapper.
 */
package com.evmetro.lib.widget.pulltorefresh;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * The child given in the layout becomes the scroll view's content.
 */
public class PullToRefreshNestedScrollView extends PullToRefreshBase<NestedScrollView> {

    public PullToRefreshNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected NestedScrollView createRefreshableView(Context context, AttributeSet attrs) {
        NestedScrollView scrollView = new NestedScrollView(context);
        // Stretches content shorter than the viewport to the viewport's full height.
        scrollView.setFillViewport(true);
        return scrollView;
    }
}
