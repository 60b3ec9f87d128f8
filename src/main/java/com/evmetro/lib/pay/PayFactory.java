package com.evmetro.lib.pay;

import android.app.Activity;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.evmetro.lib.pay.unionpay.UnionPay;
import com.evmetro.lib.pay.weixinpay.WXPay;
import com.evmetro.lib.pay.weixinpay.WXPayInfo;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Starts a payment with WeChat, Alipay or UnionPay; the outcome reaches the callback on the main
 * thread.
 */
public class PayFactory {

    public static void wxpay(Activity activity, String appId, WXPayInfo payInfo, SimplePayCallback callback) {
        WXPay.pay(activity, appId, payInfo, callback);
    }

    /**
     * orderInfo is the signed order string the server made for Alipay. The SDK call blocks, so it
     * runs on the io scheduler.
     */
    public static void alipay(final Activity activity, final String orderInfo, final SimplePayCallback callback) {
        Observable.fromCallable(() -> new PayTask(activity).payV2(orderInfo, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onAlipayResult(activity, result, callback),
                        throwable -> {
                            Toast.makeText(activity.getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();
                            callback.onFailure(throwable.getMessage());
                        });
    }

    /**
     * resultStatus 9000 is paid and 6001 is cancelled by the user; anything else failed.
     */
    private static void onAlipayResult(Activity activity, Map<String, String> result, SimplePayCallback callback) {
        String status = result.get("resultStatus");
        if ("9000".equals(status)) {
            callback.onSuccess();
        } else if ("6001".equals(status)) {
            Toast.makeText(activity.getApplicationContext(), "支付已取消", Toast.LENGTH_SHORT).show();
            callback.onCancel();
        } else {
            String memo = result.get("memo");
            Toast.makeText(activity.getApplicationContext(), "支付失败:" + memo, Toast.LENGTH_SHORT).show();
            callback.onFailure(memo);
        }
    }

    /**
     * tn is the UnionPay transaction number the server made for the order.
     */
    public static void unionPay(Activity activity, String tn, SimplePayCallback callback) {
        UnionPay.pay(activity, tn, callback);
    }
}
