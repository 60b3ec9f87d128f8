package com.evmetro.znj.gov.common;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshNestedScrollView;

/**
 * Title bar behaviours shared by the gov screens.
 */
public class TitleBarUtil {

    /**
     * Two taps within this many milliseconds count as a double tap.
     */
    private static final long DOUBLE_CLICK_INTERVAL = 300;

    /**
     * The title bar starts transparent over the page and its background fades in as the page
     * scrolls, fully opaque once the scroll reaches {@code distance} pixels.
     */
    public static void setupTransparentTitle(PullToRefreshNestedScrollView scrollView, View title, int distance) {
        setupTransparentTitle(scrollView, null, title, distance);
    }

    /**
     * As above; {@code icon} (drawn light over the page) turns dark once the title is mostly
     * opaque, so it stays visible on the title background.
     */
    public static void setupTransparentTitle(PullToRefreshNestedScrollView scrollView, ImageView icon, View title, int distance) {
        setTitleAlpha(icon, title, 0f);
        scrollView.getRefreshableView().setOnScrollChangeListener(
                (NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                        setTitleAlpha(icon, title, Math.min(1f, Math.max(0f, scrollY / (float) distance))));
    }

    private static void setTitleAlpha(ImageView icon, View title, float fraction) {
        Drawable background = title.getBackground();
        if (background != null) {
            background.mutate().setAlpha((int) (fraction * 255));
        }
        if (icon != null) {
            if (fraction > 0.5f) {
                icon.setColorFilter(Color.DKGRAY);
            } else {
                icon.clearColorFilter();
            }
        }
    }

    /**
     * Runs {@code listener} when the view is tapped twice in quick succession.
     */
    public static void setOnDoubleClickListener(TextView view, View.OnClickListener listener) {
        final long[] lastClick = {0};
        view.setOnClickListener(v -> {
            long now = SystemClock.uptimeMillis();
            if (now - lastClick[0] < DOUBLE_CLICK_INTERVAL) {
                lastClick[0] = 0;
                listener.onClick(v);
            } else {
                lastClick[0] = now;
            }
        });
    }
}
