// Stand-in for the Ixlera SDK's com.ixlera.sdk.event.model.ai.RecommendationSeenEvent (not served by any registry).
package com.ixlera.sdk.event.model.ai;

/**
 * Sent once when a recommended product is first shown to the user.
 */
public final class RecommendationSeenEvent extends RecommendationEvent {

    public RecommendationSeenEvent(String action, String productId, String name, String campaignId, String campaignHash) {
        super("recommendation-seen", action, productId, name, campaignId, campaignHash, null);
    }
}
