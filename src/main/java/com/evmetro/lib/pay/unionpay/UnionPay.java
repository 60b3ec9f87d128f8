/*
 * Starts a UnionPay payment in two steps: pay keeps the caller's callback in a static field and
 * opens UnionPayAssistActivity with the order, which then calls payment to launch the plugin and
 * handleResult with its answer. deliver turns the answer into one callback, so pay must come first
 * and only one payment can wait at a time.
 */
package com.evmetro.lib.pay.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.evmetro.lib.pay.SimplePayCallback;
import com.evmetro.lib.pay.unionpay.activity.UnionPayAssistActivity;
import com.unionpay.UPPayAssistEx;

/**
 * UnionPay runs through UnionPayAssistActivity: it starts the UnionPay plugin and gets the result
 * back in onActivityResult.
 */
public class UnionPay {
    private static final String MODE_PRODUCTION = "00";
    private static SimplePayCallback sCallback;

    public static void pay(Activity activity, String tn, SimplePayCallback callback) {
        // A later pay replaces a callback that is still waiting.
        sCallback = callback;
        Intent intent = new Intent(activity, UnionPayAssistActivity.class);
        intent.putExtra("unionpay_info", new UnionPayInfo(tn, MODE_PRODUCTION));
        activity.startActivity(intent);
    }

    public static void payment(Activity activity, UnionPayInfo info) {
        int ret = UPPayAssistEx.startPay(activity, null, null, info.getTn(), info.getMode());
        // Without a usable plugin no result will come back, so the failure is reported at once and
        // the assist screen closed.
        if (ret != UPPayAssistEx.PLUGIN_VALID) {
            deliver(activity, "fail", "未安装银联支付控件");
            activity.finish();
        }
    }

    /**
     * The plugin answers "success", "fail" or "cancel" in the "pay_result" extra.
     */
    public static void handleResult(Activity activity, Intent data) {
        String result = data == null ? null : data.getStringExtra("pay_result");
        deliver(activity, result, "银联支付失败");
        activity.finish();
    }

    private static void deliver(Activity activity, String result, String failMessage) {
        SimplePayCallback callback = sCallback;
        // Cleared before calling out, so a result reaches the callback at most once; a missing or
        // unknown result, null included, counts as failure.
        sCallback = null;
        if ("success".equalsIgnoreCase(result)) {
            if (callback != null) {
                callback.onSuccess();
            }
        } else if ("cancel".equalsIgnoreCase(result)) {
            Toast.makeText(activity.getApplicationContext(), "支付已取消", Toast.LENGTH_SHORT).show();
            if (callback != null) {
                callback.onCancel();
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), failMessage, Toast.LENGTH_SHORT).show();
            if (callback != null) {
                callback.onFailure(failMessage);
            }
        }
    }
}
