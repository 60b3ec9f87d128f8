/*
 * Holds a single shared instance; its list and current-activity slot are touched only inside
 * synchronized methods, so callers on any thread see a consistent pair.
 */
package com.evmetro.lib;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Every live activity, in creation order, as reported by AppLifecycleCallback, and the one
 * currently resumed.
 */
public class ActivityStackManager {
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    private final List<Activity> mActivities = new ArrayList<>();
    private Activity mCurrentActivity;

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        // The contains check keeps one entry per activity, so that one later removeActivity takes
        // it out completely.
        if (!mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        mActivities.remove(activity);
        // Clearing the slot stops getCurrentActivity from handing out an activity that has been
        // removed.
        if (mCurrentActivity == activity) {
            mCurrentActivity = null;
        }
    }

    public synchronized void setCurrentActivity(Activity activity) {
        mCurrentActivity = activity;
    }

    public synchronized Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    /**
     * Finishes every activity, newest first. Each one leaves the stack when it is destroyed.
     */
    public synchronized void appExit() {
        // A copy is walked so that changes to mActivities while activities finish cannot disturb
        // the index loop.
        List<Activity> activities = new ArrayList<>(mActivities);
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The current slot is emptied at once; the list entries stay until removeActivity drops
        // each one.
        mCurrentActivity = null;
    }
}
