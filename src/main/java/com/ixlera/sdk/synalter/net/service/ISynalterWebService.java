/*
 * Contract for loading synalter data from the web for a given login.
 */
package com.ixlera.sdk.synalter.net.service;

import com.ixlera.sdk.synalter.model.SynalterResponse;

import io.reactivex.Single;

public interface ISynalterWebService {
    Single<SynalterResponse> getSynalterData(String login);
}
