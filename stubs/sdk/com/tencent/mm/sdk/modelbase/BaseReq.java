// Stand-in for the old WeChat SDK's BaseReq: a request between the app and WeChat. None ever arrives from
// WeChat, since it is not installed.
package com.tencent.mm.sdk.modelbase;

public class BaseReq {
}
