package com.evmetro.znj.login.interfaces;

/**
 * What to do once the user is logged in (callBack), or when the login is given up (onCancel).
 */
public interface LoginForCallBack {

    void callBack();

    void onCancel();
}
