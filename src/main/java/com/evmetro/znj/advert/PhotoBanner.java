/*
 * Wraps a BannerViewPager and a title TextView in a FrameLayout: the pager fills the frame and the
 * title strip sits on the bottom edge, with 8dp side padding, 4dp top and bottom padding, on
 * translucent black. The view starts GONE. update() shows it only when the adapter has ads,
 * refreshes and starts the pager, and sets the title for the current page. After that, the
 * page-change listener keeps the title in step. setAdapter must come before update(), or the
 * banner stays hidden and no title appears.
 */
package com.evmetro.znj.advert;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evmetro.lib.widget.cycleviewpager.BannerViewPager;
import com.evmetro.znj.util.Util;

/**
 * An ad banner: pages of AdBannerAdapter that turn by themselves, with the current ad's title
 * along the bottom (unless switched off). Hidden while there is no ad.
 */
public class PhotoBanner extends FrameLayout {

    private final BannerViewPager mPager;
    private final TextView mTitle;
    /**
     * Null until setAdapter; while null, update() keeps the banner GONE and showTitle hides the
     * title.
     */
    private AdBannerAdapter mAdapter;
    /**
     * Read only when a title is shown, so a change takes effect at the next page change or
     * update().
     */
    private boolean mShowTitle = true;

    public PhotoBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new BannerViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitle = new TextView(context);
        int padding = Util.dp2px(8);
        mTitle.setPadding(padding, padding / 2, padding, padding / 2);
        mTitle.setBackgroundColor(0x66000000);
        mTitle.setTextColor(0xffffffff);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
        // Hidden from the start; only update() with at least one ad makes it visible.
        setVisibility(GONE);
    }

    public void setAdapter(AdBannerAdapter adapter) {
        mAdapter = adapter;
        mPager.setAdapter(adapter);
    }

    public void setShowTitle(boolean showTitle) {
        mShowTitle = showTitle;
    }

    /**
     * Shows the adapter's current ads and starts turning the pages.
     */
    public void update() {
        // Example: an adapter holding 0 ads gives empty = true, so the pager and the title are
        // both hidden with the frame.
        boolean empty = mAdapter == null || mAdapter.getCount() == 0;
        setVisibility(empty ? GONE : VISIBLE);
        mPager.update();
        mPager.start();
        showTitle(mPager.getCurrentItem());
    }

    private void showTitle(int position) {
        // position >= count also covers an empty adapter, where the current item is 0 and the
        // count is 0; e.g. with 3 ads, position 3 hides the title.
        if (!mShowTitle || mAdapter == null || position >= mAdapter.getCount()) {
            mTitle.setVisibility(GONE);
            return;
        }
        mTitle.setVisibility(VISIBLE);
        mTitle.setText(mAdapter.get(position).getTitle());
    }
}
