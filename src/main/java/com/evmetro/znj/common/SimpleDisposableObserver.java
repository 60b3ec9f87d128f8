/*
 * Base RxJava observer that records whether any item arrived and turns request errors into user
 * feedback. onError takes a code and message from a ServerException or ApiException, shows the
 * message as a short toast unless the code is one of a set of exclusions, and sends the user to
 * login for re-login or session-timeout codes. Errors not consumed there go to the optional view's
 * showErrorCallback. A subclass that overrides onNext keeps isSuccess up to date only if it calls
 * super.
 */
package com.evmetro.znj.common;

import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.lib.http.exception.ServerException;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;

import io.reactivex.observers.DisposableObserver;

public class SimpleDisposableObserver<T> extends DisposableObserver<T> {

    /**
     * Null when the no-argument constructor is used; errors that are not consumed are then only
     * printed.
     */
    private BaseView view;

    /**
     * Set to true by the first onNext and never reset to false.
     */
    protected boolean isSuccess;

    public SimpleDisposableObserver() {
    }

    public SimpleDisposableObserver(BaseView view) {
        this.view = view;
    }

    @Override
    public void onNext(T t) {
        isSuccess = true;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (e instanceof ServerException) {
            ServerException serverException = (ServerException) e;
            int code = serverException.getCode();
            String msg = serverException.getMsg();
            // A true result means the error was consumed by a login redirect or a SUCCESS code, so
            // the view callback is skipped.
            if (parserError(code, msg)) {
                return;
            }
        }
        if (e instanceof ApiException) {
            ApiException serverException = (ApiException) e;
            int code = serverException.getCode();
            String msg = serverException.getDisplayMessage();
            if (parserError(code, msg)) {
                return;
            }
        }

        if (view != null) {
            view.showErrorCallback(e);
        }
    }

    /**
     * Returns true only when the code is consumed here. A toast appears when the message is
     * non-empty and the code is not excluded: SESSION_TIMEOUT redirects to login with no toast,
     * while NEED_RE_LOGIN both shows a toast and redirects.
     */
    private boolean parserError(int code, String msg) {
        if (!StringUtils.isEmpty(msg) && code != Constants.ApiErrorCode.SESSION_TIMEOUT
            && code != Constants.ApiErrorCode.SESSION_TIMEOUT_2 && code != Constants.ApiErrorCode.SUCCESS
            && code != Constants.ApiErrorCode.NEED_SIGN_IN && code != Constants.ApiErrorCode.NEED_REAL_NAME_AUTH
            && code != Constants.ApiErrorCode.NEED_UPGRADE_MEDAL_LEVEL && code != Constants.ApiErrorCode.NEED_APPLY_LABEL
            && code != Constants.ApiErrorCode.AUTH_RETRY && code != Constants.ApiErrorCode.AUTH_NAME_NOT_FIT_ID
            && code != Constants.ApiErrorCode.AUTH_ID_USED) {
            ToastUtil.showShortToast(msg);
        }
        switch (code) {
            case Constants.ApiErrorCode.NEED_RE_LOGIN:
            case Constants.ApiErrorCode.SESSION_TIMEOUT:
            case Constants.ApiErrorCode.SESSION_TIMEOUT_2:
                NavigationUtil.redirectLogin();
                return true;
            case Constants.ApiErrorCode.SUCCESS:
                return true;
        }
        return false;
    }

    @Override
    public void onComplete() {

    }
}
