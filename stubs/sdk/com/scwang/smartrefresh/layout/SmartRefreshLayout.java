// Stand-in for SmartRefreshLayout: wraps its content view; dragging down while the content is at its top
// starts a refresh, dragging up while it is at its bottom starts a load-more (unless there is no more
// data). autoRefresh starts a refresh from code. The header/footer show while refresh/load-more runs,
// until the app calls finishRefresh/finishLoadMore. A disabled layout does not react to drags.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int touchSlop;
    private ClassicsHeader header;
    private ClassicsFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshState state = RefreshState.None;
    private boolean noMoreData;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshHeader(ClassicsHeader header) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        header.setVisibility(state == RefreshState.Refreshing ? VISIBLE : GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setRefreshFooter(ClassicsFooter footer) {
        if (this.footer != null) {
            removeView(this.footer);
        }
        this.footer = footer;
        footer.setVisibility(state == RefreshState.Loading ? VISIBLE : GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.refreshListener = listener;
        this.loadMoreListener = listener;
    }

    @Override
    public void autoRefresh(int delayed) {
        postDelayed(this::startRefresh, delayed);
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    @Override
    public void finishRefresh() {
        finishRefresh(true);
    }

    @Override
    public void finishRefresh(boolean success) {
        if (state != RefreshState.Refreshing) {
            return;
        }
        // The header hides at once, while the library keeps it briefly to show the finish result
        // and animates it away.
        state = RefreshState.None;
        if (header != null) {
            header.onFinish(success);
            header.setVisibility(GONE);
        }
    }

    @Override
    public void finishLoadMore() {
        if (state != RefreshState.Loading) {
            return;
        }
        state = RefreshState.None;
        if (footer != null) {
            footer.setVisibility(GONE);
        }
    }

    /**
     * The flag only blocks load-more here; the library's footer also switches to its no-more-data
     * text.
     */
    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    /** A refresh reloads from the start, so it also clears the no-more-data mark. */
    private void startRefresh() {
        if (state != RefreshState.None || refreshListener == null) {
            return;
        }
        state = RefreshState.Refreshing;
        noMoreData = false;
        if (header != null) {
            header.onStart();
            header.setVisibility(VISIBLE);
        }
        refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        if (state != RefreshState.None || loadMoreListener == null || noMoreData) {
            return;
        }
        state = RefreshState.Loading;
        if (footer != null) {
            footer.setVisibility(VISIBLE);
        }
        loadMoreListener.onLoadMore(this);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    /** Which way a drag of dy would pull: 1 refresh, -1 load more, 0 neither. */
    private int pullDirection(float dy) {
        View content = content();
        if (dy > touchSlop && refreshListener != null && (content == null || !content.canScrollVertically(-1))) {
            return 1;
        }
        if (dy < -touchSlop && loadMoreListener != null && !noMoreData
                && (content == null || !content.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isEnabled() || state != RefreshState.None) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return pullDirection(event.getY() - downY) != 0;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || state != RefreshState.None) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // A refresh or load-more fires only on release, once the drag has passed the touch
                // slop, while the library's header follows the finger and needs a longer pull past
                // its trigger height.
                int direction = pullDirection(event.getY() - downY);
                if (direction > 0) {
                    startRefresh();
                } else if (direction < 0) {
                    startLoadMore();
                }
                return true;
            default:
                return true;
        }
    }
}
