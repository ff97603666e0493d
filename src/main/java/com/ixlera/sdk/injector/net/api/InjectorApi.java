/*
 * Retrofit interface that fetches campaign content: each method puts the campaign id into the
 * {uuid} path segment of a GET request and returns an RxJava Single that emits the parsed body or
 * an error.
 */
package com.ixlera.sdk.injector.net.api;

import com.ixlera.sdk.injector.net.model.inject.walkthrough.WalkthroughResponse;
import com.ixlera.sdk.injector.net.model.push.banner.IxleraBannerResponse;
import com.ixlera.sdk.injector.net.model.push.notification.IxleraPushResponse;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface InjectorApi {

    @GET("campaign-backend/campaign/ANDROID/get-banners/{uuid}")
    Single<List<IxleraBannerResponse>> getBanners(@Path("uuid") String campaignId);

    @GET("campaign-backend/campaign/ANDROID/get-pushes/{uuid}")
    Single<List<IxleraPushResponse>> getPushes(@Path("uuid") String campaignId);

    /**
     * Unlike the two list endpoints, this path has no platform segment.
     */
    @GET("campaign-backend/campaign/get-walkthrough/{uuid}")
    Single<WalkthroughResponse> getWalkthrough(@Path("uuid") String campaignId);

}
