package com.ixlera.sdk.injector.net.api;

import com.ixlera.sdk.injector.net.model.inject.walkthrough.WalkthroughResponse;
import com.ixlera.sdk.injector.net.model.push.banner.IxleraBannerResponse;
import com.ixlera.sdk.injector.net.model.push.notification.IxleraPushResponse;

import i.b.i_2;

import java.util.List;

import n.z.f_2;
import n.z.r;

/**
 * Banner and push paths include the ANDROID segment, but the walkthrough path does not, and it
 * returns a single response rather than a list.
 */
public interface InjectorApi {

    @f_2("campaign-backend/campaign/ANDROID/get-banners/{uuid}")
    i_2<List<IxleraBannerResponse>> getBanners(@r("uuid") String campaignId);

    @f_2("campaign-backend/campaign/ANDROID/get-pushes/{uuid}")
    i_2<List<IxleraPushResponse>> getPushes(@r("uuid") String campaignId);

    @f_2("campaign-backend/campaign/get-walkthrough/{uuid}")
    i_2<WalkthroughResponse> getWalkthrough(@r("uuid") String campaignId);

}
