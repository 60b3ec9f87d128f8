/*
 * Feeds a ViewPager one fragment per title in the given list, and uses that same title as the tab
 * label. Each page is a centred text view showing its title. The title is passed through the
 * fragment's arguments, so it survives the fragment being recreated.
 */
package com.evmetro.znj.community.forum.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * One page per tab title of a forum module's page.
 */
public class ForumHomePageAdapter extends FragmentPagerAdapter {

    private final List<String> mTitles;

    public ForumHomePageAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        // The list is held, not copied. getCount follows its current size, so any change to the
        // list must be followed by notifyDataSetChanged.
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager calls this only when it has no fragment for this position yet; it keeps and
        // reuses the fragments it has made.
        return PageFragment.newInstance(mTitles.get(position));
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    /**
     * A plain page naming its tab.
     */
    public static class PageFragment extends Fragment {
        private static final String ARG_TITLE = "title";

        static PageFragment newInstance(String title) {
            Bundle args = new Bundle();
            args.putString(ARG_TITLE, title);
            PageFragment fragment = new PageFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            TextView view = new TextView(inflater.getContext());
            view.setGravity(Gravity.CENTER);
            view.setText(getArguments().getString(ARG_TITLE));
            return view;
        }
    }
}
