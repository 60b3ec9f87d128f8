/*
 * Hosts two child fragments, a post list and a reply list, under two tab labels, and switches
 * between them in one container. newInstance gives this fragment both children and points each
 * child back here. The children can then push their counts into the labels through setPostNum and
 * setReplyNum. Once the view exists, both labels are reset to zero and the post tab is shown. Each
 * tab click recolors the labels and calls showFragment, which adds both children on its first run
 * and afterwards only hides one and shows the other.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.znj.R;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.util.Util;

public class MyPageFMFragment extends LazyFragment {

    /**
     * Tags line up by index with the fragments array: 0 for posts, 1 for replies.
     */
    private final String[] TAGS = new String[]{"FMPost", "FMReply"};

    private MyPageFMPostFragment mPostFragment;
    private MyPageFMReplyFragment mReplyFragment;

    @BindView(R.id.my_page_fm_post)
    TextView mPost;

    @BindView(R.id.my_page_fm_reply) TextView mReply;

    @BindView(R.id.my_page_fm_tab)
    View mTab;

    private FragmentTransaction transaction;
    private Fragment[] fragments;
    /**
     * Becomes true after the first transaction adds both children, so the same instances are not
     * added to the container again.
     */
    private boolean hasAdded;

    /**
     * The fragment must be non-null, since setParent is called on it straight away.
     */
    public void setPostFragment(MyPageFMPostFragment fragment) {
        this.mPostFragment = fragment;
        mPostFragment.setParent(this);
    }

    public void setReplyFragment(MyPageFMReplyFragment fragment) {
        this.mReplyFragment = fragment;
        mReplyFragment.setParent(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setPostNum(0);
        setReplyNum(0);
        // Built from the fields newInstance set, so the children must be given before the view is
        // created; if either is missing, showFragment does nothing.
        fragments = new Fragment[]{mPostFragment, mReplyFragment};
        showFMPost();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_page_fm_fragment;
    }

    @Override
    public void fetchData() {

    }

    @OnClick(R.id.my_page_fm_post)
    void showFMPost() {
        mPost.setTextColor(Util.resolveColor(R.color.font_3899ff));
        mReply.setTextColor(Util.resolveColor(R.color.font_color_999999_gray));
        showFragment(0);
    }

    @OnClick(R.id.my_page_fm_reply)
    void showFMReply() {
        mPost.setTextColor(Util.resolveColor(R.color.font_color_999999_gray));
        mReply.setTextColor(Util.resolveColor(R.color.font_3899ff));
        showFragment(1);
    }

    public void setPostNum(int num) {
        mPost.setText(Util.getString(R.string.mine_post, num));
    }

    public void setReplyNum(int num) {
        mReply.setText(Util.getString(R.string.mine_reply, num));
    }

    /**
     * index is 0 or 1, and 1 - index picks the other child. For example, index 1 hides
     * fragments[0] and shows fragments[1].
     */
    void showFragment(int index) {
        if (fragments == null || fragments[0] == null || fragments[1] == null) {
            return;
        }
        // getFragmentManager() is the manager that holds this fragment, not its child manager.
        transaction = getFragmentManager().beginTransaction();
        if (!hasAdded) {
            transaction.add(R.id.my_page_fm_container, fragments[0], TAGS[0]);
            transaction.add(R.id.my_page_fm_container, fragments[1], TAGS[1]);
            hasAdded = true;
        }
        transaction.hide(fragments[1 - index]);
        transaction.show(fragments[index]).commit();
    }

    public static MyPageFMFragment newInstance(MyPageFMPostFragment posisFragment,
                                               MyPageFMReplyFragment replyFragment) {
        MyPageFMFragment myPageCommunityFragment = new MyPageFMFragment();
        myPageCommunityFragment.setPostFragment(posisFragment);
        myPageCommunityFragment.setReplyFragment(replyFragment);
        return myPageCommunityFragment;
    }
}
