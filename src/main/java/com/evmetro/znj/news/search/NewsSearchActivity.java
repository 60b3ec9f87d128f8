/*
 * Entry screen for news search. The search bar collects a keyword, and submitting it opens the
 * result screen with that keyword in "key_keyword", the extra NewsResultActivity reads. Cancel
 * closes the screen.
 */
package com.evmetro.znj.news.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.search.widget.ResultHomeTitleLayout;
import com.evmetro.znj.util.NavigationUtil;

/**
 * 新闻搜索: a keyword typed in the search bar opens its results.
 */
public class NewsSearchActivity extends BaseActivity implements ResultHomeTitleLayout.ResultHomeTitleEventListener {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_news_search);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResultHomeTitleLayout titleLayout = findViewById(R.id.news_search_title);
        titleLayout.setTypeVisible(false);
        titleLayout.setEditHint(R.string.news_search_hint);
        titleLayout.setEventListener(this);
    }

    @Override
    public void cancelClick() {
        finish();
    }

    @Override
    public void inputSearchKey(String key) {
        // Empty or null input opens nothing.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_keyword", key);
        // This screen stays open underneath the result screen.
        NavigationUtil.toNewsSearchResult(this, bundle);
    }
}
