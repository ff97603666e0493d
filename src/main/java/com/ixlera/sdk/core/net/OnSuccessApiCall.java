/*
 * Adds an internal listener that is told about each successful call without receiving its value.
 */
package com.ixlera.sdk.core.net;

import io.reactivex.Single;

public class OnSuccessApiCall<T> extends BasicApiCall<T> {

    private final OnSuccessListener listener;

    public OnSuccessApiCall(Single<T> observable, OnSuccessListener listener) {
        super(observable);
        this.listener = listener;
    }

    @Override
    protected void onSuccess(T t) {
        listener.onSuccess();
        super.onSuccess(t);
    }

}
