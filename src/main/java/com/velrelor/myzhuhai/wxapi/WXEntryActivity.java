/*
 * Receives WeChat SDK callbacks. onCreate builds an IWXAPI with the app id and lets it dispatch
 * the launching intent back to this handler. Requests are ignored, while a response passes its
 * errCode to the ShareUtil singleton and closes the activity.
 */
package com.velrelor.myzhuhai.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

import com.evmetro.znj.util.ShareUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Description: 微信分享的回调
 */
@SuppressLint("HandlerLeak")
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mWXapi;

    /**
     * 处理回调
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWXapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // handleIntent reads the intent and calls onReq or onResp on the handler given here.
        mWXapi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    //第三方应用发送到微信的请求处理后的响应，会回调到该方法
    @Override
    public void onResp(BaseResp baseResp) {
        ShareUtil.getInstance().onResp(baseResp.errCode);
        // The activity has no other work once the result has been forwarded, so it closes right
        // away.
        finish();
    }

}
