/*
 * Shows a user's replies in a pull-to-refresh list with paged loading and an empty-state text.
 * setData supplies the first page, replaces what the adapter holds and sets the page counter to 1.
 * A pull at the bottom asks the presenter for the following page, and the result arrives in
 * showNextPage or showWhenError. Because setData can come before the views are bound,
 * onViewCreated sets the visibility again from mReplyList. setNum sends a reply count to the
 * parent tab fragment so its reply label shows it.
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
import com.evmetro.znj.mine.mainpage.adapter.FMReplyAdapter;
import com.evmetro.znj.mine.mainpage.model.ReplyItemBean;
import com.evmetro.znj.mine.mainpage.presenter.contract.MainPageContract;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

public class MyPageFMReplyFragment
        extends BaseFragment<MainPageContract.Presenter>
        implements MainPageContract.FMReplyView {

    /**
     * Stored here as well as in the base class so the refresh callback and the empty-text check
     * can use it.
     */
    private MainPageContract.Presenter mPresenter;
    private List<ReplyItemBean> mReplyList;
    private RecyclerView mRecycler;
    private MyPageFMFragment parent;
    /**
     * The highest page loaded so far; it stays 0 until setData, so an early pull asks for page 1.
     */
    private int mCurrentPage;

    @BindView(R.id.my_page_post_and_reply_recycler)
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;

    /**
     * Created with the fragment, so setData can fill it before any view exists.
     */
    private FMReplyAdapter mAdapter = new FMReplyAdapter();

    @BindView(R.id.my_page_no_data)
    TextView nodata;

    public static MyPageFMReplyFragment newInstance() {
        return new MyPageFMReplyFragment();
    }

    @Override
    public void setPresenter(MainPageContract.Presenter presenter) {
        super.setPresenter(presenter);
        mPresenter = presenter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only a pull at the end of the list triggers onRefresh, which always requests
        // mCurrentPage + 1.
        mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mPresenter.getMainPageFMReply(mCurrentPage + 1, MyPageFMReplyFragment.this);
            }
        });
        mRecycler = mPullToRefreshRecyclerView.getRefreshableView();
        mRecycler.setLayoutManager(new LinearLayoutManager(view.getContext()));
        int divideHeight = DensityUtils.dpToPixel(getContext(), 10);
        Drawable divider = DrawableUtils.makeDividerHorizontal(divideHeight, 0, 0, 0xFFF5F5F5);
        mRecycler.addItemDecoration(new ComposeDividerItemDecoration(divider, null));
        mRecycler.setAdapter(mAdapter);
        // The empty text is set only when a presenter exists, and is chosen by whether the
        // presenter's uid equals the logged-in uid.
        if (mPresenter != null) {
            nodata.setText(mPresenter.getUid() == LoginManager.getUid() ? "还没有发布过动态" : "TA还没有发布过动态");
        }
        // Repeats the visibility logic of setData for data that came in before the views existed.
        nodata.setVisibility(ListUtils.isEmpty(mReplyList) ? View.VISIBLE : View.GONE);
        mRecycler.setVisibility(ListUtils.isEmpty(mReplyList) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showLoading() {
        if (mProgressUtil != null) {
            mProgressUtil.showLoading(getContext(), false);
        }
    }

    public void setData(List<ReplyItemBean> replies) {
        mReplyList = replies;
        // The false flag replaces the adapter's contents instead of appending, unlike
        // showNextPage.
        mAdapter.setData(mReplyList, false);

        // nodata and mRecycler are null before the view is bound; onViewCreated covers that case
        // from mReplyList.
        if (nodata != null) {
            nodata.setVisibility(ListUtils.isEmpty(mReplyList) ? View.VISIBLE : View.GONE);
        }

        if (mRecycler != null) {
            mRecycler.setVisibility(ListUtils.isEmpty(mReplyList) ? View.GONE : View.VISIBLE);
        }
        // Resets paging, so a pull after setData requests page 2.
        mCurrentPage = 1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_page_post_and_reply_content;
    }

    public MyPageFMFragment getParent() {
        return parent;
    }

    public void setParent(MyPageFMFragment parent) {
        this.parent = parent;
    }

    /**
     * Does nothing until setParent has run, which newInstance of MyPageFMFragment does.
     */
    public void setNum(int num) {
        if (getParent() != null) {
            getParent().setReplyNum(num);
        }
    }

    @Override
    public void showNextPage(List<ReplyItemBean> replies) {
        // Appends and advances only when the page has items. From page 3, a non-empty answer makes
        // it 4, while an empty one shows a toast and keeps it at 3.
        if (!ListUtils.isEmpty(replies)) {
            mAdapter.setData(replies, true);
            mCurrentPage ++;
        } else {
            ToastUtil.showShortToast(Util.getString(R.string.toast_no_more_data));
        }
        // Called in both branches, and also by showWhenError, so the pull indicator always ends.
        mPullToRefreshRecyclerView.onRefreshComplete();
    }

    @Override
    public void showWhenError() {
        mPullToRefreshRecyclerView.onRefreshComplete();
    }
}
