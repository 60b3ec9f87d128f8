/*
 * Adapts a list to a ViewPager with one view per item. instantiateItem asks the subclass's getItem
 * for a view, adds it to the pager and returns that view as the page key; destroyItem removes it.
 * addAll replaces the list and notifies the pager.
 */
package com.evmetro.znj.advert;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager adapter over a list of items, one page each, built by getItem.
 */
public abstract class BaseBannerAdapter<T> extends PagerAdapter {

    protected final Context mContext;
    protected final List<T> items = new ArrayList<>();

    public BaseBannerAdapter(Context context, ViewPager viewPager) {
        mContext = context;
    }

    public T get(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return items.get(position);
    }

    /**
     * Replaces the items.
     */
    public void addAll(List<T> newItems) {
        items.clear();
        // A null list leaves the adapter empty.
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    protected abstract View getItem(int position, ViewGroup container);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getItem(position, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because the key returned by instantiateItem is the view itself.
        return view == object;
    }
}
