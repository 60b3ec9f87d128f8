/*
 * A vertical ticker that flips through notices via GovFlipperAdapter every six seconds. Each new
 * view slides up 40 dp into place over 500 ms while the old one slides up and out. Text size and
 * color come from styled attributes and reach the adapter only when set. setData stops flipping,
 * swaps the list and resumes only for more than one notice.
 */
package com.evmetro.znj.gov.home.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.AdapterViewFlipper;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;

import java.util.List;

public class GovNoticeView extends AdapterViewFlipper {

    private static final int DEFAULT_ANIM_DURATION = 500;
    private static final int FLIP_INTERVAL = 6000;

    private GovFlipperAdapter mAdapter;

    /**
     * -1 marks an unset size.
     */
    private int textSize = -1;
    private int textColor = -1;
    /**
     * Kept apart from textColor because -1 is also a real color, opaque white, so the color value
     * alone cannot mark an unset color.
     */
    private boolean hasTextColor;

    public GovNoticeView(Context context) {
        super(context);
        initView();
    }

    public GovNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Index 1 of NoticeView is read as the text size and index 0 as the color. The size keeps
        // -1 when the attribute is absent.
        final TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.NoticeView);
        textSize = styledAttrs.getDimensionPixelSize(1, textSize);
        textColor = styledAttrs.getColor(0, textColor);
        hasTextColor = styledAttrs.hasValue(0);
        styledAttrs.recycle();

        initView();
    }

    private void initView() {
        setFlipInterval(FLIP_INTERVAL);
        int translateValue = DensityUtils.dpToPixel(getContext(), 40);
        // The animators get no target here; the flipper applies them to each view it brings in or
        // takes out.
        ObjectAnimator inAnim = ObjectAnimator.ofFloat(null, "translationY", translateValue, 0);
        inAnim.setDuration(DEFAULT_ANIM_DURATION);
        setInAnimation(inAnim);
        ObjectAnimator outAnim = ObjectAnimator.ofFloat(null, "translationY", 0, -translateValue);
        outAnim.setDuration(DEFAULT_ANIM_DURATION);
        setOutAnimation(outAnim);
        mAdapter = new GovFlipperAdapter();
        // An attribute that was not set leaves the adapter's own default.
        if (textSize != -1) {
            mAdapter.setTextSize(textSize);
        }
        if (hasTextColor) {
            mAdapter.setTextColor(textColor);
        }
        setAdapter(mAdapter);
    }

    public void setOnItemClickListener(GovFlipperAdapter.OnClickListener onClickListener) {
        mAdapter.setOnClickListener(onClickListener);
    }

    public void setData(final List<GovNotice> data) {
        // Stopping first keeps the flipper from advancing while the adapter swaps its data.
        stopFlipping();
        mAdapter.setData(data);
        if (!ListUtils.isEmpty(data)) {
            // A single notice stays still, and an empty or null list also leaves flipping stopped.
            if (data.size() == 1) {
                stopFlipping();
            } else {
                startFlipping();
            }
        }
    }
}
