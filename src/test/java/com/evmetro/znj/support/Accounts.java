package com.evmetro.znj.support;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;

/** The stand-in's seeded accounts (stubs/backend/seed/users.json) and the app's own login with them. */
public final class Accounts {

    /** Plain user, uid 1001. */
    public static final String PLAIN_PHONE = "13800000001";
    /** Real-name authenticated user, uid 1002. */
    public static final String REAL_NAME_PHONE = "13800000002";
    public static final String PASSWORD = "pass123456";

    private Accounts() {
    }

    /** Logs the app in through LoginManager's password login (session cookie, saved profile). */
    public static UserInfo logIn(String phone, String password) {
        return LoginManager.getUserInfo(phone, password).blockingFirst();
    }

    /** The last SMS code the stand-in sent to phone ("null" when none), as the user reads it. */
    public static String lastCode(String phone) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://sms.stub.example/last?phone=" + phone).openConnection();
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                return s.useDelimiter("\\A").next();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
