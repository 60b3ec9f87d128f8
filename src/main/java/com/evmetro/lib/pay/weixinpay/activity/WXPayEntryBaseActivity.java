/*
 * Receives WeChat's answer: the subclass supplies the app id, onCreate and onNewIntent hand the
 * incoming intent to the WeChat API, which calls onResp, and onResp passes the error code to WXPay
 * and closes the screen.
 */
package com.evmetro.lib.pay.weixinpay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evmetro.lib.pay.weixinpay.WXPay;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Base of the app's WXPayEntryActivity: WeChat starts it with the pay result, which goes to WXPay
 * before the screen closes.
 */
public abstract class WXPayEntryBaseActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI mWXApi;

    public abstract String getWXAppId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWXApi = WXAPIFactory.createWXAPI(this, getWXAppId());
        mWXApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the intent WeChat sent last when this screen is reused.
        setIntent(intent);
        mWXApi.handleIntent(intent, this);
    }

    /**
     * Requests from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        WXPay.onResp(baseResp.errCode);
        finish();
    }
}
