/*
 * Shows the signed-in user's credit card: name, masked ID number, level, score, and a QR-code
 * shortcut gated by the score. onCreate asks the presenter for data only when stored auth info
 * exists. The presenter answers through showCreditInfo, which fills the views and wires the detail
 * area to open CreditPersonInfoDetailActivity with the full list. A help button opens a tip
 * dialog, and annotated click methods open the project list and QR-code screens.
 */
package com.evmetro.znj.gov.credit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.gov.credit.model.CreditInfo;
import com.evmetro.znj.gov.credit.presenter.CreditPersonInfoPresenter;
import com.evmetro.znj.gov.credit.presenter.contract.CreditPersonInfoContract;
import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;

import java.util.ArrayList;
import java.util.List;

//个人信用
public class CreditPersonInfoActivity extends BaseActivity<CreditPersonInfoContract.Presenter> implements CreditPersonInfoContract.View {

    private CreditPersonInfoContract.Presenter mPresenter;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birth_day)
    TextView tvBirthDay;
    @BindView(R.id.tv_id_number)
    TextView tvIdNumber;
    @BindView(R.id.tv_credit_score)
    TextView tvCreditScore;
    @BindView(R.id.tv_credit_level)
    TextView tvCreditLevel;
    @BindView(R.id.toolbar_left_trans)
    ImageView toolbarLeftTrans;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.layout_credit_detail)
    View layoutDetail;
    @BindView(R.id.img_credit_qrcode)
    ImageView imgCreditQrcode;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CreditPersonInfoActivity.class));
    }

    /**
     * Holds the last score that parsed; parse failures keep the earlier value, 0 on the first
     * call.
     */
    private int creditScore= 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new CreditPersonInfoPresenter(this);
        // Without stored auth info, fetchInfo is never called, so the views keep their layout
        // defaults.
        AuthenticationBean authenticationBean = SharedPreferenceManager.instance().getAuthInfo();
        if (authenticationBean != null) {
            mPresenter.fetchInfo(authenticationBean.getName(), authenticationBean.getIdentityId());
        }
        toolbarLeftTrans.setOnClickListener(v -> {
            onBackPressed();
        });
        tvHelp.setOnClickListener(v -> {
            //弹框
            View              view1  = View.inflate(this, R.layout.dialog_gov_one_card_tip, null);
            View iKnow = view1.findViewById(R.id.tv_i_know);
            TextView          tv     = (TextView) view1.findViewById(R.id.tv_content);
            AlertDialog.Builder tipDialog = new AlertDialog.Builder(this);
            final AlertDialog dialog = tipDialog.setView(view1).create();
            tv.setText(R.string.credit_person_tips);
            iKnow.setOnClickListener(v1 -> dialog.dismiss());
            dialog.show();
        });
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gov_credit_person_info);
    }

    @Override
    public void showCreditInfo(final List<CreditInfo> creditInfoList) {
        // The list must be non-empty; the header fields come only from the first entry.
        CreditInfo firstInfo = creditInfoList.get(0);
        tvName.setText(firstInfo.name);
        tvIdNumber.setText(maskedId(firstInfo.idNumber));
        tvCreditLevel.setText(firstInfo.level);
        tvCreditScore.setText(firstInfo.currentScore);
        try {
            // currentScore is shown as text as-is even when it is not a number; only the integer
            // is used for the QR check.
            creditScore = Integer.parseInt(firstInfo.currentScore);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // A score of 1039 hides the QR-code image and 1040 shows it; an unparsable first score
        // leaves 0, so it is hidden.
        imgCreditQrcode.setVisibility(creditScore < 1040 ? View.GONE : View.VISIBLE);
        layoutDetail.setOnClickListener(v -> {
            // Copying into an ArrayList lets the list travel as a Serializable intent extra.
            CreditPersonInfoDetailActivity.start(this, new ArrayList<>(creditInfoList));
        });
    }

    @Override
    public void showHeadImg(String head) {
    }

    @OnClick(R.id.img_credit_project_list)
    void toCreditList() {
        CreditXinyiActivity.start(mContext);
    }

    @OnClick(R.id.img_credit_qrcode)
    void toCreditQrcode() {
        CreditQrCodeActivity.start(mContext);
    }

    /**
     * Keeps the first 10 characters, inserts "****", then appends everything from index 14. An
     * 18-character ID keeps its last 4 characters and stays 18 long. A 15-character ID keeps only
     * its last character. A 13-character ID or a null makes substring throw, so the input is
     * returned unchanged.
     */
    private String maskedId(String idNumber) {
        String maskedId;

        try {
            maskedId = idNumber.substring(0, 10) + "****" + idNumber.substring(14);
        } catch (Exception e) {
            maskedId = idNumber;
        }

        return maskedId;
    }
}
