/*
 * Hosts the community posts and community replies fragments in one container. Switching hides one
 * and shows the other, and the two tab labels are recolored blue for the active tab and gray for
 * the other. The fragments arrive only through newInstance and are held in a plain field. When the
 * fragment is created any other way the array is null, so nothing is added and showFragment does
 * nothing.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.util.Util;

/**
 * The community page of a user's homepage: two tabs, the user's community posts and replies, each
 * a child fragment shown in one container.
 */
public class MyPageCommunityFragment extends BaseFragment {

    /**
     * These labels are not assigned in this class. showCommunityPost reads them during
     * onViewCreated, so they must be set by then.
     */
    TextView mPost;
    TextView mReply;

    private Fragment[] fragments;

    public static MyPageCommunityFragment newInstance(MyPageCommunityPostFragment postFragment,
                                                      MyPageCommunityReplyFragment replyFragment) {
        MyPageCommunityFragment fragment = new MyPageCommunityFragment();
        // Index 0 is posts and index 1 is replies. showFragment expects exactly these two entries.
        fragment.fragments = new Fragment[]{postFragment, replyFragment};
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_page_community_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both children are added only when the child manager has none, so a recreated view that
        // still has its children does not add them twice. commitNow puts them in place before
        // showCommunityPost hides one.
        if (fragments != null && getChildFragmentManager().getFragments().isEmpty()) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.my_page_community_container, fragments[0])
                    .add(R.id.my_page_community_container, fragments[1])
                    .commitNow();
        }
        showCommunityPost();
    }

    void showCommunityPost() {
        mPost.setTextColor(Util.resolveColor(R.color.font_3899ff));
        mReply.setTextColor(Util.resolveColor(R.color.font_color_999999_gray));
        showFragment(0);
    }

    void showCommunityReply() {
        mPost.setTextColor(Util.resolveColor(R.color.font_color_999999_gray));
        mReply.setTextColor(Util.resolveColor(R.color.font_3899ff));
        showFragment(1);
    }

    private void showFragment(int index) {
        if (fragments == null) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // 1 - index picks the other tab: showing 0 hides 1, and showing 1 hides 0.
        transaction.hide(fragments[1 - index]);
        transaction.show(fragments[index]).commit();
    }
}
