package com.evmetro.znj.mine.settings.authentication.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.security.rp.RPSDK;
import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.settings.authentication.model.AliCloudRPTokenBean;
import com.evmetro.znj.mine.settings.authentication.model.CheckIdCard;
import com.evmetro.znj.mine.settings.authentication.model.ZMCertifiyResult;
import com.evmetro.znj.mine.settings.authentication.model.ZMCertifyBean;
import com.evmetro.znj.mine.settings.authentication.presenter.AuthenticationPresenter;
import com.evmetro.znj.mine.settings.authentication.presenter.contract.AuthenticationContract;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.KeyboardHelper;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.net.URLEncoder;
import java.util.List;

public class FaceIdentifyActivity extends BaseActivity<AuthenticationContract.Presenter> implements AuthenticationContract.View {

    @BindView(R.id.toolbar)
    ToolbarActionbar actionbar;
    @BindView(R.id.id_identify_name_et)
    EditText userNameEt;
    @BindView(R.id.face_identify_id_number_et)
    EditText idNumEt;
    @BindView(R.id.bind_phone_tv)
    TextView bindPhone;
    @BindView(R.id.face_identify_tips)
    AwesomeTextView tips;
    @BindView(R.id.face_identify_next_step)
    AwesomeTextView nextStep;
    @BindView(R.id.custom_keyboard)
    KeyboardView mKeyboardView;

    /**
     * Filled asynchronously from the logged-in user's info; until that emits it is null, and type
     * 3 sends it as it is.
     */
    private String tel;
    private String name;
    /**
     * name and identityString are set by checkUserInput on each next-step press and reused when
     * the event-bus result arrives.
     */
    private String identityString;
    private boolean isFromRefund;
    private AuthenticationPresenter mPresenter;

    private int authType;//认证类型 1表示身份证认证  2表示支付宝认证，3表示仅手机号认证  4 阿里云认证
    /**
     * Keeps the biz number from the certify request in doZMCertifiy.
     */
    private String bizNo; // 芝麻认证 返回结果
    /**
     * The only event code eventHandle acts on; it is public so the code posting the result can use
     * it.
     */
    public static final int ZM_RETURN_CODE = 2018;


