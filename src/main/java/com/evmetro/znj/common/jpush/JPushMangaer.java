/*
 * Static helpers around TagAliasOperatorHelper and small device utilities. setAlias binds the
 * logged-in user's uid as the alias, setTag registers a fixed tag set, and clearAlias sends action
 * 3 with a null alias. Each of the three increments the shared static
 * TagAliasOperatorHelper.sequence before passing its bean, so every request carries a new sequence
 * number. The class also offers a connectivity check and a toast that can be shown from any
 * thread.
 */
package com.evmetro.znj.common.jpush;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.login.LoginManager;

import java.util.HashSet;

public class JPushMangaer {

    private static final String TAG = "JPush";

    /**
     * The extra key under which a JpushMsgBean's JSON passes between JpushReceiver,
     * CustPushService, CustPushClickReceiver, HandlerJPushActivity and SplashActivity.
     */
    public static final String EXTRA_MSG = "JpushMsg";

    public static void setAlias() {
        // Does nothing when the user is not logged in.
        if (LoginManager.checkLoginState()) {
            Context context = ZNJApplication.getInstance();
            TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
            tagAliasBean.action = 2;
            // Concatenating with "" turns the uid into a string; for example, uid 1001 becomes
            // alias "1001".
            tagAliasBean.alias = LoginManager.getUid() + "";
            tagAliasBean.isAliasAction = true;
            // The sequence is incremented before the call, so the value passed is the new one.
            TagAliasOperatorHelper.sequence++;
            TagAliasOperatorHelper.getInstance().handleAction(context, TagAliasOperatorHelper.sequence, tagAliasBean);
        }
    }

    public static void setTag() {
        // The tags are always the same two, "production" and "C"; a HashSet keeps no order.
        HashSet<String> tages = new HashSet<>();
        tages.add("production");
        tages.add("C");

        Context context = ZNJApplication.getInstance();
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 2;
        // isAliasAction false marks this as a tag request rather than an alias request.
        tagAliasBean.isAliasAction = false;
        tagAliasBean.tags = tages;
        TagAliasOperatorHelper.sequence++;
        TagAliasOperatorHelper.getInstance().handleAction(context, TagAliasOperatorHelper.sequence, tagAliasBean);
    }

    /**
     * Unlike setAlias, this does not check the login state first.
     */
    public static void clearAlias() {
        Context context = ZNJApplication.getInstance();
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 3;
        tagAliasBean.alias = null;
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.sequence++;
        TagAliasOperatorHelper.getInstance().handleAction(context, TagAliasOperatorHelper.sequence, tagAliasBean);
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, which gives false.
        NetworkInfo info = conn.getActiveNetworkInfo();
        return (info != null && info.isConnected());
    }

    /**
     * The toast is posted to the main looper, which a Toast needs, so this can be called from
     * any thread.
     */
    public static void showToast(final String toast, final Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
