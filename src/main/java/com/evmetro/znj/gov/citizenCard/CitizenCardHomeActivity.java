/*
 * Citizen card home screen. It asks the presenter whether the user has a bound card. If so, it
 * loads the card details into the header and enables unbinding; if not, it offers the bind screen
 * and closes itself. The profile and report-lost entries open their own screens, and the call
 * entry goes through NavigationUtil. A child screen that returns RESULT_OK also closes this one.
 */
package com.evmetro.znj.gov.citizenCard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.gov.citizenCard.model.CardBindResponse;
import com.evmetro.znj.gov.citizenCard.presenter.CitizenCardHomePresenter;
import com.evmetro.znj.gov.citizenCard.presenter.contract.CitizenCardHomeContract;
import com.evmetro.znj.util.NavigationUtil;

public class CitizenCardHomeActivity extends BaseActivity<CitizenCardHomeContract.Presenter> implements CitizenCardHomeContract.View {
    @BindView(R.id.img_avatar)
    SimpleDraweeView imgAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_citizen_id)
    TextView tvCitizenId;
    @BindView(R.id.tv_profile)
    TextView tvProfile;
    @BindView(R.id.tv_report_lost)
    TextView tvReportLost;
    @BindView(R.id.tv_unbind)
    TextView tvUnbind;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.img_status)
    ImageView imgStatus;

    private CitizenCardHomePresenter mPresenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, CitizenCardHomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gov_citizen_card_home);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new CitizenCardHomePresenter(this);

        // Placeholder header shown while the bind status loads; onFetchCardInfo replaces it.
        toolbarTitle.setText("江阴市民卡");
        imgStatus.setImageResource(R.drawable.ic_gov_citizen_card_state_not_bind);
        tvName.setText("暂无绑卡");
        tvId.setText("身份证号：");
        tvCitizenId.setText("市民卡号：");
        imgAvatar.setImageURI(SharedPreferenceManager.instance().getHeadImgUrl());

        tvProfile.setOnClickListener(view -> {
            CitizenCardInfoActivity.start(this);
        });

        tvReportLost.setOnClickListener(view -> {
            CitizenCardLostActivity.start(this);
        });

        findViewById(R.id.tv_call).setOnClickListener(view -> {
            NavigationUtil.citizenCardCustomerCall();
        });

        // The loading indicator shown here is hidden by onFetchStatus, and hidden again by
        // onFetchCardInfo when a card is bound.
        showLoading();
        mPresenter.fetchStatus();
    }

    @Override
    public void onFetchStatus(boolean isBind) {
        hideLoading();
        if (isBind) {
            mPresenter.fetchCardInfo();
        } else {
            // The dismiss listener finishes this screen whenever the dialog closes, including
            // after the bind button is tapped. Choosing to bind therefore replaces this screen
            // with the bind screen, which reopens home after a successful bind.
            new AlertDialog.Builder(this)
                    .setMessage("请先绑定市民卡")
                    .setPositiveButton("去绑定", (dialog, which) -> {
                        CitizenCardBindActivity.start(this);
                    })
                    .setOnDismissListener(dialog -> {
                        finish();
                    })
                    .show();
        }
    }

    @Override
    public void onFetchCardInfo(CardBindResponse.CardInfo cardInfo) {
        hideLoading();
        imgStatus.setImageResource(R.drawable.ic_gov_citizen_card_state_bind);
        tvName.setText(cardInfo.name);
        // String.format puts certno and cardno after their labels; a null value would show as the
        // text null.
        tvId.setText(String.format("身份证号：%s", cardInfo.certno));
        tvCitizenId.setText(String.format("市民卡号：%s", cardInfo.cardno));

        // The unbind listener is attached only here, because it passes the loaded cardInfo on to
        // the unbind screen.
        tvUnbind.setOnClickListener(view -> {
            CitizenCardUnbindActivity.start(this, cardInfo);
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted, so whichever child returns RESULT_OK, this screen finishes
        // too.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }
}
