// Stand-in for the Ixlera SDK's com.ixlera.sdk.content.net.service.IContentWebService (not served by any registry).
package com.ixlera.sdk.content.net.service;

import com.ixlera.sdk.content.model.recommendation.RecommendationRequestBody;
import com.ixlera.sdk.content.model.recommendation.RecommendationResponse;

import io.reactivex.Single;
import okhttp3.ResponseBody;

public interface IContentWebService {

    Single<ResponseBody> getDocument(String slug);

    Single<RecommendationResponse> getRecommendations(String campaignHash, RecommendationRequestBody body);
}
