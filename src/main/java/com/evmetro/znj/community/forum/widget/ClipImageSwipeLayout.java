package com.evmetro.znj.community.forum.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-down refresh around a page whose header is a clipped image (see ClipImageProcessor).
 */
public class ClipImageSwipeLayout extends SwipeRefreshLayout {

    public ClipImageSwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
