package com.evmetro.znj.login.interfaces;

/**
 * Switches between the password page and the SMS-code page of the login screen.
 */
public interface OnLoginModeListener {

    void showPhoneSmsMode();

    void showPhonePwdMode();
}
