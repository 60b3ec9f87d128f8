package com.evmetro.stub;

/** News: channels, lists, articles, comments. */
public final class NewsApi implements Area {

    @Override
    public void register(Router router) {
    }
}
