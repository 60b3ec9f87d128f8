/*
 * Shows a user's posts in a pull-to-refresh list with paged loading and an empty-state text.
 * setData installs the first page, replaces the adapter's contents and resets the page counter to
 * 1. Pulling at the end asks the presenter for the next page, and the answer comes back through
 * showNextPage or showWhenError. setData may run before or after the view exists, so both setData
 * and onViewCreated set the visibility from mPostList. setNum passes a post count up to the parent
 * tab fragment given through setParent.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.mainpage.adapter.FMPostAdapter;
import com.evmetro.znj.mine.mainpage.model.PostItemBean;
import com.evmetro.znj.mine.mainpage.presenter.contract.MainPageContract;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

public class MyPageFMPostFragment
        extends BaseFragment<MainPageContract.Presenter>
        implements MainPageContract.FMPostView {

    /**
     * Also kept here, beside the base class's copy, so the refresh listener and the empty-text
     * choice can reach the presenter.
     */
    private MainPageContract.Presenter mPresenter;
    private List<PostItemBean> mPostList;
    private RecyclerView mRecycler;
    private FMPostAdapter mAdapter = new FMPostAdapter();
    private MyPageFMFragment parent;
    /**
     * The last page loaded. It is 0 until setData runs, so a pull before any data asks for page 1.
     */
    private int mCurrentPage;

    @BindView(R.id.my_page_post_and_reply_recycler)
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;

    @BindView(R.id.my_page_no_data)
    TextView nodata;

    public static MyPageFMPostFragment newInstance() {
        return new MyPageFMPostFragment();
    }

    @Override
    public void setPresenter(MainPageContract.Presenter presenter) {
        super.setPresenter(presenter);
        mPresenter = presenter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // PULL_FROM_END means only a pull at the bottom of the list fires onRefresh, so a pull
        // loads the next page.
        mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mPresenter.getMainPageFMPost(mCurrentPage + 1, MyPageFMPostFragment.this);
            }
        });
        mRecycler = mPullToRefreshRecyclerView.getRefreshableView();
        mRecycler.setLayoutManager(new LinearLayoutManager(view.getContext()));
        int divideHeight = DensityUtils.dpToPixel(getContext(), 10);
        Drawable divider = DrawableUtils.makeDividerHorizontal(divideHeight, 0, 0, 0xFFF5F5F5);
        mRecycler.addItemDecoration(new ComposeDividerItemDecoration(divider, null));
        mRecycler.setAdapter(mAdapter);
        // Without a presenter the empty text keeps its layout value. With one, the text is chosen
        // by comparing the presenter's uid with the logged-in uid.
        if (mPresenter != null) {
            nodata.setText(mPresenter.getUid() == LoginManager.getUid() ? "还没有发布过动态" : "TA还没有发布过动态");
        }

        // Applies the state from any setData call made before the views were bound.
        nodata.setVisibility(ListUtils.isEmpty(mPostList) ? View.VISIBLE : View.GONE);
        mRecycler.setVisibility(ListUtils.isEmpty(mPostList) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_page_post_and_reply_content;
    }

    @Override
    public void showLoading() {
        if (mProgressUtil != null) {
            mProgressUtil.showLoading(getContext(), false);
        }
    }

    public void setData(List<PostItemBean> posts) {
        mPostList = posts;
        mAdapter.setData(mPostList, false);
        // These null checks cover calls made before onViewCreated, which later sets the visibility
        // from mPostList.
        if (nodata != null) {
            nodata.setVisibility(ListUtils.isEmpty(mPostList) ? View.VISIBLE : View.GONE);
        }

        if (mRecycler != null) {
            mRecycler.setVisibility(ListUtils.isEmpty(mPostList) ? View.GONE : View.VISIBLE);
        }
        // After setData the page is 1, so the next pull requests page 2.
        mCurrentPage = 1;
    }

    public void setParent(MyPageFMFragment parent) {
        this.parent = parent;
    }

    public MyPageFMFragment getParent() {
        return parent;
    }

    public void setNum(int num) {
        if (getParent() != null) {
            getParent().setPostNum(num);
        }
    }

    @Override
    public void showNextPage(List<PostItemBean> posts) {
        // The counter moves only on a non-empty page. With page 2 loaded, an empty answer to the
        // request for page 3 leaves it at 2, so the next pull asks for page 3 again.
        if (!ListUtils.isEmpty(posts)) {
            mAdapter.setData(posts, true);
            mCurrentPage ++;
        } else {
            ToastUtil.showShortToast(Util.getString(R.string.toast_no_more_data));
        }
        // Stops the refresh indicator in both branches; showWhenError does the same, so a failed
        // load does not leave it running.
        mPullToRefreshRecyclerView.onRefreshComplete();
    }

    @Override
    public void showWhenError() {
        mPullToRefreshRecyclerView.onRefreshComplete();
    }
}
