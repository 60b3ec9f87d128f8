package com.evmetro.znj.common.html5.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.smtt.sdk.WebView;

/**
 * Pull-to-refresh around a web page: the pull starts only while the page is scrolled to its top
 * (the X5 WebView scrolls its page inside itself), and only once setMyRefresh(true) enabled it.
 */
public class ScrollSwipeRefreshLayout extends SwipeRefreshLayout {

    public ScrollSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEnabled(false);
    }

    public void setMyRefresh(boolean myRefresh) {
        setEnabled(myRefresh);
    }

    @Override
    public boolean canChildScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof WebView) {
                return ((WebView) child).getWebScrollY() > 0;
            }
        }
        return super.canChildScrollUp();
    }
}
