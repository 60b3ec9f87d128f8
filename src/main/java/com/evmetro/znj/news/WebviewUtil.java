package com.evmetro.znj.news;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.evmetro.znj.util.NavigationUtil;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;

/**
 * Lets an article page open its pictures: the page's images call lookPhoto(index), which opens
 * the picture viewer on the article's image list.
 */
public class WebviewUtil {

    private static final String JS_NAME = "webviewUtil";
    private static final String LOOK_PHOTO_SCRIPT =
            "javascript:function lookPhoto(i){window." + JS_NAME + ".lookPhoto(i);}";

    private final Activity mActivity;
    private ArrayList<String> mImgStrList = new ArrayList<>();

    public WebviewUtil(Activity activity) {
        mActivity = activity;
    }

    public void setImgStrList(ArrayList<String> imgStrList) {
        mImgStrList = imgStrList;
    }

    /**
     * Gives the page the lookPhoto function each time a page has loaded.
     */
    public void attachTo(WebView webView) {
        webView.addJavascriptInterface(this, JS_NAME);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.loadUrl(LOOK_PHOTO_SCRIPT);
            }
        });
    }

    @JavascriptInterface
    public void lookPhoto(final int index) {
        if (index < 0 || index >= mImgStrList.size()) {
            return;
        }
        mActivity.runOnUiThread(() -> NavigationUtil.toPreviewAlbum(mActivity, mImgStrList, index));
    }
}
