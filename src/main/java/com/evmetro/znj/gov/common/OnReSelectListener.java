package com.evmetro.znj.gov.common;

/**
 * A page that reacts when its tab (or title) is selected again, e.g. by scrolling back to the top.
 */
public interface OnReSelectListener {
    void onReSelect();
}
