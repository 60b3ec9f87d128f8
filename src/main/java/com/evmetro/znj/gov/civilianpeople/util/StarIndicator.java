/*
 * Builds five star ImageViews in its constructor, each with a click listener that fills stars up
 * to its own number and then tells the listener. setChoseNumber is the one place that sets star
 * images, both on taps and when called from outside.
 */
package com.evmetro.znj.gov.civilianpeople.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

/**
 * A row of five stars to rate with: tapping the n-th star (1 to 5) fills stars 1..n and reports
 * n to the StarChoseListener.
 */
public class StarIndicator extends LinearLayout {

    private static final int STAR_COUNT = 5;

    private StarChoseListener mListener;

    public StarIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Each star is 24 dp square, converted to pixels.
        int size = Util.dp2px(24);
        int gap = Util.dp2px(6);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            LayoutParams params = new LayoutParams(size, size);
            // Every star, the last included, gets the gap on its right.
            params.rightMargin = gap;
            // A final copy per star, so each lambda reports its own number from 1 to 5 rather than
            // the loop index.
            final int number = i + 1;
            star.setOnClickListener(v -> {
                setChoseNumber(number);
                if (mListener != null) {
                    mListener.choseNumber(number);
                }
            });
            addView(star, params);
        }
        // All stars start empty. This call needs the five children added above.
        setChoseNumber(0);
    }

    public void setStarChoseListener(StarChoseListener listener) {
        mListener = listener;
    }

    /**
     * Fills the first number stars (kept within 0 to 5) without telling the listener.
     */
    public void setChoseNumber(int number) {
        // Out-of-range values are clamped; for example 7 fills all five stars and -2 fills none.
        int chosen = Math.max(0, Math.min(STAR_COUNT, number));
        for (int i = 0; i < STAR_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < chosen ? R.drawable.gov_star_on : R.drawable.gov_star_off);
        }
    }

    public interface StarChoseListener {
        /**
         * Receives the star count chosen, from 1 to 5, despite the parameter's name.
         */
        void choseNumber(int position);
    }
}
