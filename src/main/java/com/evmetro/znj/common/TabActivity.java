package com.evmetro.znj.common;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.evmetro.znj.R;

import java.util.List;

/**
 * A screen of tabbed pages under a toolbar: the toolbar shows getActivityTitle(), the tabs
 * getPageTitles(), the pager getFragments(). Its layout (activity_tab, or a subclass's own with the
 * same ids: toolbar, tab_layout, and tab_pager inside a LinearLayout) is set by setContentView().
 */
public abstract class TabActivity extends BaseActivity {

    protected ToolbarActionbar mToolbar;
    protected TabLayout mTabLayout;
    protected ViewPager mPager;
    protected TabPagerAdapter tabPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar = findViewById(R.id.toolbar);
        mTabLayout = findViewById(R.id.tab_layout);
        mPager = findViewById(R.id.tab_pager);
        mToolbar.setTitle(getActivityTitle());
        setViewPagerMargins((LinearLayout.LayoutParams) mPager.getLayoutParams());
        tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), getFragments(), getPageTitles());
        mPager.setAdapter(tabPagerAdapter);
        mTabLayout.setupWithViewPager(mPager);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_tab);
    }

    protected abstract int getActivityTitle();

    protected abstract List<String> getPageTitles();

    protected abstract List<BaseFragment> getFragments();

    /**
     * Lets a screen adjust the pager's margins before the pages are attached.
     */
    protected void setViewPagerMargins(LinearLayout.LayoutParams viewPagerParams) {
    }

    /**
     * One page per fragment, titled by the matching page title.
     */
    public static class TabPagerAdapter extends FragmentPagerAdapter {

        private final List<BaseFragment> fragments;
        private final List<String> titles;

        public TabPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        /**
         * The fragment the pager shows at the position (the one already added, if any).
         */
        public Fragment getFragment(ViewPager pager, int position) {
            return (Fragment) instantiateItem(pager, position);
        }
    }
}
