package com.evmetro.znj.login.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.evmetro.lib.view.PatternView;

/**
 * The pattern grid of the unlock login page.
 */
public class UnLockView extends PatternView {

    public UnLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
