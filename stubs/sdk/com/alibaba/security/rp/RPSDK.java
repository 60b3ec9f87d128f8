// Stand-in for Alibaba Cloud's real-person check RPSDK: the face check cannot be had, so every check
// ends, on the main looper, as AUDIT_NOT (not verified).
package com.alibaba.security.rp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RPSDK {

    public enum AUDIT {
        AUDIT_PASS,
        AUDIT_FAIL,
        AUDIT_IN_AUDIT,
        AUDIT_NOT,
        AUDIT_EXCEPTION
    }

    public interface RPCompletedListener {
        void onAuditResult(AUDIT audit, String code, String message);
    }

    public static void start(String token, Context context, RPCompletedListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onAuditResult(AUDIT.AUDIT_NOT, "-1", "实人认证不可用"));
    }
}
