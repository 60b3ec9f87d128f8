// Stand-in for JAnalytics' JAnalyticsInterface: there is no analytics service, so events are recorded nowhere.
package cn.jiguang.analytics.android.api;

import android.content.Context;

public class JAnalyticsInterface {

    public static void onEvent(Context context, CountEvent event) {
    }
}
