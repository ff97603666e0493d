/*
 * Defines the promotion and voucher calls that callers use. It mirrors the HTTP interface but
 * takes plain strings where the HTTP layer takes body objects.
 */
package com.ixlera.sdk.promotions.net.service;

import com.ixlera.sdk.promotions.model.AssignVoucherResponse;
import com.ixlera.sdk.promotions.model.VoucherCodesResponse;
import com.ixlera.sdk.promotions.model.promotion.PromotionResponse;
import com.ixlera.sdk.promotions.model.promotion.SinglePromotionResponse;

import io.reactivex.Single;

import java.util.List;

import okhttp3.ResponseBody;

public interface IPromotionsWebService {
    Single<SinglePromotionResponse> getPromotionByCode(String code);

    Single<SinglePromotionResponse> getPromotionByUuid(String uuid);

    Single<PromotionResponse> getPromotions(String status, String type, int limit, int page, boolean includeMeta);

    Single<PromotionResponse> getPromotions(String status, String type, int limit, int page, boolean includeMeta, List<String> sortingParameters);

    Single<VoucherCodesResponse> getAssignedVoucherCodes();

    /**
     * The implementation wraps type and value into the activation body, and deactivatePromotion
     * takes the same pair.
     */
    Single<ResponseBody> activatePromotion(String type, String value);

    Single<ResponseBody> deactivatePromotion(String type, String value);

    /**
     * poolUuid and clientUuid together form the voucher assignment payload.
     */
    Single<AssignVoucherResponse> getOrAssignVoucher(String poolUuid, String clientUuid);

    Single<AssignVoucherResponse> assignVoucherCode(String poolUuid, String clientUuid);
}
