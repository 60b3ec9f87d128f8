/*
 * Receives JPush SDK broadcasts and handles each one by its action. Registration, custom message,
 * rich push callback and connection events are only logged. For a received notification, "mhjy"
 * civilian messages are left alone. Otherwise, if the app is in the foreground, not on the splash
 * screen, and the extra is non-empty, the payload is delivered in the app and the system
 * notification is cancelled. For an opened notification, civilian messages open MainActivity with
 * the whole bundle, and others go to processCustomMessage marked as opened by the user.
 * processCustomMessage wraps the extra, alert and title in a JpushMsgBean and sends it as JSON to
 * HandlerJPushActivity or SplashActivity, chosen by the top activity's package.
 */
package com.evmetro.znj.common.jpush;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.splash.SplashActivity;
import com.evmetro.znj.util.Logger;
import com.google.gson.Gson;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JpushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        // printBundle runs first and tolerates null extras; any failure is logged by the catch.
        try {
            Bundle bundle = intent.getExtras();
            Logger.d(TAG, "[JpushReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regid = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d(TAG, "[JpushReceiver] 接收Registration Id : " + regid);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[JpushReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[JpushReceiver] 接收到推送下来的通知");
                // getInt returns 0 if the id is absent.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d(TAG, "[JpushReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                // Civilian messages return early, so their system notification stays up.
                if (CivilianPushManager.isCivilianMessage(intent)) {
                    return;
                }
                //当程序在前台时屏蔽系统通知
                if (JPushUtil.isAppForeground(context) && !SplashActivity.class.getName().equals(JPushUtil.getTopActivityName())
                        && !TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    // false marks this as an automatic in-app delivery, not a user tap.
                    processCustomMessage(context, bundle, false);
                    NotificationManager notificationManager2 = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // Cancelling by the received id removes the system notification, so only the
                    // in-app delivery is shown.
                    notificationManager2.cancel(notifactionId);
                }

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d(TAG, "[JpushReceiver] 用户点击打开了通知");
                if (CivilianPushManager.isCivilianMessage(intent)) {
                    Intent openMainIntent = new Intent(context, MainActivity.class);
                    // putExtras copies every JPush extra, including cn.jpush.android.EXTRA, into
                    // the MainActivity intent.
                    openMainIntent.putExtras(bundle);
                    openMainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(openMainIntent);
                    return;
                }
                processCustomMessage(context, bundle, true);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[JpushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false if the connection flag is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.d(TAG, "[JpushReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d(TAG, "[JpushReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Logger.d(TAG, "[JpushReceiver] onReceive error: " + Log.getStackTraceString(e));
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // A null bundle gives an empty string.
        StringBuilder sb = new StringBuilder();
        if (bundle == null) {
            return sb.toString();
        }
        for (String key : bundle.keySet()) {
            // These two keys hold an int and a boolean, so they are read with the matching typed
            // getter rather than getString.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty extra is only logged and adds nothing to the output.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.d(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // Each top-level key of the extra JSON gets its own line; for example,
                    // {"a":"1"} appends "key:cn.jpush.android.EXTRA, value: [a - 1]".
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed extra JSON is logged and adds nothing to the output.
                    Logger.d(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * Nothing happens when the extra key is missing or its value is empty.
     */
    private void processCustomMessage(Context context, Bundle bundle, boolean openedByUser) {
        if (bundle.containsKey("cn.jpush.android.EXTRA")) {
            if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                Logger.d(TAG, "This message has no Extra data");
                return;
            }

            String json = bundle.getString("cn.jpush.android.EXTRA");
            JpushMsgBean jpushMsgBean = new JpushMsgBean();
            // The extra is stored as raw JSON text; only alert and title are taken from separate
            // bundle keys.
            jpushMsgBean.setExtraMsg(json);
            jpushMsgBean.setAlert(bundle.getString("cn.jpush.android.ALERT"));
            jpushMsgBean.setTitle(bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));

            // Same routing rule as CustPushClickReceiver: the in-app handler when the top package
            // belongs to this app, SplashActivity otherwise.
            if (JPushUtil.getTopActivityPackName().startsWith(context.getPackageName())) {
                //从应用内部启动
                Intent jpushIntent = new Intent(context, HandlerJPushActivity.class);
                jpushIntent.putExtra(JPushMangaer.EXTRA_MSG, new Gson().toJson(jpushMsgBean));
                jpushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Passes the caller's flag, true for a tapped notification and false for a
                // foreground delivery.
                jpushIntent.putExtra("intent_key_boolean", openedByUser);
                context.startActivity(jpushIntent);

            } else {
                //从外部启动
                Intent startAppIntent = new Intent();
                startAppIntent.setClass(context, SplashActivity.class);
                startAppIntent.putExtra(JPushMangaer.EXTRA_MSG, new Gson().toJson(jpushMsgBean));
                startAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(startAppIntent);
            }

        }
    }

}
