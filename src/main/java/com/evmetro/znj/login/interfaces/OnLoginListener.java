package com.evmetro.znj.login.interfaces;

/**
 * A login follow-up for callers that do nothing when the login is given up.
 */
public abstract class OnLoginListener implements LoginForCallBack {

    @Override
    public void onCancel() {
    }
}
