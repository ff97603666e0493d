// Stand-in for the Ixlera SDK's com.ixlera.sdk.promotions.model.promotion.SinglePromotionResponse (not served by any registry).
package com.ixlera.sdk.promotions.model.promotion;

/**
 * Gson model of the single-promotion endpoints. Nothing in the SDK or the app reads its fields.
 */
public final class SinglePromotionResponse {
}
