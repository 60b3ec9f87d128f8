/*
 * Shows one web page in the app's web view and titles its bar. The intent's data URI is loaded as
 * given; otherwise a resourcesId extra is appended to the resource page address; with neither,
 * nothing loads. onCreate sets up the title, then the share icon, then the page, in that order.
 * Back steps through the page's history before leaving, and onDestroy releases the web view.
 */
package com.evmetro.znj.common.html5;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.common.html5.widget.X5WebView;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.ShareUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * A web page: the intent's data url, or the H5 page of an ad's resource ("resourcesId"). The
 * title is the "title" extra when given, else the page's own; with a share item ("html5Item") the
 * bar offers WeChat sharing.
 */
public class Html5Activity extends BaseActivity {

    /**
     * getPageUrl appends the resourcesId extra directly after the "=", so id 42 loads this address
     * ending in resourcesId=42.
     */
    private static final String RESOURCE_PAGE_URL = Constants.Host.ROOT_URL + "gdmmH5/detail?resourcesId=";

    private ToolbarActionbar mToolbar;
    private X5WebView mWebView;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_html5);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar = findViewById(R.id.toolbar);
        mWebView = findViewById(R.id.html5_webview);
        // Final so the chrome client below can read it: a non-empty extra keeps its title for the
        // whole life of the screen, whatever pages load.
        final String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            mToolbar.setTitle(title);
        }
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // Only applies when no title extra was given; a null page title leaves the bar
                // unchanged, and a later page's title can still replace an earlier one.
                if (TextUtils.isEmpty(title) && pageTitle != null) {
                    mToolbar.setTitle(pageTitle);
                }
            }
        });
        // Read once here, and the share dialog gets this same item, so what is shared is fixed at
        // launch rather than taken from the page being shown.
        final Html5ShareItem shareItem = getIntent().getParcelableExtra("html5Item");
        if (shareItem != null) {
            mToolbar.setUpRigthIcon(R.drawable.ic_share, v -> share(shareItem));
        }
        // Loaded last, after the chrome client is set, so the first page's title reaches
        // onReceivedTitle.
        String url = getPageUrl();
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * The data URI wins; a resourcesId extra counts only when there is no data. A null result
     * means there is nothing to load, and onCreate skips loadUrl.
     */
    private String getPageUrl() {
        Uri data = getIntent().getData();
        if (data != null) {
            return data.toString();
        }
        String resourcesId = getIntent().getStringExtra("resourcesId");
        return TextUtils.isEmpty(resourcesId) ? null : RESOURCE_PAGE_URL + resourcesId;
    }

    /**
     * Both targets get the same four values from the item; the dialog choice decides which one is
     * used.
     */
    private void share(final Html5ShareItem item) {
        DialogUtil.showShareDialog(this, new DialogUtil.OnShareListener() {
            @Override
            public void shareToWeChatFriend() {
                ShareUtil.getInstance().shareToWeChatSession(item.getShareUrl(), item.getTitle(),
                        item.getContent(), item.getImgUrl());
            }

            @Override
            public void shareToWeChatFriendCircle() {
                ShareUtil.getInstance().shareToWeChatTimeline(item.getShareUrl(), item.getTitle(),
                        item.getContent(), item.getImgUrl());
            }
        });
    }

    /**
     * Goes back in the page's history first.
     */
    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
