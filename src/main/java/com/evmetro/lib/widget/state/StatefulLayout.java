/*
 * Lets a FrameLayout's content be covered by a full-size message screen. The screen is built on
 * the first showEmpty or showOffline and reused after that. Both calls go through showState, which
 * sets the text, shows the retry button only when a listener is given and brings the screen to the
 * front. showContent hides it again and does nothing before a screen exists.
 */
package com.evmetro.lib.widget.state;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wraps content that can be replaced by a state screen: an empty message, or an offline message
 * with a retry button. The state screen covers the content until showContent.
 */
public class StatefulLayout extends FrameLayout {
    /**
     * Created with mMessageView and mRetryView in createStateView; all three stay null until a
     * state is first shown.
     */
    private LinearLayout mStateView;
    private TextView mMessageView;
    private TextView mRetryView;

    public StatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showContent() {
        if (mStateView != null) {
            mStateView.setVisibility(GONE);
        }
    }

    public void showEmpty(String message) {
        showState(message, null);
    }

    public void showOffline(String message, OnClickListener retryListener) {
        showState(message, retryListener);
    }

    private void showState(String message, OnClickListener retryListener) {
        if (mStateView == null) {
            createStateView();
        }
        mMessageView.setText(message);
        // Replaces any listener left from an earlier call, including with null for the empty
        // state.
        mRetryView.setOnClickListener(retryListener);
        mRetryView.setVisibility(retryListener == null ? GONE : VISIBLE);
        mStateView.setVisibility(VISIBLE);
        // Moves the screen to the end of the child list, so it is drawn over content added after
        // it was created and gets touches first.
        mStateView.bringToFront();
    }

    private void createStateView() {
        Context context = getContext();
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        mStateView = new LinearLayout(context);
        mStateView.setOrientation(LinearLayout.VERTICAL);
        mStateView.setGravity(Gravity.CENTER);
        mStateView.setBackgroundColor(0xFFFFFFFF);
        // Keeps touches from reaching the covered content.
        mStateView.setClickable(true);

        mMessageView = new TextView(context);
        mMessageView.setTextColor(0xFF999999);
        mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mStateView.addView(mMessageView);

        mRetryView = new TextView(context);
        mRetryView.setText("重新加载");
        mRetryView.setTextColor(0xFF3899FF);
        mRetryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mRetryView.setPadding(padding, padding, padding, padding);
        mStateView.addView(mRetryView);

        addView(mStateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
