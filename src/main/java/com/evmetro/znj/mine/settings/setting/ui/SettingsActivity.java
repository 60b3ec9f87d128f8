/*
 * Entry list for account settings. The account box is shown only while LoginManager reports a
 * login, its rows open other screens through NavigationUtil, and logout tells the server, then
 * clears the local login and closes.
 */
package com.evmetro.znj.mine.settings.setting.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 设置: the logged-in user's account and security, and logging out.
 */
public class SettingsActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_settings);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_settings);
        // Visibility is decided once in onCreate, so a login change while this screen is open does
        // not show until the screen is recreated.
        findViewById(R.id.settings_account_box).setVisibility(LoginManager.checkLoginState() ? View.VISIBLE : View.GONE);
        findViewById(R.id.settings_account_and_security).setOnClickListener(v -> NavigationUtil.configAccountAndSecurity(this));
        findViewById(R.id.settings_human_resource_auth).setOnClickListener(v -> NavigationUtil.toHumanResourceAuth(this));
        findViewById(R.id.settings_logout).setOnClickListener(v -> logout());
    }

    /**
     * Tells the server; the device forgets the user whatever the answer and stops sending the kept
     * session, which an unlock sends again.
     */
    private void logout() {
        // The call runs on the io scheduler and its outcome is handled on the main thread, where
        // onLoggedOut touches the activity.
        RetrofitManager.getInstance().getUserService().logout(Constants.Url.LOGOUT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onLoggedOut(), error -> onLoggedOut());
    }

    /**
     * Reached on the main thread through observeOn; clears the login before finishing this screen.
     */
    private void onLoggedOut() {
        LoginManager.clear();
        finish();
    }
}
