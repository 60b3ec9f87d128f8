package com.evmetro.znj.common;

import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.lib.http.exception.ServerException;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer that turns server error codes into toasts or a login redirect. Only errors not handled
 * that way are passed to the view.
 */
public class SimpleDisposableObserver<T> extends DisposableObserver<T> {

    private BaseView view;

    protected boolean isSuccess;

    public SimpleDisposableObserver() {
    }

    public SimpleDisposableObserver(BaseView view) {
        this.view = view;
    }

    @Override
    public void onNext(T t) {
        // Set on the first item and never reset, so it shows that at least one item arrived.
        isSuccess = true;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (e instanceof ServerException) {
            ServerException serverException = (ServerException) e;
            int code = serverException.getCode();
            String msg = serverException.getMsg();
            // When parserError returns true the error is fully handled, and the view callback is
            // skipped.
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

        // Without a view, errors not handled above only reach the stack trace.
        if (view != null) {
            view.showErrorCallback(e);
        }
    }

    private boolean parserError(int code, String msg) {
        // No toast is shown for an empty message or for any code in this list. Code 9101 is not in
        // the list, so it shows its message before the login redirect.
        if (!StringUtils.isEmpty(msg) && code != 9001 && code != 99001 && code != 200 && code != 30017
            && code != 30016 && code != 30018 && code != 30019 && code != 11001 && code != 11002 && code != 11003) {
            ToastUtil.showShortToast(msg);
        }
        switch (code) {
            // These session codes send the user to login and consume the error.
            case 9101:
            case 9001:
            case 99001:
                NavigationUtil.redirectLogin();
                return true;
            // Code 200 is consumed with no toast and no view callback.
            case 200:
                return true;
        }
        return false;
    }

    @Override
    public void onComplete() {

    }
}
