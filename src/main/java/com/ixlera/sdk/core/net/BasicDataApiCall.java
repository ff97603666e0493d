/*
 * Runs a request held as an RxJava Single and hands the emitted value to the caller, or an
 * ApiError on failure. onSubscribe, doFinally and subscribeOn replace the stored Single with a
 * decorated chain, so they take effect only when called before execute. execute subscribes and
 * stores the Disposable used by cancel. onSuccess and onFailure are protected hooks that
 * subclasses extend.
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

public class BasicDataApiCall<T> implements IDataApiCall<T> {

    private Disposable disposable;

    private Single<T> observable;
    private DataActionListener<T> onSuccessListener;
    private DataActionListener<ApiError> onFailureListener;

    public BasicDataApiCall(Single<T> observable) {
        this.observable = observable;
    }

    @Override
    public void cancel() {
        DisposableHelper.dispose(disposable);
    }

    @Override
    public BasicDataApiCall<T> doFinally(final ActionListener doFinallyListener) {
        // Repeated calls nest, so every registered doFinally listener runs when the Single
        // terminates or is disposed.
        observable = observable.doFinally(new Action() {
            @Override
            public void run() throws Exception {
                doFinallyListener.onAction();
            }
        });
        return this;
    }

    @Override
    public void execute(DataActionListener<T> onSuccessListener, DataActionListener<ApiError> onFailureListener) {

        this.onSuccessListener = onSuccessListener;
        this.onFailureListener = onFailureListener;
        // Each execute starts a fresh subscription and replaces the stored Disposable; cancel then
        // disposes only this latest one.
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
     * Errors of any type become an ApiError before reaching the failure listener from execute.
     */
    protected void onFailure(Throwable t) {
        ApiError apiError = new ApiError(t);
        onFailureListener.onDataAction(apiError);
    }

    @Override
    public BasicDataApiCall<T> onSubscribe(final ActionListener onSubscribeListener) {
        observable = observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable d) throws Exception {
                onSubscribeListener.onAction();
            }
        });
        return this;
    }

    /**
     * Forwards the emitted value unchanged; subclasses may act on it first.
     */
    protected void onSuccess(T t) {
        onSuccessListener.onDataAction(t);
    }

    @Override
    public BasicDataApiCall<T> subscribeOn(Scheduler scheduler) {
        observable = observable.subscribeOn(scheduler);
        return this;
    }

}
