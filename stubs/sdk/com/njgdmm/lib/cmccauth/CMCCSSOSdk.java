// Stand-in for the China Mobile one-tap sign-in wrapper's CMCCSSOSdk: the carrier sign-in service cannot
// be had. Preparing the phone number completes with a failed ResultInfo; one-tap sign-in fails with
// CMCCSupportException, so the app falls back to its own password/SMS login. No sign-in page is ever shown.
package com.njgdmm.lib.cmccauth;

import android.app.Activity;
import android.view.View;

import com.njgdmm.lib.cmccauth.exception.CMCCSupportException;

import io.reactivex.Observable;

public class CMCCSSOSdk {

    private static final int NOT_SUPPORTED = -1;
    private static final String NOT_SUPPORTED_DESC = "本机号码一键登录不可用";

    private CMCCSSOSdk() {
    }

    public static CMCCSSOSdk from(Activity activity) {
        return new CMCCSSOSdk();
    }

    public Observable<ResultInfo> onPrepareObtainPhone() {
        return Observable.just(new ResultInfo(false, NOT_SUPPORTED, NOT_SUPPORTED_DESC, null));
    }

    public Observable<ResultInfo> onAuthLoginByCMCC(View customView, String appId) {
        return Observable.error(new CMCCSupportException(NOT_SUPPORTED_DESC));
    }

    /** No sign-in page is ever opened, so there is none to close. */
    public void quitAuthActivity() {
    }
}
