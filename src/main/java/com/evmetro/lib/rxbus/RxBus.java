/*
 * A single PublishSubject carries every event; subscribeOnMainThread filters it by class and
 * switches delivery to the main thread, and all subscriptions are tracked in one
 * CompositeDisposable so unSubscribe can end them together.
 */
package com.evmetro.lib.rxbus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus: whatever is sent reaches the subscribers of its type on the main thread.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();

    /**
     * Serialized so send may be called from any thread; events sent with no subscriber are
     * dropped, not replayed later.
     */
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();
    private final CompositeDisposable mSubscriptions = new CompositeDisposable();

    private RxBus() {
    }

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void send(Object event) {
        mBus.onNext(event);
    }

    public <T> Disposable subscribeOnMainThread(Class<T> eventType, Consumer<T> consumer) {
        // ofType also passes subclasses of eventType.
        final Disposable disposable = mBus.ofType(eventType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
        mSubscriptions.add(disposable);
        // dispose removes the subscription from the composite, which disposes it too.
        return new Disposable() {
            @Override
            public void dispose() {
                mSubscriptions.remove(disposable);
            }

            @Override
            public boolean isDisposed() {
                return disposable.isDisposed();
            }
        };
    }

    /**
     * Ends every subscription made through subscribeOnMainThread.
     */
    public void unSubscribe() {
        // clear, unlike dispose, leaves the composite usable, so later subscriptions still work.
        mSubscriptions.clear();
    }
}
