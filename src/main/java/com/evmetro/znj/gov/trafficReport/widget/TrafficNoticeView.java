/*
 * Flipper that cycles short notice strings every 6 seconds. Each incoming item slides up from 40
 * dp below, and the outgoing one slides 40 dp up. It builds its own TrafficFlipperAdapter, which
 * receives the text size and colour read from the XML attributes. setData replaces the list and
 * flips only when there are at least two items.
 */
package com.evmetro.znj.gov.trafficReport.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.AdapterViewFlipper;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;

import java.util.List;

public class TrafficNoticeView extends AdapterViewFlipper {
    /**
     * 6000 ms between flips.
     */
    private static final int FLIP_INTERVAL = 6 * 1000;
    /**
     * 500 ms for each slide in or out.
     */
    private static final int DEFAULT_ANIM_DURATION = 500;
    private int textSize = -1;
    private int textColor = -1;
    /**
     * Records whether the colour attribute was given, because any int, including -1, is a valid
     * colour.
     */
    private boolean hasTextColor;
    private TrafficFlipperAdapter mAdapter;

    public TrafficNoticeView(Context context) {
        super(context);
        initView();
    }

    /**
     * Only this constructor reads the styled attributes.
     */
    public TrafficNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NoticeView);
        // Without the attribute this stays -1, so the adapter keeps the layout size.
        textSize = typedArray.getDimensionPixelSize(R.styleable.NoticeView_noticeItemTextSize, textSize);
        textColor = typedArray.getColor(R.styleable.NoticeView_noticeItemTextColor, textColor);
        hasTextColor = typedArray.hasValue(R.styleable.NoticeView_noticeItemTextColor);
        typedArray.recycle();

        // Runs after the attributes are read so that initView can pass them to the adapter.
        initView();
    }

    private void initView() {
        setFlipInterval(FLIP_INTERVAL);
        //start animation
        int transValue = DensityUtils.dpToPixel(getContext(), 40f);
        // The null target is filled in by the flipper with each child it animates.
        ObjectAnimator animIn = ObjectAnimator.ofFloat(null, "translationY", transValue, 0f);
        animIn.setDuration(DEFAULT_ANIM_DURATION);
        setInAnimation(animIn);
        //end animation
        ObjectAnimator animOut = ObjectAnimator.ofFloat(null, "translationY", 0f, -transValue);
        animOut.setDuration(DEFAULT_ANIM_DURATION);
        setOutAnimation(animOut);
        mAdapter = new TrafficFlipperAdapter();
        if (textSize != -1) {
            mAdapter.setTextSize(textSize);
        }
        if (hasTextColor) {
            mAdapter.setTextColor(textColor);
        }
        setAdapter(mAdapter);
    }

    public void setData(List<String> data) {
        // Stopped before the list changes; with empty data it stays stopped.
        stopFlipping();
        mAdapter.setData(data);
        if (!ListUtils.isEmpty(data)) {
            // a single item is not flipped
            if (data.size() == 1) {
                stopFlipping();
            } else {
                // Two or more items, for example three, advance one every 6 seconds.
                startFlipping();
            }
        }
    }

}
