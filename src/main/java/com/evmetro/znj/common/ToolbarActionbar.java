/*
 * Builds the title bar from one inflated layout and offers setters that change its parts directly:
 * title text and colour, bar colour, divider, back icon and visibility, and a right text or icon
 * that become visible once configured. A back click first goes to the OnBackListener. Unless that
 * returns true, it walks the context chain to the hosting activity and calls its onBackPressed. Ad
 * requests are forwarded to the embedded CommonAdView, while setAdViewVisible only toggles its
 * container, so both are needed for ads to appear.
 */
package com.evmetro.znj.common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

/**
 * The screens' title bar: back button (toolbar_left), centred title (toolbar_title), an optional
 * right text or right icon (toolbar_right), a bottom divider, and below it an ad strip
 * (CommonAdView) shown once setAdViewVisible(true) and ads arrive. The back button goes back in the
 * hosting activity unless an OnBackListener handles it.
 */
public class ToolbarActionbar extends LinearLayout {

    public interface OnBackListener {
        /**
         * @return true when the tap was handled; false lets the activity go back
         */
        boolean onBackPressed(View v);
    }

    private final View mBar;
    private final ImageView mLeft;
    private final TextView mTitle;
    private final TextView mRightText;
    private final ImageView mRightIcon;
    private final View mDivider;
    private final View mAdContainer;
    private final CommonAdView mAdView;
    private OnBackListener mOnBackListener;

    public ToolbarActionbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflating with attachToRoot set to true places the layout's views inside this
        // LinearLayout, so the findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.layout_toolbar_actionbar, this, true);
        mBar = findViewById(R.id.toolbar_bar);
        mLeft = findViewById(R.id.toolbar_left);
        mTitle = findViewById(R.id.toolbar_title);
        mRightText = findViewById(R.id.toolbar_right_text);
        mRightIcon = findViewById(R.id.toolbar_right);
        mDivider = findViewById(R.id.toolbar_divider);
        mAdContainer = findViewById(R.id.toolbar_ad_container);
        mAdView = findViewById(R.id.toolbar_ad_view);
        mLeft.setOnClickListener(v -> {
            if (mOnBackListener != null && mOnBackListener.onBackPressed(v)) {
                return;
            }
            // getContext() may be a wrapper around the activity, so findActivity unwraps it; if no
            // activity is found, the tap does nothing.
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.onBackPressed();
            }
        });
    }

    public void setTitle(int titleRes) {
        mTitle.setText(titleRes);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setTitle(int titleRes, int colorRes) {
        mTitle.setText(titleRes);
        mTitle.setTextColor(Util.resolveColor(colorRes));
    }

    public void hideDivider() {
        mDivider.setVisibility(GONE);
    }

    public void setActionBarBg(int colorRes) {
        mBar.setBackgroundColor(Util.resolveColor(colorRes));
    }

    public void setBackVisibility(boolean visible) {
        // INVISIBLE rather than GONE keeps the back button's space in the layout.
        mLeft.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setLefDrawable(int drawableRes) {
        mLeft.setImageResource(drawableRes);
    }

    public void setOnBackListener(OnBackListener listener) {
        mOnBackListener = listener;
    }

    public void setRightText(String text, int colorRes, OnClickListener listener) {
        mRightText.setText(text);
        mRightText.setTextColor(Util.resolveColor(colorRes));
        mRightText.setOnClickListener(listener);
        mRightText.setVisibility(VISIBLE);
    }

    public void setRightText(int textRes, int colorRes, int textSizePx, OnClickListener listener) {
        setRightText(getContext().getString(textRes), colorRes, listener);
        // The size is in raw pixels, so callers pass a pixel value, not sp. It is set after
        // delegating to the String overload, which leaves the size unchanged.
        mRightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
    }

    public void setUpRigthIcon(int drawableRes, OnClickListener listener) {
        mRightIcon.setImageResource(drawableRes);
        mRightIcon.setOnClickListener(listener);
        mRightIcon.setVisibility(VISIBLE);
    }

    /**
     * Loads the ads of the given place into the strip under the bar.
     */
    public void sendAdRequest(String module, String code, String position) {
        mAdView.sendAdRequest(module, code, position);
    }

    public void setAdViewVisible(boolean visible) {
        // Only the container's visibility changes; CommonAdView still hides itself while it has no
        // ads, so the strip stays empty until a request returns ads.
        mAdContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    private static Activity findActivity(Context context) {
        // Unwraps nested ContextWrappers one base context at a time until an Activity appears. A
        // context that is not a wrapper ends the loop, returning null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
