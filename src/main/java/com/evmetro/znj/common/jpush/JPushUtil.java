package com.evmetro.znj.common.jpush;

import android.app.Activity;
import android.content.Context;

import com.evmetro.lib.ActivityStackManager;

/**
 * Where the app stands when a push arrives, from the activity stack the app keeps.
 */
public class JPushUtil {

    /**
     * Whether one of the app's screens is in the foreground.
     */
    public static boolean isAppForeground(Context context) {
        return ActivityStackManager.getInstance().getCurrentActivity() != null;
    }

    /**
     * The class name of the screen in the foreground, "" when none is.
     */
    public static String getTopActivityName() {
        Activity activity = ActivityStackManager.getInstance().getCurrentActivity();
        return activity == null ? "" : activity.getClass().getName();
    }

    /**
     * The package of the screen in the foreground, "" when none of the app's is.
     */
    public static String getTopActivityPackName() {
        Activity activity = ActivityStackManager.getInstance().getCurrentActivity();
        return activity == null ? "" : activity.getPackageName();
    }
}
