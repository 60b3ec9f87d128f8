package com.evmetro.znj.util;

import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.ExceptionEngine;
import com.evmetro.lib.http.JsonCallback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Shared pieces of the request chains: envelope unwrapping, retry, threads and the loading
 * indicator.
 */
public class RxUtil {

    /**
     * Network failures (IOException) are retried this many times, a second apart; any other
     * error passes at once.
     */
    private static final int MAX_RETRIES = 2;
    private static final long RETRY_DELAY_MS = 1000;

    /**
     * The data of a successful envelope (the converter already turned failures into errors).
     */
    public static <T> Function<JsonCallback<T>, T> transformerJson() {
        return new Function<JsonCallback<T>, T>() {
            @Override
            public T apply(JsonCallback<T> callback) {
                return callback.getData();
            }
        };
    }

    /**
     * Whether the envelope reports success.
     */
    public static <T> Function<BaseJsonCallback, Boolean> transformerBaseJson() {
        return new Function<BaseJsonCallback, Boolean>() {
            @Override
            public Boolean apply(BaseJsonCallback callback) {
                return callback.getCode() == Constants.ApiErrorCode.SUCCESS || callback.isSuccess();
            }
        };
    }

    /**
     * Retries network failures, then runs the request on io and delivers on the main thread.
     */
    public static <T> ObservableTransformer<T, T> transformerRetryWhen() {
        return upstream -> retryOnNetworkError(upstream)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * As transformerRetryWhen(), with errors mapped to ApiException and the view's loading
     * indicator shown for the life of the request.
     */
    public static <T> ObservableTransformer<T, T> transformerRetryWhen(BaseView view) {
        return upstream -> retryOnNetworkError(upstream)
                .onErrorResumeNext(RxUtil.<T>mapError())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtil.<T>applyLoadingIndicator(view));
    }

    /**
     * As transformerRetryWhen(), with errors mapped to ApiException; for steps chained inside a
     * larger request.
     */
    public static <T> ObservableTransformer<T, T> transformerRetryWhen2() {
        return upstream -> retryOnNetworkError(upstream)
                .onErrorResumeNext(RxUtil.<T>mapError())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Shows the view's loading indicator on subscribe and hides it when the request ends or is
     * disposed.
     */
    public static <T> ObservableTransformer<T, T> applyLoadingIndicator(BaseView view) {
        return applyLoadingIndicator(view, null);
    }

    /**
     * As applyLoadingIndicator(view), then runs onFinished (may be null) after the indicator is
     * hidden.
     */
    public static <T> ObservableTransformer<T, T> applyLoadingIndicator(final BaseView view, final Action onFinished) {
        return upstream -> upstream
                .doOnSubscribe(disposable -> view.showLoading())
                .doFinally(() -> {
                    view.hideLoading();
                    if (onFinished != null) {
                        onFinished.run();
                    }
                });
    }

    private static <T> Observable<T> retryOnNetworkError(Observable<T> upstream) {
        return upstream.retryWhen(errors -> errors.flatMap(new Function<Throwable, ObservableSource<Long>>() {
            private int retries;

            @Override
            public ObservableSource<Long> apply(Throwable error) {
                if (error instanceof IOException && ++retries <= MAX_RETRIES) {
                    return Observable.timer(RETRY_DELAY_MS, TimeUnit.MILLISECONDS);
                }
                return Observable.error(error);
            }
        }));
    }

    private static <T> Function<Throwable, ObservableSource<T>> mapError() {
        return throwable -> Observable.error(ExceptionEngine.handleException(throwable));
    }

    /**
     * Joins ten differently typed results, e.g. for Observable.zip over a list of sources.
     */
    public interface Function10<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6, T7 t7, T8 t8, T9 t9, T10 t10) throws Exception;
    }

    @SuppressWarnings("unchecked")
    public static <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, R> Function<Object[], R> toFunction(
            final Function10<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, R> f) {
        return a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6],
                (T8) a[7], (T9) a[8], (T10) a[9]);
    }
}
