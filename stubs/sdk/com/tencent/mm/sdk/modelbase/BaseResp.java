// Stand-in for the old WeChat SDK's BaseResp: WeChat's answer to a request of the app.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {

    public int errCode;
}
