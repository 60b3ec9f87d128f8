// Stand-in for the old WeChat SDK's WXMediaMessage: what a share shows in WeChat.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

    final WXWebpageObject mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
