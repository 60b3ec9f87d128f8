/*
 * Recognises push messages whose JPush extra JSON has a "uri" field with the scheme "mhjy", and
 * opens an order screen for them. The two isCivilianMessage overloads read the same extra, one
 * from a Bundle and one from an Intent, and check the scheme. handleMessage takes the "id" query
 * parameter from that URI and starts OrderDetailActivity with it. Parse failures never reach the
 * caller: the checks return false, and handleMessage returns false without starting anything.
 */
package com.evmetro.znj.common.jpush;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.evmetro.znj.gov.civilianpeople.OrderDetailActivity;
import com.google.gson.Gson;

public class CivilianPushManager {

    /**
     * Gson target for the extra JSON; only its "uri" key is read, and other keys are ignored.
     */
    public static class PushBean {
        public String uri;
    }

    public static boolean isCivilianMessage(Bundle bundle) {
        String ext = bundle.getString("cn.jpush.android.EXTRA");
        try {
            Gson gson = new Gson();
            PushBean pushBean = gson.fromJson(ext, PushBean.class);
            Uri uri = Uri.parse(pushBean.uri);
            String scheme = uri.getScheme();
            return "mhjy".equals(scheme);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Same check as the Bundle overload, but reads the extra from the Intent and prints the stack
     * trace on failure.
     */
    public static boolean isCivilianMessage(Intent intent) {
        try {
            String ext = intent.getStringExtra("cn.jpush.android.EXTRA");
            Gson gson = new Gson();
            PushBean pushBean = gson.fromJson(ext, PushBean.class);
            Uri uri = Uri.parse(pushBean.uri);
            String scheme = uri.getScheme();
            return "mhjy".equals(scheme);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean handleMessage(Context context, Bundle bundle) {
        String id = null;
        try {
            String ext = bundle.getString("cn.jpush.android.EXTRA");
            Gson gson = new Gson();
            PushBean pushBean = gson.fromJson(ext, PushBean.class);
            Uri uri = Uri.parse(pushBean.uri);
            id = uri.getQueryParameter("id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (id != null) {
            OrderDetailActivity.start(context, id);
            return true;
        }
        return false;
    }

}
