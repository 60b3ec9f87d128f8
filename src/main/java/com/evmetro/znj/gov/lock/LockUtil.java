package com.evmetro.znj.gov.lock;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.http.exception.ServerException;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.gov.lock.model.LoginDataModel;
import com.evmetro.znj.gov.lock.model.UserInfoModel;
import com.evmetro.znj.util.RetrofitManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Request pieces shared by the door-lock portal calls: the signed verification fields every form
 * carries, the portal session (token and member key, see ZhuhaiLoginManager) and its unwrapping.
 */
public class LockUtil {

    private static final String APP_ID = "znj";
    private static final String APP_KEY = "YOUR_LOCK_APP_KEY";
    /**
     * Envelope code the portal answers when the token is missing or expired.
     */
    private static final int CODE_TOKEN_INVALID = 401;

    /**
     * A new mutable map on each call: appId, timestamp, sign = MD5(appId + timestamp + key) in
     * upper case, and the portal token ("" before the first login).
     */
    public static Map<String, Object> getVerificationParams() {
        Map<String, Object> params = new HashMap<>();
        String timestamp = String.valueOf(System.currentTimeMillis());
        String token = ZhuhaiLoginManager.getInstance().getToken();
        params.put("appId", APP_ID);
        params.put("timestamp", timestamp);
        params.put("sign", getMd5String(APP_ID + timestamp + APP_KEY, true));
        params.put("token", token == null ? "" : token);
        return params;
    }

    /**
     * The portal member key of the signed-in user, null before the first portal login.
     */
    public static String getMemPkno() {
        UserInfoModel userInfo = ZhuhaiLoginManager.getInstance().getUserInfo();
        return userInfo == null ? null : userInfo.getMembersPkno();
    }

    /**
     * Signs in to the portal before the request when there is no token yet, and once more when the
     * portal reports the token invalid; both times the request is subscribed again, so its form is
     * rebuilt with the new token and member key.
     */
    public static <T> ObservableTransformer<JsonCallback<T>, JsonCallback<T>> implicitLogin() {
        return upstream -> Observable.defer(() -> ZhuhaiLoginManager.getInstance().getToken() == null
                ? login().flatMap(data -> upstream) : upstream)
                .onErrorResumeNext(new Function<Throwable, ObservableSource<JsonCallback<T>>>() {
                    @Override
                    public ObservableSource<JsonCallback<T>> apply(Throwable error) {
                        if (error instanceof ServerException
                                && ((ServerException) error).getCode() == CODE_TOKEN_INVALID) {
                            ZhuhaiLoginManager.getInstance().logout();
                            return login().flatMap(data -> upstream);
                        }
                        return Observable.error(error);
                    }
                });
    }

    /**
     * Portal login as the app's user (phone and uid); keeps the token and user info it returns.
     */
    private static Observable<LoginDataModel> login() {
        return Observable.defer(() -> {
            SharedPreferenceManager sp = SharedPreferenceManager.instance();
            String phone = sp.getPhone();
            Map<String, Object> params = getVerificationParams();
            params.put("mobile", phone == null ? "" : phone);
            params.put("userId", String.valueOf(sp.getUid()));
            return RetrofitManager.getInstance().getLockService().login(params);
        })
                .map(LockUtil.<LoginDataModel>transformerJson3())
                .doOnNext(data -> {
                    ZhuhaiLoginManager manager = ZhuhaiLoginManager.getInstance();
                    manager.setToken(data.getToken());
                    manager.setUserInfo(data.getUserinfo());
                });
    }

    /**
     * The payload of a portal answer; failed envelopes were already turned into ServerException by
     * the converter.
     */
    public static <T> Function<JsonCallback<T>, T> transformerJson3() {
        return JsonCallback::getData;
    }

    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm == null) {
            return false;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH ? pm.isInteractive() : pm.isScreenOn();
    }

    /**
     * MD5 of the UTF-8 text as 32 hex digits, upper case when upperCase is true.
     */
    public static String getMd5String(String text, boolean upperCase) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format(upperCase ? "%02X" : "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
