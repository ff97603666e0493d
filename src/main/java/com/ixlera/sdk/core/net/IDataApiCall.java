/*
 * Contract for a call that delivers its result value or an ApiError. The decorating methods return
 * BasicDataApiCall so configuration can be chained before execute.
 */
package com.ixlera.sdk.core.net;

import com.ixlera.sdk.core.listeners.ActionListener;
import com.ixlera.sdk.core.listeners.DataActionListener;
import com.ixlera.sdk.error.ApiError;

import io.reactivex.Single;
import io.reactivex.Scheduler;

public interface IDataApiCall<T> {

    void cancel();

    BasicDataApiCall<T> doFinally(ActionListener doFinallyListener);

    void execute(DataActionListener<T> onSuccessListener, DataActionListener<ApiError> onFailureListener);

    Single<T> getObservable();

    BasicDataApiCall<T> onSubscribe(ActionListener onSubscribeListener);

    BasicDataApiCall<T> subscribeOn(Scheduler scheduler);

}
