// Stand-in for the Ixlera SDK's com.ixlera.sdk.promotions.model.promotion.ProfilePromotionData (not served by any registry).
package com.ixlera.sdk.promotions.model.promotion;

/**
 * Gson model of the "data" key of a profile promotion response. Nothing in the SDK or the app
 * reads its fields.
 */
public final class ProfilePromotionData {
}
