package com.evmetro.znj.gov.trafficReport;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.evmetro.znj.util.Util;

/**
 * Lets a child keep its drag gestures. A touch more than 24dp inside every edge stops ancestors
 * from intercepting and disables the given scroll view.
 */
public class InterceptEventFrameLayout extends FrameLayout {
    /**
     * Border width in pixels. Touches within it of any edge pass through untouched.
     */
    private final int padding = Util.dp2px(24);
    private ViewGroup scrollView;

    public InterceptEventFrameLayout(@NonNull Context context) {
        super(context);
    }

    public InterceptEventFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptEventFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollView(ViewGroup scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        int width = getWidth();
        int height = getHeight();

        // Touches away from the edges belong to the child; keep parents and the scroll view from taking them
        if (x > padding && x < width - padding && y > padding && y < height - padding) {
            ViewParent parent = this.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            if (scrollView != null) {
                // An ACTION_UP inside the border enables the scroll view again. Every other
                // action there disables it; an up or cancel anywhere re-enables it below.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.setEnabled(true);
                } else {
                    scrollView.setEnabled(false);
                }
            }
        }
        int action = event.getActionMasked();
        if (scrollView != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            scrollView.setEnabled(true);
        }
        // Children always get the event, whatever happened above.
        return super.dispatchTouchEvent(event);
    }

}
