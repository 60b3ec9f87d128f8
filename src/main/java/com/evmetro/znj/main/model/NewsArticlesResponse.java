package com.evmetro.znj.main.model;

import java.util.List;

/**
 * One page of a news article list.
 */
public class NewsArticlesResponse {

    private List<NewsArticle> articleList;

    public List<NewsArticle> getArticleList() {
        return articleList;
    }
}
