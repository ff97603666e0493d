/*
 * Runs a request held as an RxJava Single and reports only success or failure, dropping the
 * emitted value. onSubscribe, doFinally and subscribeOn each replace the stored Single with a
 * decorated one, so they must be called before execute. execute subscribes and keeps the
 * Disposable that cancel later disposes. Subclasses hook in by overriding onSuccess or onFailure.
 */
package com.ixlera.sdk.core.net;

import com.ixlera.sdk.core.listeners.ActionListener;
import com.ixlera.sdk.core.listeners.DataActionListener;
import com.ixlera.sdk.core.utils.DisposableHelper;
import com.ixlera.sdk.error.ApiError;

import io.reactivex.Single;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class BasicApiCall<T> implements IApiCall<T> {

    private Disposable disposable;

    private Single<T> observable;
    private ActionListener onSuccessListener;
    private DataActionListener<ApiError> onFailureListener;

    public BasicApiCall(Single<T> observable) {
        this.observable = observable;
    }

    @Override
    public void cancel() {
        DisposableHelper.dispose(disposable);
    }

    @Override
    public BasicApiCall<T> doFinally(final ActionListener doFinallyListener) {
        // Each call wraps the current chain again, so several doFinally listeners stack up.
        observable = observable.doFinally(new Action() {
            @Override
            public void run() throws Exception {
                doFinallyListener.onAction();
            }
        });
        return this;
    }

    @Override
    public void execute(ActionListener onSuccessListener, DataActionListener<ApiError> onFailureListener) {
        this.onSuccessListener = onSuccessListener;
        this.onFailureListener = onFailureListener;
        // Every execute subscribes anew and overwrites the stored Disposable, so the request runs
        // again and cancel reaches only the latest subscription.
        disposable = observable.subscribe(new Consumer<T>() {
            @Override
            public void accept(T t) throws Exception {
                onSuccess(t);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable t) throws Exception {
                onFailure(t);
            }
        });
    }

    @Override
    public Single<T> getObservable() {
        return observable;
    }

    /**
     * Wraps any error into ApiError; the listener from execute must be non-null by the time an
     * error arrives.
     */
    protected void onFailure(Throwable t) {
        ApiError apiError = new ApiError(t);
        onFailureListener.onDataAction(apiError);
    }

    @Override
    public BasicApiCall<T> onSubscribe(final ActionListener onSubscribeListener) {
        observable = observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable d) throws Exception {
                onSubscribeListener.onAction();
            }
        });
        return this;
    }

    /**
     * The value is ignored here; overriding subclasses may use it before calling super.
     */
    protected void onSuccess(T t) {
        onSuccessListener.onAction();
    }

    @Override
    public BasicApiCall<T> subscribeOn(Scheduler scheduler) {
        observable = observable.subscribeOn(scheduler);
        return this;
    }

}
