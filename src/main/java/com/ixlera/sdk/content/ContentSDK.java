package com.ixlera.sdk.content;

import com.ixlera.sdk.content.model.recommendation.RecommendationRequestBody;
import com.ixlera.sdk.content.model.recommendation.RecommendationResponse;
import com.ixlera.sdk.content.net.service.ContentWebService;
import com.ixlera.sdk.content.net.service.IContentWebService;
import com.ixlera.sdk.core.net.BasicDataApiCall;
import com.ixlera.sdk.core.net.IDataApiCall;

import i.b.i_2;
import i.b.p.b.a;
import i.b.w.b;

import okhttp3.f0;

/**
 * The main SDK class that manages content interface
 */

public class ContentSDK {

    /**
     * One web service instance per ContentSDK, taken once at construction and shared by both
     * requests.
     */
    private final IContentWebService clientService = ContentWebService.getInstance();

    /**
     * Gets content document for the slug given
     *
     * @param slug a slug of a document
     * @return Response
     */
    public IDataApiCall<f0> getDocument(final String slug) {
        // getRecommendations applies the same two chained calls before wrapping. Keep both methods
        // in step so documents and recommendations are delivered the same way.
        i_2<f0> observable = clientService.getDocument(slug)
                .b(b.b())
                .a(a.a());

        return new BasicDataApiCall<>(observable);
    }

    /**
     * The method used for recommendation the products
     *
     * @param campaignHash hash of campaign
     * @param body the body object of the request
     * @return Response
     */
    public IDataApiCall<RecommendationResponse> getRecommendations(final String campaignHash, final RecommendationRequestBody body) {
        i_2<RecommendationResponse> observable = clientService.getRecommendations(campaignHash, body)
                .b(b.b())
                .a(a.a());

        return new BasicDataApiCall<>(observable);
    }

}
