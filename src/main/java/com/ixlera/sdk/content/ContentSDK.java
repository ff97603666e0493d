package com.ixlera.sdk.content;

import com.ixlera.sdk.content.model.recommendation.RecommendationRequestBody;
import com.ixlera.sdk.content.model.recommendation.RecommendationResponse;
import com.ixlera.sdk.content.net.service.ContentWebService;
import com.ixlera.sdk.content.net.service.IContentWebService;
import com.ixlera.sdk.core.net.BasicDataApiCall;
import com.ixlera.sdk.core.net.IDataApiCall;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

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
    public IDataApiCall<ResponseBody> getDocument(final String slug) {
        // getRecommendations applies the same two chained calls before wrapping. Keep both methods
        // in step so documents and recommendations are delivered the same way.
        Single<ResponseBody> observable = clientService.getDocument(slug)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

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
        Single<RecommendationResponse> observable = clientService.getRecommendations(campaignHash, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        return new BasicDataApiCall<>(observable);
    }

}
