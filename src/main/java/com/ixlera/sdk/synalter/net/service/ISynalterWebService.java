package com.ixlera.sdk.synalter.net.service;

import com.ixlera.sdk.synalter.model.SynalterResponse;

import i.b.i_2;

/**
 * Source of the Synalter response. SynalterDataProvider passes the client login as the string
 * argument.
 */
public interface ISynalterWebService {
    i_2<SynalterResponse> getSynalterData(String str);
}
