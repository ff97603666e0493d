package com.ixlera.sdk.promotions.net.service;

import com.ixlera.sdk.promotions.model.AssignVoucherResponse;
import com.ixlera.sdk.promotions.model.VoucherCodesResponse;
import com.ixlera.sdk.promotions.model.promotion.PromotionResponse;
import com.ixlera.sdk.promotions.model.promotion.SinglePromotionResponse;

import i.b.i_2;

import java.util.List;

import okhttp3.f0;

/**
 * Activation and voucher calls take plain strings here. The implementation builds the request
 * bodies from them.
 */
public interface IPromotionsWebService {
    i_2<SinglePromotionResponse> getPromotionByCode(String code);

    i_2<SinglePromotionResponse> getPromotionByUuid(String uuid);

    i_2<PromotionResponse> getPromotions(String status, String type, int limit, int page, boolean includeMeta);

    i_2<PromotionResponse> getPromotions(String status, String type, int limit, int page, boolean includeMeta, List<String> sortingParameters);

    i_2<VoucherCodesResponse> getAssignedVoucherCodes();

    /**
     * type and value become a single ActivatePromotion body in the implementation.
     */
    i_2<f0> activatePromotion(String type, String value);

    i_2<f0> deactivatePromotion(String type, String value);

    /**
     * poolUuid and clientUuid become a single AssignVoucherPayload in the implementation.
     */
    i_2<AssignVoucherResponse> getOrAssignVoucher(String poolUuid, String clientUuid);

    i_2<AssignVoucherResponse> assignVoucherCode(String poolUuid, String clientUuid);
}
