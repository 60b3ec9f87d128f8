/*
 * Shows the user's invitation history: a header with the invitation count, a pull-to-refresh list
 * of invited entries, and a control that opens link copying. onCreate builds the adapter and an
 * InviteDetailPresenter, wires up the list, then asks the presenter for data. The presenter
 * reports back through showNumContent, showListContent and hideLoading. Pulling down resets paging
 * and fetches again, and pulling up loads more. The empty placeholder is rechecked after every
 * list change and whenever loading ends.
 */
package com.evmetro.znj.mine.invite.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.invite.adapter.InviteDetailAdapter;
import com.evmetro.znj.mine.invite.bean.RecommonedBean;
import com.evmetro.znj.mine.invite.bean.RewardTotalBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

public class InviteDetailActivity extends BaseActivity<InviteDetailContract.Presenter>
        implements InviteDetailContract.View, PullToRefreshBase.OnRefreshListener2 {

    @BindView(R.id.toolbar)
    ToolbarActionbar toolBar;

    @BindView(R.id.invite_detail_ptr_recyclerview)
    PullToRefreshRecyclerView ptrfreshRecyclerView;
    @BindView(R.id.invite_detail_total_tv)
    TextView mTotalNums;

    @BindView(R.id.rel_empty)
    View mEmptyView;
    @BindView(R.id.empty_tv)
    TextView emptyText;


    RecyclerView mRecyclerView;
    InviteDetailAdapter mAdapter;

    /**
     * Held in its own field so this screen can call the paging methods; created in onCreate and
     * released in onDestroy.
     */
    InviteDetailPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter and presenter must exist before initView runs, because initView attaches the
        // adapter, reads its size for the empty view and starts the first fetch.
        mAdapter = new InviteDetailAdapter(mContext);
        mPresenter=new InviteDetailPresenter(this,this);

        initView();

    }


    @Override
    protected void onDestroy() {
        // Releases the presenter's subscriptions before the base teardown runs.
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    private void initView() {
        toolBar.setTitle(R.string.invite_detail);


        emptyText.setText(mContext.getString(R.string.invite_empty_text));
        mRecyclerView = ptrfreshRecyclerView.getRefreshableView();
        ptrfreshRecyclerView.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        // Runs while the adapter is still empty, so the placeholder shows until the first results
        // arrive.
        showOrHideEmptyView();

        mPresenter.getData();
    }

    private void showOrHideEmptyView() {
        // The placeholder is hidden only when the adapter reports at least one item and its
        // backing list is non-null and non-empty; anything else, including a null list, shows it.
        if (mAdapter.getItemCount() > 0 && !ListUtils.isEmpty(mAdapter.getAll()) && mAdapter.getAll().size() > 0) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_invite_detail);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Paging state is reset before fetching, so a pull-down starts over instead of continuing
        // from the last loaded page.
        mPresenter.reSetPage();
        mPresenter.getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        mPresenter.loadMoreData();
    }

    @Override
    public void showNumContent(RewardTotalBean bean) {
        // Skips the update when the bean is null or its count is empty, leaving the header text as
        // it was.
        if (bean!=null&&!TextUtils.isEmpty(bean.getInvitationNum())){
            String num=bean.getInvitationNum();
            // Formats the header sentence with the count, then styles the count's text with the
            // dp_21 size and the font_3899ff color; with a count of 5, only the 5 inside the
            // sentence is styled.
            SpannableStringBuilder show= Util.setColorSpannable(String.format(mContext.getString(R.string.invite_detail_header),num),
                    num,
                    Util.getDimensionPixelSize(R.dimen.dp_21),
                    Util.resolveColor(R.color.font_3899ff),
                    false);

            mTotalNums.setText(show);
        }
    }

    @Override
    public void showListContent(List<RecommonedBean> values,boolean addMore) {
        // When addMore is false the result is a fresh load and goes through addAll; when it is
        // true the rows are appended after the existing ones.
        if(!addMore){
            mAdapter.addAll(values);
        }else {
            mAdapter.appendAll(values);
        }
        showOrHideEmptyView();
    }

    @OnClick(R.id.invite_detail_link)
    public void jumpLink(){
        NavigationUtil.toCopyLink(mContext);
    }


    @Override
    public void hideLoading() {
        super.hideLoading();
        // Ends the pull indicator whichever direction started it, then rechecks the placeholder in
        // case the load produced no rows.
        ptrfreshRecyclerView.onRefreshComplete();
        showOrHideEmptyView();
    }
}
