/*
 * Lists the forum modules the logged-in user follows and reloads them on each onResume.
 * loadFollows is the single entry. When logged out, it empties the list and turns mHint into a
 * login prompt; tapping it starts login and reloads on callback. When logged in, it asks
 * ForumFocusPresenter for the data, which comes back through showContent. A tapped row goes to the
 * presenter's check, and onDestroyView releases the presenter's subscriptions.
 */
package com.evmetro.znj.main.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.community.follow.ForumFocusContract;
import com.evmetro.znj.community.follow.ForumFocusPresenter;
import com.evmetro.znj.community.follow.bean.ForumModuleChildItem;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.interfaces.OnLoginListener;
import com.evmetro.znj.util.NavigationUtil;
import com.twiceyuan.commonadapter.library.LayoutId;
import com.twiceyuan.commonadapter.library.ViewId;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;

import java.util.List;

/**
 * 社区 (the community screen's content): the forum modules the user follows, loaded again each
 * time it shows; a tap opens a module the user may browse. Logged out, it asks to log in.
 */
public class CommunityFragment extends BaseFragment<ForumFocusContract.Presenter> implements ForumFocusContract.View {

    /**
     * Created in onViewCreated, which runs before onResume and before any loadFollows call.
     */
    private ForumFocusPresenter mPresenter;
    private CommonAdapter<ForumModuleChildItem, ForumHolder> mAdapter;
    /**
     * Serves both states: the login prompt when logged out, and the empty-list note when logged in
     * and nothing is followed.
     */
    private TextView mHint;

    public static CommunityFragment newInstance() {
        return new CommunityFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter = new ForumFocusPresenter(getActivity(), this);
        mHint = view.findViewById(R.id.community_follow_hint);
        mHint.setOnClickListener(v -> NavigationUtil.toLogin(new OnLoginListener() {
            @Override
            public void callBack() {
                loadFollows();
            }
        }));
        RecyclerView list = view.findViewById(R.id.community_follow_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CommonAdapter<>(getActivity(), ForumHolder.class);
        mAdapter.setOnItemClickListener((position, item) -> mPresenter.check(item));
        list.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFollows();
    }

    private void loadFollows() {
        if (!LoginManager.checkLoginState()) {
            // Clearing and notifying here removes follows that a previous logged-in session left
            // in the adapter.
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
            mHint.setText(R.string.forum_follow_login);
            mHint.setVisibility(View.VISIBLE);
            return;
        }
        // Every reload calls refreshPage before getData, and the result arrives in showContent.
        mPresenter.refreshPage();
        mPresenter.getData();
    }

    @Override
    public void showContent(List<ForumModuleChildItem> list, boolean append) {
        // append false replaces the rows; append true adds a further page after them.
        if (!append) {
            mAdapter.clear();
        }
        mAdapter.addAll(list);
        mAdapter.notifyDataSetChanged();
        mHint.setText(R.string.forum_follow_empty);
        // The empty message is always set, but the hint shows only when the adapter holds no rows
        // afterwards, for example when the first result has zero follows.
        mHint.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Subscriptions are released together with the view, since showContent works on mAdapter
        // and mHint.
        mPresenter.unSubscribe();
        super.onDestroyView();
    }

    /**
     * The row layout and view ids come from these annotations, which the CommonAdapter library
     * reads.
     */
    @LayoutId(R.layout.item_forum_row)
    public static class ForumHolder extends CommonHolder<ForumModuleChildItem> {
        @ViewId(R.id.tv_title)
        TextView tvTitle;
        @ViewId(R.id.tv_desc)
        TextView tvDesc;

        @Override
        public void bindData(ForumModuleChildItem data) {
            tvTitle.setText(data.getName());
            tvDesc.setText(data.getDescription());
        }
    }
}
