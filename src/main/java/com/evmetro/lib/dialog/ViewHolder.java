package com.evmetro.lib.dialog;

import android.view.View;

/**
 * Content of a DialogPlus given as a ready view.
 */
public class ViewHolder {
    private final View contentView;

    public ViewHolder(View contentView) {
        this.contentView = contentView;
    }

    public View getView() {
        return contentView;
    }
}
