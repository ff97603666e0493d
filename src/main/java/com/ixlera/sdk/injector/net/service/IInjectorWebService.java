package com.ixlera.sdk.injector.net.service;

import com.ixlera.sdk.injector.net.model.inject.walkthrough.WalkthroughResponse;
import com.ixlera.sdk.injector.net.model.push.banner.IxleraBannerResponse;
import com.ixlera.sdk.injector.net.model.push.notification.IxleraPushResponse;

import io.reactivex.Single;

import java.util.List;

/**
 * Fetches banners, pushes and the walkthrough for the current client. Each call returns a Single
 * wrapping the response.
 */
public interface IInjectorWebService {
    Single<List<IxleraBannerResponse>> getBanners();

    Single<List<IxleraPushResponse>> getPushes();

    Single<WalkthroughResponse> getWalkthrough();
}
