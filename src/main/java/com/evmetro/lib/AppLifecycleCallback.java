/*
 * Keeps the shared ActivityStackManager in step with the activity lifecycle once this callback is
 * registered on the Application, and prints a trace line for create, resume, stop, save-state and
 * destroy. Creation adds an activity, resume marks it current, stop clears the current entry only
 * when the stopped activity still holds it, and destroy removes it.
 */
package com.evmetro.lib;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class AppLifecycleCallback implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityStackManager.getInstance().addActivity(activity);
        System.out.println("=======================onActivityCreated(" + activity.getClass().getName() + ")======================");
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityStackManager.getInstance().setCurrentActivity(activity);
        System.out.println("=======================onActivityResumed(" + activity.getClass().getName() + ")======================");
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ActivityStackManager activityStackManager = ActivityStackManager.getInstance();
        // When one activity opens another, Android resumes the new one before stopping the old
        // one, so clearing without this check would erase the activity that just became current.
        if (activityStackManager.getCurrentActivity() == activity) {
            activityStackManager.setCurrentActivity(null);
        }
        System.out.println("<<<<<<<<<<<<<<<<<onActivityStopped(" + activity.getClass().getName() + ")>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        System.out.println("<<<<<<<<<<<<<<<<<onActivitySaveInstanceState(" + activity.getClass().getName() + ")>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        System.out.println("<<<<<<<<<<<<<<<<<onActivityDestroyed(" + activity.getClass().getName() + ")>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        // Removal comes after the log line, so the manager still holds the activity while its
        // destruction is traced.
        ActivityStackManager.getInstance().removeActivity(activity);
    }
}
