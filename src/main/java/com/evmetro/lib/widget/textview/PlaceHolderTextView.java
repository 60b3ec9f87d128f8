package com.evmetro.lib.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose text from the layout is a format template (e.g. "还剩%d次机会"); setTxt fills
 * it with values.
 */
public class PlaceHolderTextView extends TextView {
    private final String mTemplate;

    public PlaceHolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTemplate = getText().toString();
    }

    /**
     * Shows the template filled with the values; without a template the values are shown as they
     * are.
     */
    public void setTxt(Object... values) {
        if (mTemplate.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (Object value : values) {
                builder.append(value);
            }
            setText(builder);
        } else {
            setText(String.format(mTemplate, values));
        }
    }
}
