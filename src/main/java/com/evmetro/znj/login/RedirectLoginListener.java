/*
 * Sends the user to the login screen through NavigationUtil.redirectLogin, whichever view was
 * clicked.
 */
package com.evmetro.znj.login;

import android.view.View;

import com.evmetro.znj.util.NavigationUtil;

/**
* 跳转登录界面
*/
class RedirectLoginListener implements View.OnClickListener {
    private final UnLockPatternLoginFragment fragment;

    RedirectLoginListener(UnLockPatternLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NavigationUtil.redirectLogin();
    }
}
