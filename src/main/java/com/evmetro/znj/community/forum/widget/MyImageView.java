/*
 * Shows its image clipped to a circle through the drawee hierarchy's rounding parameters.
 */
package com.evmetro.znj.community.forum.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A round image (avatar) loaded from a URL with setImageURI(String).
 */
public class MyImageView extends SimpleDraweeView {

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Both constructors call this, so the circle applies whether the view is inflated with or
     * without a style.
     */
    private void init() {
        getHierarchy().setRoundingParams(RoundingParams.asCircle());
    }
}
