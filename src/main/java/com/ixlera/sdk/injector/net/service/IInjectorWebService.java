package com.ixlera.sdk.injector.net.service;

import com.ixlera.sdk.injector.net.model.inject.walkthrough.WalkthroughResponse;
import com.ixlera.sdk.injector.net.model.push.banner.IxleraBannerResponse;
import com.ixlera.sdk.injector.net.model.push.notification.IxleraPushResponse;

import i.b.i_2;

import java.util.List;

/**
 * Fetches banners, pushes and the walkthrough for the current client. Each call returns an i_2
 * wrapping the response.
 */
public interface IInjectorWebService {
    i_2<List<IxleraBannerResponse>> getBanners();

    i_2<List<IxleraPushResponse>> getPushes();

    i_2<WalkthroughResponse> getWalkthrough();
}
