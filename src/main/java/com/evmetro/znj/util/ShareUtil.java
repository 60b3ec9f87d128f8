/*
 * Sends web-page links to WeChat, to a chat or to moments, and builds the app's share page
 * addresses. One lazily created instance holds the WeChat API handle, which is registered with the
 * app id when the instance is built. Every share ends in share, which wraps the link, title,
 * description and an optional JPEG thumbnail into a send request. A thumbnail comes either from a
 * drawable resource, decoded at once, or from an address that Fresco fetches first. onResp turns
 * WeChat's reported result code into a toast.
 */
package com.evmetro.znj.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.evmetro.znj.R;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.main.model.ShareEnum;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * Shares web pages to WeChat (chat or moments) and builds the share page addresses. WeChat's
 * answer comes back through WXEntryActivity into onResp.
 */
public class ShareUtil {

    /**
     * Side of the square thumbnail in pixels; toThumbData stretches every image to 150 by 150,
     * whatever its aspect ratio.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * Result codes that onResp tells apart; every other code is shown as a failure.
     */
    private static final int ERR_OK = 0;
    private static final int ERR_USER_CANCEL = -2;

    /**
     * Created on first use inside the synchronized getInstance, so two threads calling it for the
     * first time still get one instance.
     */
    private static ShareUtil instance;

    private final IWXAPI api;

    /**
     * Uses the application context, so the API handle holds on to no screen.
     */
    private ShareUtil() {
        Context context = ZNJApplication.getInstance().getContext();
        api = WXAPIFactory.createWXAPI(context, Constants.WeiXin.WX_APP_ID);
        api.registerApp(Constants.WeiXin.WX_APP_ID);
    }

    public static synchronized ShareUtil getInstance() {
        if (instance == null) {
            instance = new ShareUtil();
        }
        return instance;
    }

    /**
     * The share page of an item: the API host, the page's path, the app scheme and the item,
     * e.g. ".../gdmmArticle/share?appscheme=gdmm-myzhuhai&articleId=12".
     */
    public static String getShareUrl(ShareEnum shareEnum, String value) {
        String url = Constants.Host.ROOT_URL + shareEnum.getPath() + "?" + Constants.APP_SCHEME;
        // The item parameter is added only when the share kind names one and a value is given;
        // otherwise the address ends after the app scheme.
        if (shareEnum.getParamName() != null && value != null) {
            url = url + "&" + shareEnum.getParamName() + "=" + value;
        }
        return url;
    }

    /**
     * The share page of an item that carries the item in its path, e.g.
     * ".../gdmmForum/share/7?appscheme=gdmm-myzhuhai".
     */
    public static String getShareUrl2(ShareEnum shareEnum, String value) {
        return Constants.Host.ROOT_URL + shareEnum.getPath() + "/" + value + "?" + Constants.APP_SCHEME;
    }

    public void shareToWeChatSession(String url, String title, String description, int thumbRes) {
        share(url, title, description, decodeThumb(thumbRes), SendMessageToWX.Req.WXSceneSession);
    }

    public void shareToWeChatSession(String url, String title, String description, String thumbUrl) {
        shareWithRemoteThumb(url, title, description, thumbUrl, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareToWeChatTimeline(String url, String title, int thumbRes) {
        // Moments shares use the title as the description too, so callers pass only one text.
        share(url, title, title, decodeThumb(thumbRes), SendMessageToWX.Req.WXSceneTimeline);
    }

    public void shareToWeChatTimeline(String url, String title, String description, String thumbUrl) {
        shareWithRemoteThumb(url, title, description, thumbUrl, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * WeChat's result for the last share.
     */
    public void onResp(int errCode) {
        if (errCode == ERR_OK) {
            ToastUtil.showShortToast(R.string.share_success);
        } else if (errCode == ERR_USER_CANCEL) {
            ToastUtil.showShortToast(R.string.share_cancel);
        } else {
            ToastUtil.showShortToast(R.string.share_failed);
        }
    }

    /**
     * Decoded on the calling thread; a resource that can't be decoded gives null, and share then
     * sends the link without a thumbnail.
     */
    private Bitmap decodeThumb(int thumbRes) {
        return BitmapFactory.decodeResource(ZNJApplication.getInstance().getResources(), thumbRes);
    }

    /**
     * The thumbnail is fetched first; the page is shared without one when it can't be had.
     */
    private void shareWithRemoteThumb(final String url, final String title, final String description,
                                      String thumbUrl, final int scene) {
        // Checked before any fetch so that no image is downloaded when WeChat is missing; the
        // not-installed toast comes from this check.
        if (!checkWeChatInstalled()) {
            return;
        }
        // A null or empty address skips the fetch, and the page is shared at once without a
        // thumbnail.
        if (TextUtils.isEmpty(thumbUrl)) {
            share(url, title, description, null, scene);
            return;
        }
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline()
                .fetchDecodedImage(ImageRequest.fromUri(thumbUrl), null);
        // The immediate UI-thread executor runs the callbacks on the main thread as soon as the
        // result arrives, so share and its toasts run there.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                // Fresco keeps this bitmap valid only while the callback runs, and share turns it
                // into JPEG bytes before it returns.
                share(url, title, description, bitmap, scene);
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> source) {
                // A failed fetch still shares the page, only without a thumbnail.
                share(url, title, description, null, scene);
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    private void share(String url, String title, String description, Bitmap thumb, int scene) {
        // Checked again here because the resource-thumbnail methods call share directly without
        // going through shareWithRemoteThumb.
        if (!checkWeChatInstalled()) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        // A null thumbnail leaves thumbData unset, and the link is sent without a picture.
        if (thumb != null) {
            message.thumbData = toThumbData(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }

    private boolean checkWeChatInstalled() {
        if (!api.isWXAppInstalled()) {
            ToastUtil.showShortToast(R.string.share_wechat_not_installed);
            return false;
        }
        return true;
    }

    /**
     * WeChat takes a small JPEG as the thumbnail.
     */
    private static byte[] toThumbData(Bitmap bitmap) {
        // Scaling before compression keeps the byte array small; a 600 by 300 image comes out
        // square and stretched.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 80; the bytes become the message's thumbData.
        scaled.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }
}
