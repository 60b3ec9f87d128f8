/*
 * Reads the title and URL extras from the launching intent, and falls back to the built-in
 * agreement title when the title is null or empty.
 */
package com.evmetro.znj.mine.settings.setting.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

/**
 * 用户协议: shows the page of extra key_url under the title of extra key_title.
 */
public class UserAgreementActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_user_agreement);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        String title = getIntent().getStringExtra("key_title");
        if (TextUtils.isEmpty(title)) {
            toolbar.setTitle(R.string.title_activity_user_agreement);
        } else {
            toolbar.setTitle(title);
        }
        WebView webView = findViewById(R.id.user_agreement_web);
        // A WebViewClient keeps links tapped in the page inside this WebView instead of handing
        // them to another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("key_url");
        // With a null or empty URL the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
