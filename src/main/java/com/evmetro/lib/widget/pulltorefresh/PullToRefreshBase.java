package com.evmetro.lib.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wraps a scrolling view T. Pulling down at its top (or up at its end, as the mode allows) past a
 * threshold and letting go starts a refresh: a "正在刷新..." bar shows and the listener is told,
 * until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /**
     * Hears every refresh, from either end.
     */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Hears pulls from the start and from the end apart.
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2f;

    private final T mRefreshableView;
    private final TextView mHeaderView;
    private final TextView mFooterView;
    private final int mTouchSlop;
    private final int mThreshold;
    /**
     * null until setMode: then pull-down only, or both ways when an OnRefreshListener2 is set.
     */
    private Mode mMode;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private boolean mRefreshing;
    private boolean mDragging;
    private boolean mDraggingFromStart;
    private float mInitialY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mThreshold = Math.round(60 * getResources().getDisplayMetrics().density);
        mHeaderView = createIndicator(context);
        mFooterView = createIndicator(context);
        mRefreshableView = createRefreshableView(context, attrs);
        addViewInternal(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addViewInternal(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addViewInternal(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    /**
     * The scrolling view this wraps.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True when T shows its first content and cannot scroll further up.
     */
    protected boolean isReadyForPullStart() {
        return !mRefreshableView.canScrollVertically(-1);
    }

    protected boolean isReadyForPullEnd() {
        return !mRefreshableView.canScrollVertically(1);
    }

    private static TextView createIndicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.setTextColor(0xFF999999);
        return view;
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    /**
     * true starts a refresh from the start as if pulled (the listener is told); false ends one.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            startRefresh(true);
        } else {
            onRefreshComplete();
        }
    }

    /**
     * Hides the refresh bar; call when the data has arrived.
     */
    public void onRefreshComplete() {
        mRefreshing = false;
        setIndicatorHeight(mHeaderView, 0);
        setIndicatorHeight(mFooterView, 0);
    }

    private void startRefresh(boolean fromStart) {
        mRefreshing = true;
        TextView indicator = fromStart ? mHeaderView : mFooterView;
        indicator.setText(fromStart ? "正在刷新..." : "正在加载...");
        setIndicatorHeight(indicator, mThreshold);
        setIndicatorHeight(fromStart ? mFooterView : mHeaderView, 0);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (fromStart) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private void setIndicatorHeight(View indicator, int height) {
        ViewGroup.LayoutParams params = indicator.getLayoutParams();
        if (params.height != height) {
            params.height = height;
            indicator.setLayoutParams(params);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mRefreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = event.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(event.getY());
                break;
            default:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    /**
     * A drag starts once the finger moved past the touch slop toward an end the mode allows and
     * the view cannot scroll further that way.
     */
    private void checkDragStart(float y) {
        float dy = y - mInitialY;
        Mode mode = mMode != null ? mMode : mOnRefreshListener2 != null ? Mode.BOTH : Mode.PULL_FROM_START;
        if (dy > mTouchSlop && mode.allowsStart() && isReadyForPullStart()) {
            mDragging = true;
            mDraggingFromStart = true;
        } else if (dy < -mTouchSlop && mode.allowsEnd() && isReadyForPullEnd()) {
            mDragging = true;
            mDraggingFromStart = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mRefreshing) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Reached when no child took the touch, e.g. an empty list.
            mInitialY = event.getY();
            mDragging = false;
            return true;
        }
        if (!mDragging) {
            if (action == MotionEvent.ACTION_MOVE) {
                checkDragStart(event.getY());
            }
            if (!mDragging) {
                return true;
            }
        }
        float pulled = Math.max(0f, (mDraggingFromStart ? event.getY() - mInitialY : mInitialY - event.getY()) / FRICTION);
        TextView indicator = mDraggingFromStart ? mHeaderView : mFooterView;
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                boolean pastThreshold = pulled >= mThreshold;
                indicator.setText(pastThreshold ? "松开刷新" : (mDraggingFromStart ? "下拉刷新" : "上拉加载更多"));
                setIndicatorHeight(indicator, Math.round(pulled));
                return true;
            case MotionEvent.ACTION_UP:
                mDragging = false;
                if (pulled >= mThreshold) {
                    startRefresh(mDraggingFromStart);
                } else {
                    setIndicatorHeight(indicator, 0);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                setIndicatorHeight(indicator, 0);
                return true;
            default:
                return true;
        }
    }

    /**
     * Children from the layout go into the refreshable view (when it is a container).
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable view is not a ViewGroup");
        }
    }

    private void addViewInternal(View child, ViewGroup.LayoutParams params) {
        super.addView(child, -1, params);
    }
}
