package com.evmetro.znj.mine.settings.account;

/**
 * Bit 0 of hasSetLoginPwd tells whether the account has a login password.
 */
public class LoginPwdStateInfo {

    private int hasSetLoginPwd;

    public int hasSetLoginPwd() {
        return hasSetLoginPwd;
    }
}
