/*
 * An IntentService that turns an intent carrying "intent_key_goods_id" into a goods push message,
 * then either shows it in the app or posts a system notification. parserIntent builds a
 * JpushMsgBean with the app name as title, the snap-up tip as alert, and a serialized PushItem
 * that points at the goods module. If the app is in the foreground and the top activity is not
 * SplashActivity, the message goes straight to HandlerJPushActivity; otherwise sendNotification
 * posts it, and tapping it sends a broadcast to CustPushClickReceiver. A static AtomicInteger
 * hands out notification ids across calls. Intents without the key do nothing.
 */
package com.evmetro.znj.common.jpush;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.evmetro.znj.R;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.splash.SplashActivity;
import com.evmetro.znj.util.Constants;
import com.google.gson.Gson;

import java.util.concurrent.atomic.AtomicInteger;

public class CustPushService extends IntentService {
    /**
     * Starts at 0, so the first id is 1. Being static, it counts across every notification in the
     * process and starts again from 0 when the process restarts.
     */
    private final static AtomicInteger sNotificationId = new AtomicInteger(0);
    /**
     * incrementAndGet is atomic, so callers on different threads still get distinct ids.
     */
    public static int getID() {
        return sNotificationId.incrementAndGet();
    }

    public CustPushService() {
        super("CustPushService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // onHandleIntent runs on the IntentService worker thread; any exception from parsing is
        // printed and dropped.
        try {
            parserIntent(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parserIntent(@Nullable Intent intent) {
        if (intent.getExtras() != null && intent.getExtras().containsKey("intent_key_goods_id")) {
            // The key is known to be present, so -1 comes back only if the stored value is not an
            // int.
            int goodId = intent.getIntExtra("intent_key_goods_id", -1);
            JpushMsgBean jpushMsgBean = new JpushMsgBean();
            jpushMsgBean.setTitle(ZNJApplication.getInstance().getString(R.string.app_name));
            jpushMsgBean.setAlert(ZNJApplication.getInstance().getString(R.string.product_detail_snapup_tips));

            PushItem pushItem = new PushItem();
            // The goods id becomes the resource id as text; for example, 42 becomes "42".
            pushItem.setResourceid(String.valueOf(goodId));
            pushItem.setLinkmodule(String.valueOf(Constants.LinkMoudle.MODULE_GOOODS));
            pushItem.setLinkto("2");
            pushItem.setLinktype("1");
            // The PushItem is serialized on its own and stored as extraMsg, so the final message
            // JSON carries it as a nested JSON string.
            String json = new Gson().toJson(pushItem);
            jpushMsgBean.setExtraMsg(json);
            // This matches the foreground test in JpushReceiver: an in-app delivery happens only
            // when the app is in front and not on the splash screen.
            if (JPushUtil.isAppForeground(ZNJApplication.getInstance()) && !SplashActivity.class.getName().equals(JPushUtil.getTopActivityName())) {
                //前台,并且不是从Splash页面启动过来
                Intent jpushIntent = new Intent(ZNJApplication.getInstance(), HandlerJPushActivity.class);
                jpushIntent.putExtra(JPushMangaer.EXTRA_MSG, new Gson().toJson(jpushMsgBean));
                jpushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ZNJApplication.getInstance().startActivity(jpushIntent);
            } else {
                //后台或Splash页面运行中（生成推送）
                sendNotification(ZNJApplication.getInstance(), jpushMsgBean);
            }


        }
    }

    private void sendNotification(Context context, JpushMsgBean jpushMsgBean) {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);


        builder.setSmallIcon(R.drawable.logo);
        builder.setContentTitle(jpushMsgBean.getTitle());
        builder.setContentText(jpushMsgBean.getAlert());
        builder.setAutoCancel(true);
        Notification msgObj = builder.build();

        // Sound, vibration and lights defaults are combined with bitwise OR on the built
        // notification.
        msgObj.defaults = Notification.DEFAULT_SOUND|Notification.DEFAULT_VIBRATE|Notification.DEFAULT_LIGHTS;

        Intent intent = new Intent();
        // The tap target is an explicit broadcast to CustPushClickReceiver, carrying the same JSON
        // under EXTRA_MSG.
        intent.setClass(context, CustPushClickReceiver.class);
        intent.putExtra(JPushMangaer.EXTRA_MSG, new Gson().toJson(jpushMsgBean));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The notification id is used as the request code, so each notification has its own
        // PendingIntent. With FLAG_CANCEL_CURRENT, a matching earlier PendingIntent is cancelled
        // before this one is created.
        int j = CustPushService.getID();
        msgObj.contentIntent = PendingIntent.getBroadcast(getApplicationContext(), j, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // The same id j is passed to notify, so successive notifications stack instead of
        // replacing one another.
        nm.notify(j, msgObj);

    }

}
