/*
 * Base for presenters that run RxJava requests off the main thread and report failures as toasts.
 * Each request call subscribes on an io thread, delivers results on the Android main thread, and
 * passes the resulting Disposable to RxPresenter's addSubscribe; the two-argument form routes
 * errors to showError, the three-argument form to the caller's handler.
 */
package com.evmetro.znj.main.presenter;

import android.util.Log;
import android.widget.Toast;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.gov.civilianpeople.model.CivilianResultInterceptor;
import com.evmetro.znj.gov.home.model.PublicBikeInterceptor;
import com.google.gson.JsonSyntaxException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

public abstract class BasePresenter extends RxPresenter {
    protected <T> void request(Observable<T> observable,
                               Consumer<T> consumer) {
        // subscribeOn decides where upstream work starts regardless of its position in the chain,
        // so the network call runs on io while the consumer and showError run on the main thread,
        // where a Toast may be shown.
        addSubscribe(observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, this::showError));
    }

    protected <T> void request(Observable<T> observable,
                               Consumer<T> consumer,
                               Consumer<Throwable> error) {
        addSubscribe(observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, error));
    }


    /**
     * Checks types in order and stops at the first match; IllegalStateException and any unmatched
     * type produce only stack traces, no toast.
     */
    protected void showError(Throwable throwable) {
        throwable.printStackTrace();
        if (throwable instanceof IOException) {
            Toast.makeText(ZNJApplication.getInstance(), "网络异常", Toast.LENGTH_SHORT).show();
        } else if (throwable instanceof JsonSyntaxException) {
            Toast.makeText(ZNJApplication.getInstance(), "解析数据异常", Toast.LENGTH_SHORT).show();
        } else if (throwable instanceof IllegalStateException) {
            throwable.printStackTrace();
        } else if (throwable instanceof CivilianResultInterceptor.CivilianException) {
            String message = throwable.getMessage();
            Toast.makeText(ZNJApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
        } else if (throwable instanceof PublicBikeInterceptor.PublicBikeException) {
            String message = throwable.getMessage();
            Log.e("ck--", message + ":message");
            Toast.makeText(ZNJApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
        } else if (throwable instanceof ServerMessage) {
            String message = throwable.getMessage();
            Toast.makeText(ZNJApplication.getInstance(), message, Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Unchecked exception whose message showError displays verbatim as a toast.
     */
    public static class ServerMessage extends RuntimeException {
        public ServerMessage(String message) {
            super(message);
        }
    }

}
