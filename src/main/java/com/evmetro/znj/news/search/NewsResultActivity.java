/*
 * Shows news search results for the keyword in the "key_keyword" extra. It fills the search bar
 * with that keyword and places a list-type NewsChildFragment for it. Each keyword later submitted
 * from the bar replaces the fragment with one for the new keyword. Cancel closes the screen.
 */
package com.evmetro.znj.news.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.main.model.NewsCategory;
import com.evmetro.znj.main.ui.fragment.NewsChildFragment;
import com.evmetro.znj.search.widget.ResultHomeTitleLayout;

/**
 * 新闻搜索结果: the articles found for key_keyword, listed as on the News tab; a keyword sent from
 * the search bar here searches again.
 */
public class NewsResultActivity extends BaseActivity implements ResultHomeTitleLayout.ResultHomeTitleEventListener {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_news_result);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String keyword = getIntent().getStringExtra("key_keyword");
        ResultHomeTitleLayout titleLayout = findViewById(R.id.news_result_title);
        titleLayout.setTypeVisible(false);
        titleLayout.setEditHint(R.string.news_search_hint);
        // The bar starts out showing the keyword that opened the screen.
        titleLayout.setKeyWord(keyword);
        titleLayout.setEventListener(this);
        // The first results load through the same path as later searches.
        inputSearchKey(keyword);
    }

    @Override
    public void cancelClick() {
        finish();
    }

    @Override
    public void inputSearchKey(String key) {
        // An empty or null keyword leaves the current results in place.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // a list (not web) category of the keyword's articles
        NewsCategory category = new NewsCategory();
        category.setKeyword(key);
        category.setLinkType("0");
        // replace swaps out the previous keyword's list, so only the latest search is shown.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.news_result_list, NewsChildFragment.newInstance(category)).commit();
    }
}
