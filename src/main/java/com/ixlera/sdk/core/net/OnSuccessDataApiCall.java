/*
 * Adds an internal listener that receives each successful result alongside the caller's listener.
 */
package com.ixlera.sdk.core.net;

import io.reactivex.Single;

public class OnSuccessDataApiCall<T> extends BasicDataApiCall<T> {

    private final OnSuccessDataListener<T> listener;

    public OnSuccessDataApiCall(Single<T> observable, OnSuccessDataListener<T> listener) {
        super(observable);
        this.listener = listener;
    }

    @Override
    protected void onSuccess(T t) {
        listener.onSuccess(t);
        super.onSuccess(t);
    }

}
