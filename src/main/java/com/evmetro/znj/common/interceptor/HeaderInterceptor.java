/*
 * Adds the app version, Android release and device model to every outgoing OkHttp request, both as
 * separate headers and combined into a User-Agent string, then passes the rebuilt request down the
 * chain.
 */
package com.evmetro.znj.common.interceptor;

import android.os.Build;

import com.evmetro.lib.utils.PackageUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.ZNJApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The original request is not changed; headers are added to a builder copied from it, and
        // that builder is what proceeds.
        Request.Builder builder = chain.request().newBuilder();
        String versionName = PackageUtils.getVersionName(ZNJApplication.getInstance().getContext());
        String systemVersion = Build.VERSION.RELEASE;
        String phoneModels = Build.MODEL;

        // Each of these three headers is added only when its value is non-empty according to
        // StringUtils.isEmpty.
        if (!StringUtils.isEmpty(versionName)) {
            builder.addHeader("HP_AppVersion", versionName);
        }

        if (!StringUtils.isEmpty(systemVersion)) {
            builder.addHeader("HP_ModelVersion", systemVersion);
        }

        if (!StringUtils.isEmpty(phoneModels)) {
            builder.addHeader("phoneModels", phoneModels);
        }

        // User-Agent is added without checks. For example, version 1.2.0 on Android 9 with model X
        // gives "Android versionName=1.2.0;systemVersion=9;phoneModels=X".
        String defaultAgent = "Android versionName=" + versionName + ";systemVersion=" + systemVersion +
                ";phoneModels=" + Build.MODEL;
        builder.addHeader("User-Agent", defaultAgent);
        return chain.proceed(builder.build());
    }
}
