package com.evmetro.lib.pay.weixinpay;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.evmetro.lib.pay.SimplePayCallback;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Sends a pay request to WeChat; WeChat answers through the app's WXPayEntryActivity, which hands
 * the result code to onResp.
 */
public class WXPay {
    private static SimplePayCallback sCallback;
    private static Context sContext;

    public static void pay(Activity activity, String appId, WXPayInfo payInfo, SimplePayCallback callback) {
        sCallback = callback;
        sContext = activity.getApplicationContext();
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = payInfo.getPartnerid();
        req.prepayId = payInfo.getPrepayid();
        req.nonceStr = payInfo.getNoncestr();
        req.timeStamp = payInfo.getTimestamp();
        req.packageValue = payInfo.getPackageValue();
        req.sign = payInfo.getSign();
        if (!api.sendReq(req)) {
            // WeChat could not take the request (not installed or not reachable).
            onResp(-1);
        }
    }

    /**
     * errCode 0 is paid, -2 cancelled by the user; anything else failed.
     */
    public static void onResp(int errCode) {
        SimplePayCallback callback = sCallback;
        sCallback = null;
        if (callback == null) {
            return;
        }
        if (errCode == 0) {
            callback.onSuccess();
        } else if (errCode == -2) {
            Toast.makeText(sContext, "支付已取消", Toast.LENGTH_SHORT).show();
            callback.onCancel();
        } else {
            Toast.makeText(sContext, "微信支付失败", Toast.LENGTH_SHORT).show();
            callback.onFailure("微信支付失败");
        }
    }
}
