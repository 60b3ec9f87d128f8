// Stand-in for SmartRefreshLayout's ClassicsHeader: a plain text line shown at the top while refreshing,
// with the time of the last successful refresh unless that is turned off.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends TextView {

    private boolean enableLastTime = true;
    private Date lastTime;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setBackgroundColor(0xFFEEEEEE);
        setText("正在刷新...");
    }

    public void setEnableLastTime(boolean enable) {
        this.enableLastTime = enable;
    }

    /** Called by SmartRefreshLayout when a refresh starts. */
    public void onStart() {
        String text = "正在刷新...";
        if (enableLastTime && lastTime != null) {
            text += "\n上次更新 " + new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(lastTime);
        }
        setText(text);
    }

    /** Called by SmartRefreshLayout when a refresh ends. */
    public void onFinish(boolean success) {
        if (success) {
            lastTime = new Date();
        }
    }
}
