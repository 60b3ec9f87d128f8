/*
 * Shows the user's citizen card profile and balance. onCreate shows a loading indicator and starts
 * two presenter requests, whose results arrive in showInfo and showCakeBalance.
 */
package com.evmetro.znj.gov.citizenCard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.gov.citizenCard.model.CardBindResponse;
import com.evmetro.znj.gov.citizenCard.presenter.InfoPresenter;
import com.evmetro.znj.gov.citizenCard.presenter.contract.InfoContract;

import java.text.DecimalFormat;

public class CitizenCardInfoActivity extends BaseActivity<InfoContract.Presenter> implements InfoContract.View {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_citizen_id)
    TextView tvCitizenId;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_cake_balance)
    TextView tvCakeBalance;
    private InfoPresenter mPresenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, CitizenCardInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gov_citizen_card_info);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbarTitle.setText("个人信息");

        mPresenter = new InfoPresenter(this);

        // One indicator covers both requests and each callback hides it, so it goes away as soon
        // as the first of the two returns.
        showLoading();
        mPresenter.fetchInfo();
        mPresenter.fetchCakeBalance();
    }

    @Override
    public void showInfo(CardBindResponse.CardInfo data) {
        hideLoading();
        tvName.setText(data.name);
        // Values are shown raw, without the labels that the home screen adds.
        tvId.setText(data.certno);
        tvAddress.setText(data.address);
        tvCitizenId.setText(data.cardno);
    }

    @Override
    public void showCakeBalance(int balance) {
        hideLoading();

        DecimalFormat fnum = new DecimalFormat("0.00");
        // The float cast keeps the fraction. For example, 1234 becomes 12.34 and the 0.00 pattern
        // prints 12.34, while int division would give 12 and print 12.00.
        String amount = fnum.format((float) balance / 100);

        tvCakeBalance.setText(String.format("￥%s", amount));
    }
}
