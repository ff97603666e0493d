// Stand-in for the Ixlera SDK's com.ixlera.sdk.content.net.service.ContentWebService (not served by any registry).
package com.ixlera.sdk.content.net.service;

import com.ixlera.sdk.content.model.recommendation.RecommendationRequestBody;
import com.ixlera.sdk.content.model.recommendation.RecommendationResponse;
import com.ixlera.sdk.content.net.api.ContentApi;
import com.ixlera.sdk.core.config.ServiceConfig;
import com.ixlera.sdk.core.net.service.BaseSessionService;
import com.ixlera.sdk.core.persistence.IAuthAccountManager;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import okhttp3.ResponseBody;

/**
 * Single shared instance built from ServiceConfig. Like the other session services, each request
 * is made only after the session refresher has emitted.
 */
public class ContentWebService extends BaseSessionService<ContentApi> implements IContentWebService {

    private static IContentWebService instance;

    private ContentWebService() {
        super(ServiceConfig.getInstance(), ContentApi.class);
    }

    public static IContentWebService getInstance() {
        if (instance == null) {
            instance = new ContentWebService();
        }
        return instance;
    }

    @Override
    public Single<ResponseBody> getDocument(final String slug) {
        return refresher.refreshIfNeeded()
                .flatMap(new Function<IAuthAccountManager, SingleSource<ResponseBody>>() {
                    @Override
                    public SingleSource<ResponseBody> apply(IAuthAccountManager accountManager) {
                        return api.getDocument(slug);
                    }
                });
    }

    @Override
    public Single<RecommendationResponse> getRecommendations(final String campaignHash, final RecommendationRequestBody body) {
        return refresher.refreshIfNeeded()
                .flatMap(new Function<IAuthAccountManager, SingleSource<RecommendationResponse>>() {
                    @Override
                    public SingleSource<RecommendationResponse> apply(IAuthAccountManager accountManager) {
                        return api.getRecommendations(campaignHash, body);
                    }
                });
    }
}
