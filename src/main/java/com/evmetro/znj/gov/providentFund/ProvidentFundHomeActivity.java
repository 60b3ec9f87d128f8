/*
 * Fund home screen. onCreate creates a ProvidentFundPresenter for this view and wires the back,
 * pay detail and loan query taps. It then shows the loading indicator and asks the presenter for
 * account info by the signed-in user's ID. The presenter answers through showBalance, showMonthPay
 * and showAccount; each one hides the indicator and sets one text.
 */
package com.evmetro.znj.gov.providentFund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.gov.providentFund.presenter.ProvidentFundPresenter;
import com.evmetro.znj.gov.providentFund.presenter.contract.ProvidentFundContract;

/**
 * 查询公积金
 */
public class ProvidentFundHomeActivity extends BaseActivity<ProvidentFundContract.Presenter> implements ProvidentFundContract.View {

    private ProvidentFundContract.Presenter mPresenter;

    @BindView(R.id.toolbar_title_trans)
    TextView toolbarTitleTrans;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_month_price)
    TextView tvMonthPrice;
    @BindView(R.id.tv_pay_detail)
    TextView tvPayDetail;
    @BindView(R.id.tv_loans_query)
    TextView tvLoansQuery;
    @BindView(R.id.toolbar_left_trans)
    ImageView toolbarLeftTrans;
    @BindView(R.id.tv_fund_account)
    TextView tvFundAccount;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ProvidentFundHomeActivity.class));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gov_provident_fund_query);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before the fetch below, which goes through it.
        mPresenter = new ProvidentFundPresenter(this);

        toolbarTitleTrans.setText("公积金查询");

        toolbarLeftTrans.setOnClickListener(v -> onBackPressed());

        // Pay detail opens the paged history screen, and the loans entry opens LoanQueryActivity.
        tvPayDetail.setOnClickListener(v -> ProvidentFundResultActivity.start(this));
        tvLoansQuery.setOnClickListener(v -> LoanQueryActivity.start(this));

        // Each show callback hides this indicator, so it goes away on the first result that
        // arrives.
        showLoading();
        // The user's own ID number, as on the pay detail screen (was a fixed test ID).
        mPresenter.fetchAccountInfo(SharedPreferenceManager.instance().getAuthInfo().getIdentityId());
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
        // Puts the label 公积金账号 (fund account) before the account number.
        tvFundAccount.setText(String.format("公积金账号：%s", account));
    }
}
