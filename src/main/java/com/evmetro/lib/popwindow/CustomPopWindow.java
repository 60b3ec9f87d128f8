package com.evmetro.lib.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow around a content view, built with PopupWindowBuilder.
 */
public class CustomPopWindow {
    private final PopupWindow mPopupWindow;
    private final View mContentView;

    private CustomPopWindow(PopupWindowBuilder builder) {
        mContentView = builder.contentView;
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, builder.focusable);
        // Outside touches reach the window only when it has a background.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(builder.outsideTouchable);
    }

    /**
     * Shows the popup under the anchor with the right edges lined up, so it stays on screen for an
     * anchor at the right of a title bar.
     */
    public CustomPopWindow showAsDropDownZheng(View anchor) {
        mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int xOffset = anchor.getWidth() - mContentView.getMeasuredWidth();
        mPopupWindow.showAsDropDown(anchor, xOffset, 0);
        return this;
    }

    public void dissmiss() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public static class PopupWindowBuilder {
        private View contentView;
        private boolean focusable;
        private boolean outsideTouchable;

        public PopupWindowBuilder(Context context) {
        }

        public PopupWindowBuilder setView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
