/*
 * Handles the broadcast sent when a notification from CustPushService is tapped, and passes on its
 * JSON payload under JPushMangaer.EXTRA_MSG. If the top activity's package starts with this app's
 * package, the payload goes to HandlerJPushActivity; otherwise SplashActivity is started with it.
 */
package com.evmetro.znj.common.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evmetro.znj.splash.SplashActivity;
import com.google.gson.Gson;

public class CustPushClickReceiver extends BroadcastReceiver {
    private static final String TAG = "CustPushClickReceiver";
    private Gson mGson;

    public CustPushClickReceiver() {
        mGson = new Gson();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String json = intent.getStringExtra(JPushMangaer.EXTRA_MSG);
        if (JPushUtil.getTopActivityPackName().startsWith(context.getPackageName())) {
            Intent jpushIntent = new Intent();
            jpushIntent.setClass(context, HandlerJPushActivity.class);
            // A receiver's context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed to
            // start an activity from it.
            jpushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            jpushIntent.putExtra(JPushMangaer.EXTRA_MSG, json);
            // true marks the message as opened by the user; JpushReceiver sets this same key from
            // its openedByUser flag.
            jpushIntent.putExtra("intent_key_boolean", true);
            context.startActivity(jpushIntent);
        } else {
            // On the splash path the "intent_key_boolean" extra is not set.
            Intent startAppIntent = new Intent();
            startAppIntent.setClass(context, SplashActivity.class);
            startAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startAppIntent.putExtra(JPushMangaer.EXTRA_MSG, json);
            context.startActivity(startAppIntent);
        }
    }
}
