package com.evmetro.znj.news;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.main.model.NewsCategory;
import com.evmetro.znj.main.ui.fragment.NewsChildFragment;

/**
 * 新闻专题列表: the articles of the subject article key_subject_news, listed as on the News tab.
 */
public class NewsSubjectListActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_news_subject_list);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_news_subject_list);
        // a list (not web) category of the subject's articles
        NewsCategory category = new NewsCategory();
        category.setSubjectArticleId(getIntent().getStringExtra("key_subject_news"));
        category.setLinkType("0");
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.news_subject_list, NewsChildFragment.newInstance(category)).commit();
    }
}
