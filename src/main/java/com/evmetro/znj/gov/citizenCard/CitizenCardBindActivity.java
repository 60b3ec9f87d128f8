/*
 * Binds a citizen card to the signed-in user. onCreate fills the form from stored login and
 * authentication data, sets up a send-code timer and a bind button that call the presenter, and
 * asks the presenter for card info. A successful bind arrives in onSubmitSuccess, which opens the
 * card home screen and closes this one. The timer is owned here and released in onDestroy.
 */
package com.evmetro.znj.gov.citizenCard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.gov.citizenCard.model.CardBindResponse;
import com.evmetro.znj.gov.citizenCard.presenter.CitizenCardBindContract;
import com.evmetro.znj.gov.citizenCard.presenter.CitizenCardBindPresenter;
import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;
import com.evmetro.znj.util.NavigationUtil;

public class CitizenCardBindActivity extends BaseActivity<CitizenCardBindContract.Presenter> implements CitizenCardBindContract.View {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.img_avatar)
    SimpleDraweeView imgAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_citizen_id)
    TextView tvCitizenId;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id)
    EditText etId;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_verification)
    EditText etVerification;
    @BindView(R.id.tv_bind)
    TextView tvBind;
    @BindView(R.id.img_status)
    ImageView imgStatus;

    private CitizenCardBindPresenter mPresenter;
    /**
     * Created in onCreate and released in onDestroy; it stays null until onCreate reaches its
     * creation.
     */
    private SendCodeTimer timer;

    public static void start(Context context) {
        Intent intent = new Intent(context, CitizenCardBindActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gov_citizen_card_bind);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new CitizenCardBindPresenter(this);

        toolbarTitle.setText("市民卡绑定");
        imgStatus.setImageResource(R.drawable.ic_gov_citizen_card_state_not_bind);
        tvName.setText("未绑定");
        // The name and the masked ID are fixed placeholders that stay until a card is bound; the
        // user's real identity goes into the editable fields below.
        tvId.setText("身份证号：******************");
        imgAvatar.setImageURI(SharedPreferenceManager.instance().getHeadImgUrl());

        // A stored authentication record is required here, because its identity number and name
        // fill the form and the identity number is also passed to fetchInfo.
        AuthenticationBean authInfo = SharedPreferenceManager.instance().getAuthInfo();
        String phone = SharedPreferenceManager.instance().getPhone();
        String uid = String.valueOf(SharedPreferenceManager.instance().getUid());

        etId.setText(authInfo.getIdentityId());
        etName.setText(authInfo.getName());
        etPhone.setText(phone);

        // The callback reads the phone field at the moment a code is requested, so a number the
        // user has edited is used instead of the stored one.
        timer = new SendCodeTimer(60, tvSendCode, v -> {
            String mobile = etPhone.getText().toString();
            mPresenter.sendSms(mobile);
            Toast.makeText(mContext, "验证码已发送", Toast.LENGTH_SHORT).show();
        });
        timer.bind();

        mPresenter.fetchInfo(authInfo.getIdentityId(), phone, uid);

        // Loading is shown before validation, so the empty-code branch has to hide it again before
        // it returns. Only the verification code is checked; the other fields are sent as typed.
        tvBind.setOnClickListener(v -> {
            showLoading();
            String userCard = etId.getText().toString();
            String realName = etName.getText().toString();
            String mobile = etPhone.getText().toString();
            String msgPwd = etVerification.getText().toString();

            if (TextUtils.isEmpty(msgPwd)) {
                hideLoading();
                Toast.makeText(mContext, "请填写短信验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            mPresenter.submitBind(userCard, realName, mobile, uid, msgPwd);
        });

        findViewById(R.id.tv_call).setOnClickListener(view -> {
            NavigationUtil.citizenCardCustomerCall();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before onCreate has created the timer.
        if (timer != null) {
            timer.release();
        }
    }

    @Override
    public void onInfoFetched(CardBindResponse.CardInfo data) {
    }

    /**
     * Opens the card home screen and finishes this one, so Back does not return to the bind form.
     */
    @Override
    public void onSubmitSuccess() {
        CitizenCardHomeActivity.start(this);
        Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
        finish();
    }
}
