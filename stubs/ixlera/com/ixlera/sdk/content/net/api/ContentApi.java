// Stand-in for the Ixlera SDK's com.ixlera.sdk.content.net.api.ContentApi (not served by any registry).
package com.ixlera.sdk.content.net.api;

import com.ixlera.sdk.content.model.recommendation.RecommendationRequestBody;
import com.ixlera.sdk.content.model.recommendation.RecommendationResponse;

import io.reactivex.Single;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Content endpoints, relative to the configured base URL like the other SDK apis.
 */
public interface ContentApi {

    @GET("v4/content/documents/{slug}")
    Single<ResponseBody> getDocument(@Path("slug") String slug);

    @POST("v4/content/recommendations/{campaignHash}")
    Single<RecommendationResponse> getRecommendations(@Path("campaignHash") String campaignHash, @Body RecommendationRequestBody body);
}
