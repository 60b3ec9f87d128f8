// Stand-in for the UnionPay mobile payment SDK (com.unionpay.UPPayAssistEx), which no registry
// serves. Payment cannot be had here: the UnionPay plugin is never present, so every payment
// ends unpaid.
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {
    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;

    /**
     * Would start the UnionPay plugin for the order; answers that the plugin is missing.
     */
    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }
}
