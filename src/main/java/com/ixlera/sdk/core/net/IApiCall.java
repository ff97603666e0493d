/*
 * Contract for a call that reports only completion or an ApiError. The decorating methods return
 * the concrete BasicApiCall so calls can be chained before execute.
 */
package com.ixlera.sdk.core.net;

import com.ixlera.sdk.core.listeners.ActionListener;
import com.ixlera.sdk.core.listeners.DataActionListener;
import com.ixlera.sdk.error.ApiError;

import io.reactivex.Single;
import io.reactivex.Scheduler;

public interface IApiCall<T> {

    void cancel();

    BasicApiCall<T> doFinally(ActionListener doFinallyListener);

    void execute(ActionListener onSuccessListener, DataActionListener<ApiError> onFailureListener);

    Single<T> getObservable();

    BasicApiCall<T> onSubscribe(ActionListener onSubscribeListener);

    BasicApiCall<T> subscribeOn(Scheduler scheduler);

}
