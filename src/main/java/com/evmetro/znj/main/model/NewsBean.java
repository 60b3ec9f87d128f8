package com.evmetro.znj.main.model;

import com.evmetro.znj.advert.model.AdInfo;

import java.util.List;

/**
 * The first screen of a news list: the ads shown above it, its first page of articles and the
 * server time the article times are shown against.
 */
public class NewsBean {

    private final List<AdInfo> adInfos;
    private final List<NewsArticle> articles;
    private final long serverTime;

    public NewsBean(List<AdInfo> adInfos, List<NewsArticle> articles, long serverTime) {
        this.adInfos = adInfos;
        this.articles = articles;
        this.serverTime = serverTime;
    }

    public List<AdInfo> getAdInfos() {
        return adInfos;
    }

    public List<NewsArticle> getArticles() {
        return articles;
    }

    public long getServerTime() {
        return serverTime;
    }
}
