// Stand-in for the old WeChat SDK's IWXAPI.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    /** Returns whether WeChat accepted the app id. */
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** Returns whether WeChat took the request. */
    boolean sendReq(BaseReq req);

    /**
     * Passes a response carried by the intent (int extra "errCode") to the handler; returns false
     * when the intent carries none.
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
