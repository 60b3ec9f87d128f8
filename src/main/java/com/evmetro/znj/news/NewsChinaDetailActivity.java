package com.evmetro.znj.news;

/**
 * A search-engine news article (articleType 1): the same screen as a local article, which the
 * presenter fills with the prepared remote page instead; such articles take no comments.
 */
public class NewsChinaDetailActivity extends NewsDetailActivity {
}
