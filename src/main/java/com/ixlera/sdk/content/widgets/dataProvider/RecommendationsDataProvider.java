/*
 * Fetches recommendations for the widget's slug and hands them to the listener as view models.
 * Each loadData call cancels any request still held and builds a body that carries a product id
 * when the options contain one. It then runs the call. On success, every recommendation is wrapped
 * together with the response's campaign hash and id. Errors are forwarded to dataFailed.
 */
package com.ixlera.sdk.content.widgets.dataProvider;

import com.ixlera.sdk.content.Content;
import com.ixlera.sdk.content.model.recommendation.Recommendation;
import com.ixlera.sdk.content.model.recommendation.RecommendationRequestBody;
import com.ixlera.sdk.content.model.recommendation.RecommendationResponse;
import com.ixlera.sdk.content.widgets.model.ContentWidgetOptions;
import com.ixlera.sdk.content.widgets.viewModel.BaseViewModel;
import com.ixlera.sdk.content.widgets.viewModel.RecommendationViewModel;
import com.ixlera.sdk.core.net.IDataApiCall;
import com.ixlera.sdk.error.ApiError;

import java.util.ArrayList;

@SuppressWarnings("WeakerAccess")
public class RecommendationsDataProvider extends BaseDataProvider{

    private IDataApiCall<RecommendationResponse> apiCall;

    protected RecommendationsDataProvider(ContentWidgetOptions options) {
        super(options);
    }

    @Override
    public void loadData() {
        getRecommendations();
    }

    private void getRecommendations() {
        // Only one request is held at a time, so a repeated loadData cancels the earlier call
        // before replacing it.
        if (apiCall != null)
            apiCall.cancel();
        RecommendationRequestBody body = new RecommendationRequestBody();
        if (options.attributes.containsKey(ContentWidgetOptions.ContentWidgetOptionsAttributeKeyProductId))
            body.setProductId(options.attributes.get(ContentWidgetOptions.ContentWidgetOptionsAttributeKeyProductId).toString());

        apiCall = Content.getRecommendations(options.slug, body);
        apiCall.execute(recommendationResponse -> {
            // A null response is dropped: neither dataLoaded nor dataFailed is called.
            if (recommendationResponse != null) {
                ArrayList<BaseViewModel> recommendations = new ArrayList<>();
                for (Recommendation recommendation : recommendationResponse.getRecommendations()) {
                    recommendations.add(new RecommendationViewModel(recommendation, recommendationResponse.getCampaignHash(), recommendationResponse.getCampaignId()));
                }

                // If no listener has been set by the time the response arrives, the built list is
                // discarded.
                if (listener != null)
                    listener.dataLoaded(recommendations);
            }
        },this::onFailure);
    }


    private void onFailure(ApiError error) {
        if (listener != null)
            listener.dataFailed(error);
    }


}
