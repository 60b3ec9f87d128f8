// Stand-in for the Baidu map SDK's BMapManager: hands out the application context.
package com.baidu.mapapi;

import android.app.ActivityThread;
import android.content.Context;

public class BMapManager {

    public static Context getContext() {
        return ActivityThread.currentApplication();
    }
}
