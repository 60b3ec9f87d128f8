/*
 * A horizontal row of tabs. Each child is hooked up as it is added, and a tap goes through
 * selectTab, which keeps exactly one child selected and notifies the listener. The position starts
 * at 0, so the first child is selected until another is chosen.
 */
package com.evmetro.lib.widget.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of tabs: each child view is a tab, selected (View.setSelected) when tapped. The listener
 * hears every change of tab and, when set, the tab already selected.
 */
public class BottomBar extends LinearLayout {

    public interface OnTabSelectListener {
        void onTabSelected(int position);
    }

    /**
     * Index of the selected child, 0 before any selection.
     */
    private int mCurrentPosition;
    private OnTabSelectListener mListener;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is looked up at click time, so it stays correct if children are added
                // or removed before the click.
                selectTab(indexOfChild(v));
            }
        });
        // A child added at the current position starts out selected, and the others start
        // unselected.
        child.setSelected(indexOfChild(child) == mCurrentPosition);
    }

    public int getCurrentTabPosition() {
        return mCurrentPosition;
    }

    public void setDefaultTabPosition(int position) {
        // Choosing the tab that is already current, such as 0 at start, does nothing and does not
        // notify the listener.
        selectTab(position);
    }

    public View getTabAtPosition(int position) {
        return getChildAt(position);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
        if (listener != null) {
            // The new listener hears the current tab at once, so the caller can show its page
            // without a separate call.
            listener.onTabSelected(mCurrentPosition);
        }
    }

    private void selectTab(int position) {
        // Repeated taps on the current tab and out-of-range positions are ignored, so the listener
        // hears only real changes.
        if (position == mCurrentPosition || position < 0 || position >= getChildCount()) {
            return;
        }
        mCurrentPosition = position;
        // Every child is updated, so only the new tab stays in the selected state.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        if (mListener != null) {
            mListener.onTabSelected(position);
        }
    }
}
