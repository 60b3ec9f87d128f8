// Stand-in for JAnalytics' CountEvent: a named counting event.
package cn.jiguang.analytics.android.api;

public class CountEvent {

    final String eventId;

    public CountEvent(String eventId) {
        this.eventId = eventId;
    }
}
