package com.evmetro.znj.news.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

import java.util.List;

/**
 * The items of a menu dropping from the top right: one row per name with its icon, tagged with
 * its index (Integer) for the click listener.
 */
public class RightPopLayout extends LinearLayout {

    public RightPopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * icons holds a drawable per name, in the same order; menuWidth is in pixels and offsetY the
     * space above the first row.
     */
    public void showContent(List<String> names, TypedArray icons, int menuWidth, int offsetY,
                            OnClickListener listener) {
        removeAllViews();
        setPadding(0, offsetY, 0, 0);
        int padding = Util.getDimensionPixelSize(R.dimen.dp_10);
        for (int i = 0; i < names.size(); i++) {
            TextView item = new TextView(getContext());
            item.setText(names.get(i));
            item.setTextColor(Util.resolveColor(R.color.common_text_dark));
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(padding, padding, padding, padding);
            item.setCompoundDrawablePadding(padding);
            item.setCompoundDrawablesWithIntrinsicBounds(icons.getDrawable(i), null, null, null);
            item.setBackgroundColor(Util.resolveColor(R.color.white));
            item.setTag(i);
            item.setOnClickListener(listener);
            addView(item, new LayoutParams(menuWidth, LayoutParams.WRAP_CONTENT));
        }
        icons.recycle();
    }
}
