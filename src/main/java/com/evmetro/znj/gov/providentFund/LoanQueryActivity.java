/*
 * Shows a loan summary and its repayment rows. onCreate wires the back button and a RecyclerView
 * with a CommonAdapter. It then asks the provident service for loan details by ID. On success the
 * three summary texts are filled from the response head and the adapter contents are replaced by
 * the list entries. Errors go to the base class showErrorCallback, and ItemHolder binds each row.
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

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.gov.providentFund.model.LoanListItem;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.twiceyuan.commonadapter.library.LayoutId;
import com.twiceyuan.commonadapter.library.ViewId;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;

/**
 * Loan query screen. The summary figures and list rows are the signed-in user's loan, requested in
 * onCreate with no presenter.
 */
public class LoanQueryActivity extends BaseActivity {

    @BindView(R.id.toolbar_title_trans)
    TextView toolbarTitleTrans;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_to_return)
    TextView tvToReturn;
    @BindView(R.id.tv_latest_date)
    TextView tvLatestDate;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar_left_trans)
    ImageView toolbarLeftTrans;

    private CommonAdapter<LoanListItem, ItemHolder> adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoanQueryActivity.class));
    }

    @Override protected void setContentView() {
        setContentView(R.layout.activity_loan_query);
    }

    /**
     * Left empty because this screen makes its request itself and keeps no presenter.
     */
    @Override public void setPresenter(Object presenter) {

    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbarTitleTrans.setText("贷款查询");
        toolbarLeftTrans.setOnClickListener(v -> onBackPressed());

        // The adapter builds rows from ItemHolder's @LayoutId and @ViewId annotations. It is
        // attached before the request so that the success callback has a list to fill.
        adapter = new CommonAdapter<>(this, ItemHolder.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The signed-in user's loan, by the same ID number as the fund screens; all repayments on one page.
        String id = SharedPreferenceManager.instance().getAuthInfo().getIdentityId();
        RetrofitManager.getInstance().getProvidentService().loanDetails(id, 1, 360)
                .compose(RxUtil.applySchedulers())
                .subscribe(resp -> {
                    tvPrice.setText(resp.body.head.total);
                    tvToReturn.setText(resp.body.head.balance);
                    tvLatestDate.setText(resp.body.head.closedate);
                    // Clearing before addAll makes the list hold only this response's rows.
                    adapter.clear();
                    adapter.addAll(resp.body.list.acc_info);
                    // A full notify, since the whole list content was replaced.
                    adapter.notifyDataSetChanged();
                }, this::showErrorCallback);
    }

    @LayoutId(R.layout.item_provident_fund)
    public static class ItemHolder extends CommonHolder<LoanListItem> {
        @ViewId(R.id.tv_left_top) TextView tvLeftTop;
        @ViewId(R.id.tv_left_bottom) TextView tvLeftBottom;
        @ViewId(R.id.tv_right_top) TextView tvRightTop;
        @ViewId(R.id.tv_right_bottom) TextView tvRightBottom;

        /**
         * Repayment amount and date on the left. The right side shows the installment number (第 %s
         * 期) at top and the remaining principal (未还本金) at bottom. The row layout is the same one
         * the pay detail screen uses.
         */
        @Override public void bindData(LoanListItem data) {
            tvLeftTop.setText(data.hkje);
            tvLeftBottom.setText(data.jyrq);
            tvRightBottom.setText(String.format("未还本金：%s", data.dqye));
            tvRightTop.setText(String.format("第 %s 期", data.qs));
        }
    }
}