    @Override
    protected void parserIntent() {
        super.parserIntent();
        Intent intent = getIntent();
        // A missing extra defaults to type 1.
        authType = intent.getIntExtra("key_auth_type", 1);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so a result can arrive while another app
        // is in front.
        EventBusUtil.register(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public void eventHandle(EventBean event) {
        if (event.getEventCode() == ZM_RETURN_CODE) {
            // The data is expected to be a JSON string; a null parse result ends the handler
            // without calling the presenter. The biz number and passed flag that are sent come
            // from this parsed result.
            String resultString = (String) event.getData();
            Log.d("TAG", "STRING ===>" + resultString);
            ZMCertifiyResult mCertifiyResult = Util.convertJsonToObject(resultString,ZMCertifiyResult.class);
            if (mCertifiyResult == null) {
                return;
            }
            mPresenter.sendZMCertfyResult(name,identityString, mCertifiyResult.getBiz_no(), mCertifiyResult.isPassed());
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The watchers are added in each onResume and removed in onStop.
        userNameEt.addTextChangedListener(textWatcher);
        idNumEt.addTextChangedListener(textWatcher);
    }

    private void initData() {
        mPresenter = new AuthenticationPresenter(this);
    }

    private void initView() {
        new KeyboardHelper(this, mKeyboardView).attachTo(idNumEt);
        // Unknown types fall back to the phone-only title.
        switch (authType){
            case 1:
                actionbar.setTitle(R.string.title_id_identify);
                break;
            case 2:
                actionbar.setTitle(R.string.title_face_identify);
                break;
            case 3:
                actionbar.setTitle(R.string.title_tel_identify);
                break;
            case 4:
                actionbar.setTitle(R.string.title_alicloud_rp_identify);
                break;
            default:
                actionbar.setTitle(R.string.title_tel_identify);
        }

        // Without a logged-in user the activity finishes at once; otherwise the phone number loads
        // asynchronously and is shown, and errors are only logged.
        if (LoginManager.checkLoginState()) {
            LoginManager.getUserInfo().subscribe(userInfo -> {
                tel = userInfo.getPhone();
                bindPhone.setText(tel);
            }, Throwable::printStackTrace);
        }else {
            finish();
        }
        SpannableStringBuilder spanBuilder=new SpannableStringBuilder(tips.getText().toString());
        ForegroundColorSpan span=new ForegroundColorSpan(Util.resolveColor(R.color.app_label_3));
        // Colours the first five characters of the tip; setSpan throws if that text is shorter
        // than five characters.
        spanBuilder.setSpan(span,0,5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tips.setText(spanBuilder);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_face_identify);
    }

    @OnClick(R.id.face_identify_next_step)
    public void onNextStep() {
        // Input is checked first; an unknown authType passes validation but does nothing.
        if (checkUserInput()) {
            switch (authType){
                case 1:
                    // Types 1 and 3 call the same presenter method, and type 3 adds the bound
                    // phone number.
                    mPresenter.doAuthentication(name, identityString);
                    break;
                case 2:
                    mPresenter.doZMAuthentication(name, identityString);
                    break;
                case 3:
                    mPresenter.doAuthentication(name, identityString, tel);
                    break;
                case 4:
                    mPresenter.getAliRealToken(name, identityString);
                    break;
                    default:
                        break;
            }

        }
    }

    private boolean checkUserInput() {
        // An empty name refocuses the name field without any message.
        name = userNameEt.getText().toString();
        if (TextUtils.isEmpty(name)) {
            userNameEt.requestFocus();
            return false;
        }

        identityString = idNumEt.getText().toString();
        // Validation uppercases the input, so a lowercase letter passes as its uppercase form, but
        // identityString keeps the original case for the presenter.
        CheckIdCard checkIdCard = new CheckIdCard(identityString.toUpperCase());
        if (!checkIdCard.validate()) {
            ToastUtil.showErrorWithMsg(Util.getString(R.string.toast_id_error));
            return false;
        }
        return true;
    }

    @Override
    public void showErrorCallback(Throwable throwable) {
        if (throwable instanceof ApiException) {
            int errorCode = ((ApiException)throwable).getCode();
            Log.d("TAG", "CODE===>" + errorCode);
            // These three codes go to the result screen instead of the generic handler; only the
            // name/ID mismatch also closes this screen, so the other two leave the user here to
            // edit and retry.
            if (errorCode == Constants.ApiErrorCode.AUTH_RETRY||errorCode == Constants.ApiErrorCode.AUTH_NAME_NOT_FIT_ID
                    ||errorCode == Constants.ApiErrorCode.AUTH_ID_USED) {
                NavigationUtil.realNameAuthenticationResult(this, errorCode);
                if (errorCode == Constants.ApiErrorCode.AUTH_NAME_NOT_FIT_ID)
                    finish();
            }else {
                // All other API errors use the base handling, as do non-API throwables below.
                super.showErrorCallback(throwable);
            }
        } else {
            super.showErrorCallback(throwable);
        }
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String nameString = userNameEt.getText().toString();
            // The filtered name replaces the field's text whenever it differs.
            String correctName = Tool.filterCharByZw(nameString);
            if (!nameString.equals(correctName)) {
                // The watcher is detached around setText because setText fires onTextChanged
                // again, which would re-enter this method.
                userNameEt.removeTextChangedListener(this);
                userNameEt.setText(correctName);
                userNameEt.addTextChangedListener(this);
                // Moves the cursor to the end, since setText resets the selection.
                userNameEt.setSelection(correctName.length());

            }
            // Runs after a change to either field, because the same watcher is attached to both.
            if (!TextUtils.isEmpty(userNameEt.getText().toString()) &&
                    !TextUtils.isEmpty(idNumEt.getText().toString())) {
                nextStep.setEnabled(true);
            } else {
                nextStep.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void toResult() {
        // Result code 0 with the success flag set.
        NavigationUtil.realNameAuthenticationResult(this, 0 , true);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onStop() {
        // Mirrors onResume, so the watchers are attached only between resume and stop.
        userNameEt.removeTextChangedListener(textWatcher);
        idNumEt.removeTextChangedListener(textWatcher);
        super.onStop();
    }


    @Override
    public void doZMCertifiy(ZMCertifyBean zmCertifyBean) {
        // bizNo keeps the request's biz number; the URL goes to doVerify.
        bizNo = zmCertifyBean.getBizNo();
        doVerify(zmCertifyBean.getUrl());
    }

    @Override
    public void launchCZMCertfyResult(int result) {
        // The result code goes straight to the result screen.
        NavigationUtil.realNameAuthenticationResult(this, result, true);
        setResult(Activity.RESULT_OK);
        finish();

    }

    @Override
    public void onGetAliCloudRPToken(AliCloudRPTokenBean tokenBean) {
        // RPSDK.start runs the verification with the token and reports an audit state to the
        // callback.
        RPSDK.start(tokenBean.getToken(), FaceIdentifyActivity.this,
                (audit, s, s1) -> {
                    if (audit == RPSDK.AUDIT.AUDIT_PASS ||
                            audit == RPSDK.AUDIT.AUDIT_FAIL||
                            audit == RPSDK.AUDIT.AUDIT_IN_AUDIT ||
                            audit == RPSDK.AUDIT.AUDIT_NOT) {
                        // 认证通过 / 认证不通过 / 认证审核中 / 未认证
                    } else {
                        // 其他状态: AUDIT_EXCEPTION
                    }
                    // Every state except AUDIT_NOT, including fail and exception, reports the
                    // ticket id to the presenter.
                    if (audit != RPSDK.AUDIT.AUDIT_NOT) {
                        mPresenter.authRealSuccess(tokenBean.getTicketId());
                    }
                }
        );
    }

    /**
     * 已安装支付宝时跳转到支付宝进行芝麻认证，否则提示下载支付宝
     *
     * @param url 芝麻返回数据 地址
     */
    private void doVerify(String url) {
        if (hasApplication()) {
            Intent action = new Intent(Intent.ACTION_VIEW);
            action.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(url)));
            startActivity(action);
        } else {
            // Without a handler, a dialog offers to open a download page in the browser; declining
            // just closes it.
            new AlertDialog.Builder(this)
                    .setMessage("是否下载并安装支付宝完成认证?")
                    .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent action = new Intent(Intent.ACTION_VIEW);
                            action.setData(Uri.parse("https://m.alipay.com"));
                            startActivity(action);
                        }
                    }).setNegativeButton("算了", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * 判断是否已安装支付宝
     * @return 能处理 alipays:// 的应用存在时为 true
     */
    private boolean hasApplication() {
        PackageManager manager = getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = manager.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

}
