package com.evmetro.znj.main.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

import com.evmetro.znj.R;

/**
 * Pull-down refresh in the app's colour whose pull starts only when the given child (which may
 * sit deeper than the direct child) is scrolled to its top.
 */
public class PrimaryRefreshLayout extends SwipeRefreshLayout {

    private View mScrollUpChild;

    public PrimaryRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeResources(R.color.titlebar_color);
    }

    public void setScrollUpChild(View view) {
        mScrollUpChild = view;
    }

    @Override
    public boolean canChildScrollUp() {
        if (mScrollUpChild != null) {
            return mScrollUpChild.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }
}
