package com.evmetro.znj.splash.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.evmetro.znj.common.jpush.JPushMangaer;

import cn.jpush.android.api.JPushInterface;

/**
 * The start-up work done off the main thread while the splash shows: starts the push service and
 * registers the logged-in user's push alias and the app's push tags.
 */
public class LoadIntentService extends IntentService {

    public LoadIntentService() {
        super("LoadIntentService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        JPushInterface.init(getApplicationContext());
        JPushMangaer.setAlias();
        // the push tags (setTag had no caller)
        JPushMangaer.setTag();
    }
}
