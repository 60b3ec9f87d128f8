/*
 * Logs the current user into the bike service as soon as it opens, shown as a window sized to a
 * fraction of the screen. checkIsLogin gathers uid, phone, nickname, avatar, gender and identity
 * details from SharedPreferenceManager, then logs in with the uid and key. On code 200,
 * onLoginResult stores the member id and token and opens BikeMainActivity. On code 201, it
 * registers the user with the gathered fields, and a successful registration triggers a second
 * login. Every other result and every presenter error closes the window.
 */
package com.evmetro.znj.gov.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.evmetro.lib.utils.PreferenceUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.gov.home.model.BikeLoginBean;
import com.evmetro.znj.gov.home.model.BikeRegisterBean;
import com.evmetro.znj.gov.home.presenter.BikeLoginPresenter;
import com.evmetro.znj.gov.home.presenter.contract.BikeLoginContract;
import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

public class BikeLoginActivity extends BaseActivity<BikeLoginContract.Presenter> implements
        BikeLoginContract.View {

    public static final String MEMBER_ID = "member_id";
    public static final String TOKEN = "token";
    @BindView(R.id.tv_progress)
    TextView tvProgress;

    private String openId = "";
    /**
     * Sent with openId on every login call, both the first one and the one after registration.
     */
    private String key = "YOUR_BIKE_LOGIN_KEY";

    private String phone = "";

    private String name = "";

    private String idCardNo = "";

    private String nickName = "";

    private String headImgUrl = "";

    /**
     * Holds the service's gender code, converted from the stored preference value in checkIsLogin.
     */
    private int gender = 0;

    private BikeLoginPresenter presenter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_bike_login);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        // Resizes the window after the content is set; for example, a 1080 by 1920 screen gives
        // 756 by 768 pixels.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = (int) (Util.getScreenW() * 0.7);    //宽度设置为屏幕的0.7
        p.height = (int) (Util.getScreenH() * 0.4);

        getWindow().setAttributes(p);

    }

    private void initView() {
        presenter = new BikeLoginPresenter(this);
        checkIsLogin();
    }

    /**
     * 收集用户信息并登录
     */
    private void checkIsLogin() {
        PreferenceUtils.getString(MEMBER_ID, "", this);
        PreferenceUtils.getString(TOKEN, "", this);
        SharedPreferenceManager preferenceManager = SharedPreferenceManager.instance();
        // The numeric uid is turned into a string and used as openId for both login and register.
        openId = preferenceManager.getUid() + "";
        phone = preferenceManager.getPhone();
        nickName = preferenceManager.getNickName();
        // A missing avatar URL is sent as an empty string rather than null.
        headImgUrl = preferenceManager.getHeadImgUrl() != null ? preferenceManager.getHeadImgUrl
                () : "";
        // Stored gender 0 becomes 1, stored 1 becomes 2, and any other value becomes 0 before it
        // is sent to register.
        if (preferenceManager.getGender() == 0) {
            gender = 1;
        } else if (preferenceManager.getGender() == 1) {
            gender = 2;
        } else {
            gender = 0;
        }
        AuthenticationBean authInfo = SharedPreferenceManager.instance().getAuthInfo();
        // Without auth info, name and idCardNo keep their empty-string initial values.
        if (authInfo != null) {
            name = authInfo.getName();
            idCardNo = authInfo.getIdentityId();
        }
        // The reply arrives in onLoginResult, or in showError on failure.
        presenter.login(openId, key);
    }

    @Override
    public void showError(String message) {
        // Presenter errors close the window without showing the message.
        finish();
    }

    @Override
    public void onLoginResult(BikeLoginBean bean) {
        // The login result code is an int, while the register result code in onRegisterResult is
        // compared as a string.
        int code = bean.getResultCode();
        Log.e("ck--", code + "");
        if (code == 200) {
            //登录成功，保存token，跳转主页
            PreferenceUtils.putString(MEMBER_ID, bean.getData().getMember_id(), this);
            PreferenceUtils.putString(TOKEN, bean.getData().getToken(), this);
            goToMain();
        } else if (code == 201) {
            //未注册；进行注册操作
            tvProgress.setText("正在注册中...");
            // Registration reuses the fields gathered in checkIsLogin; its reply arrives in
            // onRegisterResult.
            presenter.register(openId, phone, name, idCardNo, nickName, headImgUrl, gender);
        } else {
            ToastUtil.showShortToast(bean.getMessage());
            finish();
        }
    }

    @Override
    public void onRegisterResult(BikeRegisterBean bean) {
        String code = bean.getResultCode();
        // Codes 200 and 300 both count as ready to log in, so the login is retried with the same
        // openId.
        if (TextUtils.equals(code, "200") || TextUtils.equals(code, "300")) {
            tvProgress.setText("正在登录中...");
            presenter.login(openId, key);
        } else {
            ToastUtil.showShortToast(bean.getMessage());
            finish();
        }
    }

    /**
     * 跳转到主页
     */
    private void goToMain() {
        Intent intent = new Intent(this, BikeMainActivity.class);
        startActivity(intent);
        // Finishing keeps this window out of the back stack, so going back from the main screen
        // does not return here.
        finish();
    }
}
