package com.ixlera.sdk.core.net;

import com.ixlera.sdk.core.listeners.ActionListener;
import com.ixlera.sdk.core.listeners.DataActionListener;
import com.ixlera.sdk.core.utils.DisposableHelper;
import com.ixlera.sdk.error.ApiError;

import i.b.i_2;
import i.b.l_2;
import i.b.q.b;
import i.b.s.a;
import i.b.s.e_2;

/**
 * Same flow as BasicApiCall, except the success listener receives the result value.
 */
public class BasicDataApiCall<T> implements IDataApiCall<T> {

    private b disposable;

    private i_2<T> observable;
    private DataActionListener<T> onSuccessListener;
    private DataActionListener<ApiError> onFailureListener;

    public BasicDataApiCall(i_2<T> observable) {
        this.observable = observable;
    }

    @Override
    public void cancel() {
        DisposableHelper.dispose(disposable);
    }

    @Override
    public BasicDataApiCall<T> doFinally(final ActionListener doFinallyListener) {
        // Replaces the stored chain and returns this; calls made after execute do not reach the
        // running subscription.
        observable = observable.a(new a() {
            @Override
            public void run() throws Exception {
                doFinallyListener.onAction();
            }
        });
        return this;
    }

    @Override
    public void execute(DataActionListener<T> onSuccessListener, DataActionListener<ApiError> onFailureListener) {

        // Set before subscribing so a result or error delivered at once still finds both
        // listeners.
        this.onSuccessListener = onSuccessListener;
        this.onFailureListener = onFailureListener;
        disposable = observable.a(new e_2<T>() {
            @Override
            public void accept(T t) throws Exception {
                onSuccess(t);
            }
        }, new e_2<Throwable>() {
            @Override
            public void accept(Throwable t) throws Exception {
                onFailure(t);
            }
        });
    }

    @Override
    public i_2<T> getObservable() {
        return observable;
    }

    protected void onFailure(Throwable t) {
        // Throwables of any kind reach the listener as ApiError.
        ApiError apiError = new ApiError(t);
        onFailureListener.onDataAction(apiError);
    }

    @Override
    public BasicDataApiCall<T> onSubscribe(final ActionListener onSubscribeListener) {
        observable = observable.a(new e_2<b>() {
            @Override
            public void accept(b d) throws Exception {
                onSubscribeListener.onAction();
            }
        });
        return this;
    }

    protected void onSuccess(T t) {
        onSuccessListener.onDataAction(t);
    }

    @Override
    public BasicDataApiCall<T> subscribeOn(l_2 scheduler) {
        // Like the other builder steps, this must be set before execute to take effect.
        observable = observable.b(scheduler);
        return this;
    }

}
