// Stand-in for the UnionPay mobile payment SDK (com.unionpay.UPPayAssistEx), which no registry
// serves. Payment cannot be had here: the plugin screen it starts (com.unionpay.uppay.PayActivity)
// answers every order unpaid.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

public class UPPayAssistEx {
    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;

    private static final int REQUEST_CODE = 10;

    /**
     * Starts the plugin for the order (orderInfo = the transaction number); it answers the calling
     * activity's onActivityResult with the "pay_result" extra. Without an activity there is no plugin.
     */
    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        if (!(context instanceof Activity)) {
            return PLUGIN_NOT_FOUND;
        }
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("tn", orderInfo);
        intent.putExtra("mode", mode);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        return PLUGIN_VALID;
    }
}
