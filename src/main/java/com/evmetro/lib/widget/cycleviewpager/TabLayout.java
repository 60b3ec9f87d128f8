package com.evmetro.lib.widget.cycleviewpager;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The design library's tab strip (tabs, setupWithViewPager, tab listeners, MODE_FIXED and
 * MODE_SCROLLABLE), under the name the layouts use.
 */
public class TabLayout extends android.support.design.widget.TabLayout {

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
