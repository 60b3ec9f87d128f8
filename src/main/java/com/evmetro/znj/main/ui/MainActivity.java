/*
 * The main tab screen. It routes push-message extras both on creation and on every new intent. At
 * start it also checks for an app upgrade and prepares the CMCC phone lookup. A second back press
 * within two seconds exits the app.
 */
package com.evmetro.znj.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import com.evmetro.lib.ActivityStackManager;
import com.evmetro.lib.utils.BarUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.jpush.CivilianPushManager;
import com.evmetro.znj.common.jpush.JpushMsgBean;
import com.evmetro.znj.common.jpush.PushItem;
import com.evmetro.znj.upgrade.UpgradeManager;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.google.gson.Gson;
import com.njgdmm.lib.cmccauth.CMCCSSOSdk;

public class MainActivity extends BaseTabActivity {

    private long lastTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the tabs and bottom bar already exist when a push opens
        // another screen.
        dealBundle(getIntent().getExtras());
        UpgradeManager.checkNewVersion(this);
        CMCCSSOSdk.from(this).onPrepareObtainPhone().subscribe();
    }

    private void dealBundle(Bundle bundle) {
        if (bundle != null) {
            // A civilian message is handled here and returns early, so its bundle is never checked
            // for JpushMsg.
            if (CivilianPushManager.isCivilianMessage(bundle)) {
                CivilianPushManager.handleMessage(this, bundle);
                return;
            }
            if (bundle.containsKey("JpushMsg")) {
                String msgJson = bundle.getString("JpushMsg");
                // Two-stage parse: the outer message JSON carries its extraMsg as a string, which
                // is parsed again into a PushItem.
                JpushMsgBean jpushMsgBean = new Gson().fromJson(msgJson, JpushMsgBean.class);
                PushItem pushItem = new Gson().fromJson(jpushMsgBean.getExtraMsg(), PushItem.class);
                NavigationUtil.toCommonAd(this, pushItem.toAdBean());
            }
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            dealBundle(bundle);
        }
    }

    @Override
    protected void setStatusBar() {
        BarUtils.setTransparentForImageViewInFragment(this, null);
        BarUtils.setLightMode(this);
    }

    @Override
    public void onBackPressed() {
        long now = SystemClock.elapsedRealtime();
        // Uses the monotonic clock. Example: a press at 10000 ms shows the toast and stores 10000;
        // a press at 11500 ms gives 1500 ≤ 2000 and exits; a press at 12500 ms instead shows the
        // toast again and resets lastTime.
        if (now - lastTime <= 2000) {
            // Records the wall-clock exit time before the activity stack is closed; onDestroy
            // records it as well.
            Util.updateTimeStamp(System.currentTimeMillis());
            ActivityStackManager.getInstance().appExit();
        } else {
            ToastUtil.showShortToast(R.string.toast_exit);
            lastTime = now;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Util.updateTimeStamp(System.currentTimeMillis());
        super.onDestroy();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_main);
    }

}
