package com.ixlera.sdk.synalter.net.api;

import com.ixlera.sdk.synalter.model.SynalterResponse;

import i.b.i_2;

import n.z.f_2;

/**
 * Endpoint for the Synalter bucket. It takes no parameters, so the request carries no client
 * identifier of its own.
 */
public interface SynalterApi {

    @f_2("v4/bucket/synalter")
    i_2<SynalterResponse> getSynalterData();
}
