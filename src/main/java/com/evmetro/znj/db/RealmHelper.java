package com.evmetro.znj.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.login.entity.DbUserInfo;
import com.google.gson.Gson;

/**
 * Keeps the logged-in user's profile on the device: one record, stored as JSON in its own
 * preferences file.
 */
public class RealmHelper {

    private static final String FILE_NAME = "db_user_info";
    private static final String KEY_USER_INFO = "user_info";

    private static final Gson GSON = new Gson();

    private static SharedPreferences prefs() {
        return ZNJApplication.getInstance().getContext()
                .getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the profile, replacing the one kept before.
     */
    public static void insertUserInfo(DbUserInfo userInfo) {
        prefs().edit().putString(KEY_USER_INFO, GSON.toJson(userInfo)).apply();
    }

    /**
     * Changes the phone of the kept profile; nothing happens when none is kept.
     */
    public static void updateUserInfo(String phone) {
        DbUserInfo userInfo = getUserInfo();
        if (userInfo != null) {
            userInfo.setPhone(phone);
            insertUserInfo(userInfo);
        }
    }

    /**
     * The kept profile, or null.
     */
    public static DbUserInfo getUserInfo() {
        String json = prefs().getString(KEY_USER_INFO, null);
        return json == null ? null : GSON.fromJson(json, DbUserInfo.class);
    }

    public static void deleteUserInfo() {
        prefs().edit().remove(KEY_USER_INFO).apply();
    }
}
