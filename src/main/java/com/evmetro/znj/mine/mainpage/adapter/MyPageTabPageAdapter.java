/*
 * Builds a two-section tab pager whose titles come from a copied string list, and builds each
 * page's fragment on first request from child fragments handed in through setters. The page count
 * follows the title list, so a null or empty list gives no pages. The presenter reference is only
 * held here for callers to store and read back.
 */
package com.evmetro.znj.mine.mainpage.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evmetro.znj.mine.mainpage.presenter.MainPagePresenter;
import com.evmetro.znj.mine.mainpage.ui.MyPageCommunityFragment;
import com.evmetro.znj.mine.mainpage.ui.MyPageCommunityPostFragment;
import com.evmetro.znj.mine.mainpage.ui.MyPageCommunityReplyFragment;
import com.evmetro.znj.mine.mainpage.ui.MyPageFMFragment;
import com.evmetro.znj.mine.mainpage.ui.MyPageFMPostFragment;
import com.evmetro.znj.mine.mainpage.ui.MyPageFMReplyFragment;

import java.util.ArrayList;
import java.util.List;

public class MyPageTabPageAdapter extends FragmentPagerAdapter {
    private MyPageFMPostFragment mFMPostFragment;
    private MyPageFMReplyFragment mFMReplyFragment;
    private MyPageCommunityFragment mCommunityFragment;

    /**
     * The adapter keeps its own list, so later adds or removes on the caller's list do not change
     * the page count.
     */
    private final List<String> items = new ArrayList<>();
    private MainPagePresenter presenter;

    public MyPageTabPageAdapter(FragmentManager fm, List<String> items) {
        super(fm);
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position must be below getCount(), or the list throws IndexOutOfBoundsException.
        return items.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it holds no fragment for that position, so
        // the FM post and reply fragments passed here are the ones set when the page is first
        // created; call the setters before that.
        // Page 0 is FM, page 1 is community; the community children are passed the same way.
        if (position == 0) {
            return  MyPageFMFragment.newInstance(mFMPostFragment, mFMReplyFragment);
        }
        // Every position other than 0 reaches this line, so with three titles both pages 1 and 2
        // get a community fragment.
        return MyPageCommunityFragment.newInstance(mCommunityPostFragment, mCommunityReplyFragment);
    }

    public void setFMPostFragment(MyPageFMPostFragment fragment) {
        mFMPostFragment = fragment;
    }

    public void setFMReplyFragment(MyPageFMReplyFragment fragment) {
        mFMReplyFragment = fragment;
    }

    private MyPageCommunityPostFragment mCommunityPostFragment;

    public void setCommunityPostFragment(MyPageCommunityPostFragment fragment) {
        mCommunityPostFragment = fragment;
    }

    private MyPageCommunityReplyFragment mCommunityReplyFragment;

    public void setCommunityReplyFragment(MyPageCommunityReplyFragment fragment) {
        mCommunityReplyFragment = fragment;
    }
    /**
     * Nothing in this adapter reads the presenter; getPresenter returns whatever was last set, or
     * null before any call.
     */
    public void setPresenter(MainPagePresenter presenter) {
        this.presenter = presenter;
    }

    public MainPagePresenter getPresenter() {
        return this.presenter;
    }
}
