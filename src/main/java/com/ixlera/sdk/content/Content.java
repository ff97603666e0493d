package com.ixlera.sdk.content;

import com.ixlera.sdk.content.model.recommendation.RecommendationRequestBody;
import com.ixlera.sdk.content.model.recommendation.RecommendationResponse;
import com.ixlera.sdk.core.net.IDataApiCall;

import okhttp3.ResponseBody;

/**
 * The main static class which provides API to get document template by the slug and get recommendation
 * by the campaign Hash
 */

abstract public class Content {

    /**
     * Assigned only in init(), so the static calls below need init() to have run first.
     */
    private static ContentSDK contentSDK;

    /**
     * Gets content document for the slug given
     *
     * @param slug a slug of a document
     * @return Response
     */
    public static IDataApiCall<ResponseBody> getDocument(final String slug) {
        return contentSDK.getDocument(slug);
    }

    /**
     * The method used for recommendation the products
     *
     * @param campaignHash hash of campaign
     * @param body the body object of the request
     * @return Response
     */
    public static IDataApiCall<RecommendationResponse> getRecommendations(final String campaignHash, final RecommendationRequestBody body) {
        return contentSDK.getRecommendations(campaignHash, body);
    }

    /**
     * Initializes ContentSDK instance. This method must have to be invoked before Content usage.
     * Any action executed before Content initializing will have no effect.
     */
    public static void init() {
        // A second init() throws ExceptionInInitializerError instead of replacing the instance, so
        // the first ContentSDK stays in use.
        if (contentSDK != null) {
            throw new ExceptionInInitializerError("Init method can be called only once");
        } else {
            contentSDK = new ContentSDK();
        }
    }
}
