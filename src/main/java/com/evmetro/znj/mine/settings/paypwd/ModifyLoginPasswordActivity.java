/*
 * Sends a new login password to the reset endpoint together with the phone and code passed in by
 * the previous step. The submit button reads the field, submit rejects short input locally, and
 * only an answer that passes the RxUtil chain closes the screen with a success toast. The
 * request's Disposable is kept so that onDestroy can cancel it.
 */
package com.evmetro.znj.mine.settings.paypwd;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import io.reactivex.disposables.Disposable;

/**
 * 修改登录密码: after the SMS code step ("intent_key_phone", and "intent_key_string" the checked
 * code) the new password (6 to 20 characters, as the login form allows) is saved.
 */
public class ModifyLoginPasswordActivity extends BaseActivity {

    /**
     * Holds only the latest request; onDestroy disposes it so no result reaches a destroyed
     * screen.
     */
    private Disposable mDisposable;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_modify_login_password);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_modify_login_password);
        EditText password = findViewById(R.id.modify_login_password);
        findViewById(R.id.modify_login_password_submit).setOnClickListener(v -> submit(password.getText().toString()));
    }

    private void submit(String password) {
        // Five characters or fewer stop here with a toast and no request; any length from six up
        // is sent as typed.
        if (password.length() < 6) {
            ToastUtil.showShortToast(R.string.modify_login_pwd_length);
            return;
        }
        // Both extras are read from the launching intent at send time; if either is absent,
        // getStringExtra gives null and that null is passed to resetPassword.
        mDisposable = RetrofitManager.getInstance().getApiService()
                .resetPassword(Constants.Url.RESET_PWD, getIntent().getStringExtra("intent_key_phone"),
                        getIntent().getStringExtra("intent_key_string"), password)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean ok) {
                        super.onNext(ok);
                        ToastUtil.showShortToast(R.string.modify_login_pwd_success);
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
