// Stand-in for the Alipay payment SDK (com.alipay.sdk.app.PayTask), which no registry serves.
// Payment cannot be had here: every order ends unpaid with resultStatus 4000.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /**
     * Would pay the signed order; answers the result map Alipay gives for a failed payment.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "支付服务不可用");
        result.put("result", "");
        return result;
    }
}
