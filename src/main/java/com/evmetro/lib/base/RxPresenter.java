package com.evmetro.lib.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps every subscription a presenter starts so that unSubscribe can drop them together.
 */
public abstract class RxPresenter implements BasePresenter {
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    protected void addSubscribe(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    /**
     * Presenters with nothing to load on start keep this no-op.
     */
    @Override
    public void getData() {
    }

    /**
     * Disposes the running subscriptions; the presenter can still start new ones afterwards.
     */
    @Override
    public void unSubscribe() {
        mCompositeDisposable.clear();
    }
}
