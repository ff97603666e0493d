// Stand-in for the Ixlera SDK's com.ixlera.sdk.promotions.model.promotion.PromotionMetadata (not served by any registry).
package com.ixlera.sdk.promotions.model.promotion;

/**
 * Gson model of the "meta" key of a promotion listing. Nothing in the SDK or the app reads its
 * fields.
 */
public final class PromotionMetadata {
}
