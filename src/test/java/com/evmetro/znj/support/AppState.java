package com.evmetro.znj.support;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * Robolectric keeps one sandbox (and so the app's static state) for all tests of a JVM, while each
 * test gets a new Application with empty preferences: this clears the app's process-wide singletons
 * so every test starts like a fresh process.
 */
final class AppState {

    private static final String[] SINGLETONS = {
            "com.evmetro.znj.login.LoginManager",
            "com.evmetro.znj.util.RetrofitManager",
            "com.evmetro.znj.common.SharedPreferenceManager",
            "com.evmetro.znj.util.ShareUtil",
            "com.evmetro.znj.gov.lock.MiaodouUtil",
            "com.evmetro.znj.gov.lock.ShakeListener",
            "com.evmetro.znj.gov.trafficReport.SpeechUtils",
            "com.evmetro.znj.radio.hear.service.AudioPlayService",
            "com.evmetro.znj.mine.settings.authentication.ui.ClipResultActivity",
            "com.evmetro.lib.permission.Acp",
            "com.evmetro.lib.pay.unionpay.UnionPay",
            "com.evmetro.lib.pay.weixinpay.WXPay",
            "cn.jpush.android.api.JPushInterface",
    };

    private AppState() {
    }

    static void reset() throws Exception {
        // work a previous test left running on Rx threads (requests, retries, polling) ends here
        io.reactivex.schedulers.Schedulers.shutdown();
        io.reactivex.schedulers.Schedulers.start();
        for (String name : SINGLETONS) {
            for (Field field : Class.forName(name).getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) && !Modifier.isFinal(mod) && !field.getType().isPrimitive()) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        Class<?> login = Class.forName("com.evmetro.znj.login.LoginManager");
        set(login, "uid", -1);
        set(login, "needAttachCookie", true);
        Object stack = Class.forName("com.evmetro.lib.ActivityStackManager").getMethod("getInstance").invoke(null);
        ((List<?>) get(stack, "mActivities")).clear();
        Field current = stack.getClass().getDeclaredField("mCurrentActivity");
        current.setAccessible(true);
        current.set(stack, null);
        // ButterKnife's click guard is re-armed by a runnable on the main looper of the previous test
        Field guard = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        guard.setAccessible(true);
        guard.set(null, true);
        Object zhuhai = Class.forName("com.evmetro.znj.gov.lock.ZhuhaiLoginManager").getMethod("getInstance").invoke(null);
        zhuhai.getClass().getMethod("logout").invoke(zhuhai);
        // empty preferences are a first install: tests start the app as on a later launch (the splash
        // ad, not the guide) unless they call AppTestBase.freshInstall()
        com.evmetro.znj.common.SharedPreferenceManager.instance().resetAppNonFirstInstall();
    }

    private static void set(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private static Object get(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
