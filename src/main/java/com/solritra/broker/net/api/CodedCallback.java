package com.solritra.broker.net.api;

import n.b;
import n.d_2;
import n.r;

/**
 * ExecutorCallAdapterFactory uses this only for converted error bodies, passing response.b() from
 * the original response.
 */
public interface CodedCallback<T> extends d_2<T> {
    void onResponseWithCode(b<T> call, r<T> response, int code);
}
