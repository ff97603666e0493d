// Stand-in for the Ixlera SDK's com.ixlera.sdk.event.model.ai.RecommendationClickEvent (not served by any registry).
package com.ixlera.sdk.event.model.ai;

/**
 * Sent when the user taps a recommended product.
 */
public final class RecommendationClickEvent extends RecommendationEvent {

    public RecommendationClickEvent(String action, String productId, String name, String campaignId, String campaignHash) {
        super("recommendation-click", action, productId, name, campaignId, campaignHash, null);
    }
}
