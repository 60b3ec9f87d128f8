package com.evmetro.znj.mine.mainpage.model;

/**
 * A set of profile tags the user picks on EditUserInfoActivity: the int the screen is told, and the
 * preference key the picked tags are kept under.
 */
public enum EditUserInfoType {
    FAVOURITE(1, "pref_key_user_info_favourite");

    private final int nativeInt;
    private final String prefKey;

    EditUserInfoType(int nativeInt, String prefKey) {
        this.nativeInt = nativeInt;
        this.prefKey = prefKey;
    }

    public int getNativeInt() {
        return nativeInt;
    }

    public String getPrefKey() {
        return prefKey;
    }
}
