/*
 * Retrofit endpoint that fetches the synalter bucket as one reactive response.
 */
package com.ixlera.sdk.synalter.net.api;

import com.ixlera.sdk.synalter.model.SynalterResponse;

import io.reactivex.Single;

import retrofit2.http.GET;

public interface SynalterApi {

    @GET("v4/bucket/synalter")
    Single<SynalterResponse> getSynalterData();
}
