package com.solritra.broker.net.api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ExecutorCallAdapterFactory uses this only for converted error bodies, passing response.code() from
 * the original response.
 */
public interface CodedCallback<T> extends Callback<T> {
    void onResponseWithCode(Call<T> call, Response<T> response, int code);

    /**
     * onSuccess and onResponse are one callback under two names: implementers override either.
     * Retrofit's onResponse reaches onSuccess; with neither overridden the response is dropped.
     */
    default void onSuccess(Call<T> call, Response<T> response) {
    }

    @Override
    default void onResponse(Call<T> call, Response<T> response) {
        onSuccess(call, response);
    }
}
