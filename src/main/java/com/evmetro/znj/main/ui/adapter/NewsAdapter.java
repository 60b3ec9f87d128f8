/*
 * Pages the news screen by category. The page count, each page's fragment and each page's title
 * all index one category list, so page n's fragment and title both come from category n.
 */
package com.evmetro.znj.main.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evmetro.znj.main.model.NewsCategory;
import com.evmetro.znj.main.ui.fragment.NewsChildFragment;

import java.util.List;

/**
 * One news page per category, titled with the category's title.
 */
public class NewsAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference, so a later change to this list shows only after the pager is told its
     * data changed.
     */
    private List<NewsCategory> mCategories;

    public NewsAdapter(FragmentManager fm, List<NewsCategory> categories) {
        super(fm);
        mCategories = categories;
    }

    @Override
    public Fragment getItem(int position) {
        return NewsChildFragment.newInstance(mCategories.get(position));
    }

    @Override
    public int getCount() {
        return mCategories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mCategories.get(position).getTitle();
    }
}
