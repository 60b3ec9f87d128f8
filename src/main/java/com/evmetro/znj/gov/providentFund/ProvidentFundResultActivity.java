/*
 * Paged fund payment history, shown below the account summary. onCreate reads the signed-in user's
 * ID, creates the presenter, sets up a pull-to-refresh list that pulls both ways, and starts a
 * first refresh. Pulling down calls refreshItems and pulling up calls loadMore, both with the same
 * ID. The presenter replies with onRefresh, which replaces the rows, or onLoadMore, which appends
 * them. showBalance, showMonthPay and showAccount fill the summary texts.
 */
package com.evmetro.znj.gov.providentFund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.gov.providentFund.model.PaySaveListItem;
import com.evmetro.znj.gov.providentFund.presenter.ProvidentFundResultPresenter;
import com.evmetro.znj.gov.providentFund.presenter.contract.ProvidentFundResultContract;
import com.twiceyuan.commonadapter.library.LayoutId;
import com.twiceyuan.commonadapter.library.ViewId;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;

import java.util.List;

/**
 * 查询公积金
 */
public class ProvidentFundResultActivity extends BaseActivity<ProvidentFundResultContract.Presenter> implements ProvidentFundResultContract.View {

    private ProvidentFundResultContract.Presenter mPresenter;

    @BindView(R.id.toolbar_title_trans)
    TextView toolbarTitleTrans;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_month_price)
    TextView tvMonthPrice;
    @BindView(R.id.toolbar_left_trans)
    ImageView toolbarLeftTrans;
    @BindView(R.id.recyclerView)
    PullToRefreshRecyclerView ptrRecyclerView;
    @BindView(R.id.tv_fund_account)
    TextView tvFundAccount;

    private CommonAdapter<PaySaveListItem, ItemHolder> adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ProvidentFundResultActivity.class));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gov_provident_fund_result);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbarTitleTrans.setText("公积金查询");

        toolbarLeftTrans.setOnClickListener(v -> onBackPressed());

        // Read once here and captured by the refresh listener, so every page is requested for the
        // same ID.
        String cardId = SharedPreferenceManager.instance()
                .getAuthInfo()
                .getIdentityId();

        // Must exist before the listener can fire and before the first refreshItems call below.
        mPresenter = new ProvidentFundResultPresenter(this);

        adapter = new CommonAdapter<>(this, ItemHolder.class);

        // BOTH turns on pull-down refresh and pull-up paging.
        ptrRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);

        // The wrapper holds the real RecyclerView, so the layout manager and adapter go on that
        // inner view.
        RecyclerView recyclerView = ptrRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        ptrRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mPresenter.refreshItems(cardId);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mPresenter.loadMore(cardId);
            }
        });

        // The first load takes the refresh path, so its rows arrive through onRefresh.
        showLoading();
        mPresenter.refreshItems(cardId);
    }

    @Override
    public void onRefresh(List<PaySaveListItem> items) {
        hideLoading();

        // Ends the pull indicator that the gesture started.
        ptrRecyclerView.onRefreshComplete();
        // Refresh replaces the rows: clearing first keeps pages from an earlier load from showing
        // twice.
        adapter.clear();
        adapter.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore(List<PaySaveListItem> items) {
        hideLoading();

        ptrRecyclerView.onRefreshComplete();
        // No clear here: the next page goes after the rows already shown.
        adapter.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showBalance(String balance) {
        hideLoading();
        tvBalance.setText(balance);
    }

    @Override
    public void showMonthPay(String monthPay) {
        hideLoading();
        tvMonthPrice.setText(monthPay);
    }

    @Override
    public void showAccount(String account) {
        hideLoading();
        tvFundAccount.setText(String.format("公积金账号：%s", account));
    }

    @LayoutId(R.layout.item_provident_fund)
    public static class ItemHolder extends CommonHolder<PaySaveListItem> {

        @ViewId(R.id.tv_left_top)
        TextView tvInfo;
        @ViewId(R.id.tv_left_bottom)
        TextView tvDate;
        @ViewId(R.id.tv_right_top)
        TextView tvPrice;
        @ViewId(R.id.tv_right_bottom)
        TextView tvBalance;

        /**
         * ywxx over jyrq on the left, and fse over zhye on the right. The row layout is the same
         * one the loan query screen uses.
         */
        @Override
        public void bindData(PaySaveListItem data) {
            tvInfo.setText(data.ywxx);
            tvPrice.setText(data.fse);
            tvDate.setText(data.jyrq);
            tvBalance.setText(data.zhye);
        }
    }
}
