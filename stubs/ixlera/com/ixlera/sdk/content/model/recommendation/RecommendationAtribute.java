// Stand-in for the Ixlera SDK's com.ixlera.sdk.content.model.recommendation.RecommendationAtribute (not served by any registry).
package com.ixlera.sdk.content.model.recommendation;

/**
 * Gson model of one entry of a recommendation's customAttributes. Nothing in the SDK or the app
 * reads its fields.
 */
public class RecommendationAtribute {
}
