/*
 * Serves CopyLinkActivity. It builds the encrypted invite URL, fetches the logged-in user,
 * downloads an avatar as a small bitmap, and draws a QR code with a logo in its centre. Results go
 * back through contractView.showUserInfo or through the callback passed to loadImageBitmap. Both
 * observables are registered with addSubscribe.
 */
package com.evmetro.znj.mine.invite.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.utils.BitmapUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.util.AesUtil;
import com.evmetro.znj.util.FrescoBitmapCallback;
import com.evmetro.znj.util.QrCodeUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.ResponseBody;

public class CopyLinkPresenter extends RxPresenter implements CopyLinkContract.Presenter {

    Activity mContext;

    CopyLinkContract.View contractView;

    public CopyLinkPresenter(Activity context, CopyLinkContract.View contractView) {
        this.mContext = context;
        this.contractView = contractView;
        // Registers itself with the view inside the constructor, so the view has its presenter
        // before any other call.
        this.contractView.setPresenter(this);
    }

    @Override
    public void getData() {

    }

    @Override
    public void getUserInfo() {

        // The user-info subscription is kept through addSubscribe, the same way as the avatar
        // download.
        addSubscribe(LoginManager.getUserInfo()
                .subscribeWith(new SimpleDisposableObserver<UserInfo>() {
                    @Override
                    public void onNext(UserInfo info) {
                        super.onNext(info);

                        contractView.showUserInfo(info);
                    }
                }));
    }

    @Override
    public String handleUrl() {

        int uuid = LoginManager.getUid();
        // Example: uid 1024 becomes "1024". That string is AES-encrypted, then URL-encoded, so any
        // characters reserved in URLs are escaped before the result goes into the share URL.
        String uid = uuid + "";

        String enryUid = AesUtil.AES_Encrypt(uid);
        String encodeUid = "";

        try {
            encodeUid = URLEncoder.encode(enryUid, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return ShareUtil.getShareUrl(ShareEnum.INVITE, encodeUid);

    }

    @Override
    public void createQrCode (String content, Bitmap bitmap, ImageView imageView) {

        if (bitmap == null) {
            // A null bitmap is swapped for the default user icon, so the QR code always gets a
            // centre image.
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_default_user);
        }

        Bitmap bgBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bg_qr_header);

        // The avatar is combined with the bg_qr_header bitmap, and the result becomes the logo
        // laid over the code.
        Bitmap logoBitmap = BitmapUtils.modifyLogo(bgBitmap, bitmap);

        int widthPixel = 500;
        // The code is rendered 500 by 500 pixels before the logo is added on top.
        Bitmap codeBitmap = QrCodeUtil.generateBmp(content, widthPixel, widthPixel);
        Bitmap resultBitmap = QrCodeUtil.addlogo(codeBitmap, logoBitmap);

        imageView.setImageBitmap(resultBitmap);

    }

    public final void loadImageBitmap(String imgUrl, final FrescoBitmapCallback<Bitmap> callback) {
        // The download and decode run on a new thread. Results are delivered on the main thread,
        // so the callback can touch views.
        Disposable disposable = RetrofitManager.getInstance().getApiService().downloadPicFromNet(imgUrl)
                .subscribeOn(Schedulers.newThread())
                .map(new Function<ResponseBody, Bitmap>() {
                    @Override
                    public Bitmap apply(@NonNull ResponseBody responseBody) throws Exception {
                        InputStream inputStream = responseBody.byteStream();
                        // If reading the stream fails, head stays a zero-length array, and that
                        // array is handed to the decoder.
                        byte[]head = {};
                        try {
                            head = Util.readInputStream(inputStream);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Decoded with a requested size of 75 by 75, which keeps the avatar small
                        // for the QR centre.
                        return BitmapUtils.decodeSampledBitmapFromByteArray(head, 75, 75);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new SimpleDisposableObserver<Bitmap>() {
                    @Override
                    public void onNext(Bitmap result) {
                        super.onNext(result);
                        // No Uri is known here, so null is passed. The activity's callback ignores
                        // that argument.
                        callback.onSuccess(null, result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go only to the callback, whose failure branch draws the QR code
                        // with the default icon.
                        callback.onFailure(null, e);
                    }

                });
        addSubscribe(disposable);
    }
}
