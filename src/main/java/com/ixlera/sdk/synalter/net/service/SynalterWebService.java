/*
 * Singleton web service that runs the synalter request behind a session refresh step. Each call
 * first runs the inherited refresher, which yields an auth account manager. Only after that
 * succeeds does it issue the GET through the inherited Retrofit api. If the refresh fails, no
 * request is made.
 */
package com.ixlera.sdk.synalter.net.service;

import com.ixlera.sdk.core.config.ServiceConfig;
import com.ixlera.sdk.core.net.service.BaseSessionService;
import com.ixlera.sdk.core.persistence.IAuthAccountManager;
import com.ixlera.sdk.synalter.model.SynalterResponse;
import com.ixlera.sdk.synalter.net.api.SynalterApi;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

public class SynalterWebService extends BaseSessionService<SynalterApi> implements ISynalterWebService {
    private static ISynalterWebService instance;

    private SynalterWebService() {
        super(ServiceConfig.getInstance(), SynalterApi.class);
    }

    public static ISynalterWebService getInstance() {
        if (instance == null) {
            instance = new SynalterWebService();
        }
        return instance;
    }

    @Override
    public Single<SynalterResponse> getSynalterData(final String login) {
        // The refresh result is not used. flatMap only serves as a gate, so the api call is built
        // after the refresh succeeds.
        return refresher.refreshIfNeeded().flatMap(new Function<IAuthAccountManager, SingleSource<SynalterResponse>>() {
            @Override
            public SingleSource<SynalterResponse> apply(IAuthAccountManager authAccountManager) throws Exception {
                return api.getSynalterData();
            }
        });
    }
}
