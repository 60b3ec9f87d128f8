package com.evmetro.znj.login;

/**
 * What an unlock page (pattern or fingerprint) tells its host activity.
 */
public interface UnLockCallback {

    /**
     * Leaves the current unlock page: true asks for the pattern page when a pattern is set,
     * false goes to the full login.
     */
    void onSwitchLoginWay(boolean isFromPattern);

    /**
     * The pattern or fingerprint matched.
     */
    void onSuccessUnlock();
}
