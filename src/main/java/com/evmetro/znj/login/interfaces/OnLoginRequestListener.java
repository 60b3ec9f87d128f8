package com.evmetro.znj.login.interfaces;

/**
 * Receives a login page's submitted input (the page's host sends the login request).
 */
public interface OnLoginRequestListener {

    void onLoginForPhonePwd(String phone, String password);

    /**
     * inviteCode may be null.
     */
    void onLoginForPhoneVCode(String phone, String vCode, String inviteCode);
}
