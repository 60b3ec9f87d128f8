/*
 * A WebView that, on each touch event it receives, asks its ancestors not to intercept the rest of
 * the gesture before running normal WebView handling; the three constructors only pass their
 * arguments through to WebView.
 */
package com.evmetro.znj.gov.civilianpeople.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class TouchyWebView extends WebView {
    public TouchyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchyWebView(Context context) {
        super(context);
    }

    public TouchyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //阻止父容器拦截触摸事件，使webview嵌套在scrollview中时由webview自行处理滑动
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event);
    };

}
