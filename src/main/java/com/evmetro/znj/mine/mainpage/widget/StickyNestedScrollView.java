/*
 * Pins any descendant tagged "sticky" to the top edge once the scroll passes it. After each layout
 * the tagged views are collected again. After every layout and every scroll, each one is given a
 * translationY equal to how far the scroll has gone past its top. The search stops at the first
 * tagged view on each branch, so a sticky view inside another sticky view is not tracked.
 */
package com.evmetro.znj.mine.mainpage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A scroll view whose descendants tagged "sticky" (android:tag="sticky") stay pinned at its top
 * once scrolled past, instead of scrolling out of sight.
 */
public class StickyNestedScrollView extends GetScrollerVelocityNestedScrollView {

    private static final String STICKY_TAG = "sticky";

    private final List<View> mStickyViews = new ArrayList<>();

    public StickyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The list is rebuilt on every layout, so views added or removed since the last pass are
        // picked up.
        mStickyViews.clear();
        findStickyViews(this);
        updateStickyViews();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateStickyViews();
    }

    private void findStickyViews(View view) {
        if (view != this && STICKY_TAG.equals(view.getTag())) {
            mStickyViews.add(view);
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findStickyViews(group.getChildAt(i));
            }
        }
    }

    private void updateStickyViews() {
        for (View sticky : mStickyViews) {
            int top = topInContent(sticky);
            // Example: top 300 and scrollY 450 give a translation of 150, which holds the view at
            // the visible top. scrollY 200 gives 0, and the view scrolls normally.
            sticky.setTranslationY(Math.max(0, getScrollY() - top));
        }
    }

    /**
     * The view's top in the scrolled content's coordinates.
     */
    private int topInContent(View view) {
        int top = 0;
        View current = view;
        // Sums the tops of the view and its ancestors up to the direct child of this scroll view.
        // getTop ignores translationY, so the pinning offset never changes the measured top.
        while (current != null && current.getParent() != this) {
            top += current.getTop();
            current = (View) current.getParent();
        }
        return current == null ? top : top + current.getTop();
    }
}
