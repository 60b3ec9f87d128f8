package com.evmetro.lib.widget.cycleviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager for banners: after start it turns to the next page every few seconds, back to the
 * first after the last, and waits while the user touches it.
 */
public class BannerViewPager extends ViewPager {
    private static final long INTERVAL_MS = 3000;

    private boolean mAutoPlay;

    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
            }
            schedule();
        }
    };

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        mAutoPlay = true;
        schedule();
    }

    /**
     * Brings the pager in step after its adapter's data changed: back to the first page when the
     * current one is gone, and the timer restarted.
     */
    public void update() {
        PagerAdapter adapter = getAdapter();
        if (adapter != null && getCurrentItem() >= adapter.getCount()) {
            setCurrentItem(0, false);
        }
        if (mAutoPlay) {
            schedule();
        }
    }

    private void schedule() {
        removeCallbacks(mNextPage);
        if (mAutoPlay && isAttachedToWindow()) {
            postDelayed(mNextPage, INTERVAL_MS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mNextPage);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNextPage);
        super.onDetachedFromWindow();
    }
}
