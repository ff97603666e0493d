// Stand-in for the Ixlera SDK's com.ixlera.sdk.promotions.model.promotion.PromotionsApiQuery (not served by any registry).
package com.ixlera.sdk.promotions.model.promotion;

import com.ixlera.sdk.core.types.enums.ApiQuerySortingOrder;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Filters, paging and sorting for Promotions.getPromotions. Fields are set directly; null or empty
 * filters mean no filtering. The defaults match the fixed values of the deprecated overloads.
 */
public class PromotionsApiQuery {

    public List<PromotionStatus> statuses;

    public List<PromotionType> types;

    /**
     * Sent in insertion order.
     */
    public LinkedHashMap<PromotionSortingKey, ApiQuerySortingOrder> sortParameters = new LinkedHashMap<>();

    public int limit = 100;

    public int page = 1;

    public boolean includeMeta = false;
}
