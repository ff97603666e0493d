package com.ixlera.sdk.core.net;

import com.ixlera.sdk.core.listeners.ActionListener;
import com.ixlera.sdk.core.listeners.DataActionListener;
import com.ixlera.sdk.error.ApiError;

import i.b.i_2;
import i.b.l_2;

public interface IDataApiCall<T> {

    void cancel();

    BasicDataApiCall<T> doFinally(ActionListener doFinallyListener);

    /**
     * The success listener receives the result value and failures arrive as ApiError. Builder
     * methods must run before this call.
     */
    void execute(DataActionListener<T> onSuccessListener, DataActionListener<ApiError> onFailureListener);

    i_2<T> getObservable();

    BasicDataApiCall<T> onSubscribe(ActionListener onSubscribeListener);

    BasicDataApiCall<T> subscribeOn(l_2 scheduler);

}
