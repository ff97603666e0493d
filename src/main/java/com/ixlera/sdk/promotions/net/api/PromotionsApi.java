package com.ixlera.sdk.promotions.net.api;

import com.ixlera.sdk.promotions.model.AssignVoucherPayload;
import com.ixlera.sdk.promotions.model.AssignVoucherResponse;
import com.ixlera.sdk.promotions.model.VoucherCodesResponse;
import com.ixlera.sdk.promotions.model.promotion.ActivatePromotion;
import com.ixlera.sdk.promotions.model.promotion.PromotionResponse;
import com.ixlera.sdk.promotions.model.promotion.SinglePromotionResponse;

import i.b.i_2;

import java.util.List;

import n.z.a;
import n.z.f_2;
import n.z.n_2;
import n.z.r;
import n.z.s;

import okhttp3.f0;

/**
 * Endpoint paths are relative. The name in braces must match the string on the parameter
 * annotation of the same method.
 */
public interface PromotionsApi {

    @f_2("v4/promotions/promotion/get-item-for-client/code/{code}")
    i_2<SinglePromotionResponse> getPromotionByCode(@r("code") String code);

    @f_2("v4/promotions/promotion/get-item-for-client/uuid/{uuid}")
    i_2<SinglePromotionResponse> getPromotionByUuid(@r("uuid") String uuid);

    @f_2("v4/promotions/promotion/get-for-client")
    i_2<PromotionResponse> getPromotions(@s("status") String status, @s("type") String type, @s("limit") int limit, @s("page") int page, @s("includeMeta") boolean includeMeta);

    /**
     * This uses the same path as the overload above. Only this overload carries the sort values,
     * as a list under "sort".
     */
    @f_2("v4/promotions/promotion/get-for-client")
    i_2<PromotionResponse> getPromotions(@s("status") String status, @s("type") String type, @s("limit") int limit, @s("page") int page, @s("includeMeta") boolean includeMeta, @s(encoded = true, value = "sort") List<String> sortingParameters);

    @f_2("v4/vouchers/item/get-assigned")
    i_2<VoucherCodesResponse> getAssignedVoucherCodes();

    /**
     * Activation and deactivation send the same ActivatePromotion body shape. Only the path
     * differs.
     */
    @n_2("v4/promotions/promotion/activate")
    i_2<f0> activatePromotion(@a ActivatePromotion activatePromotion);

    @n_2("v4/promotions/promotion/deactivate")
    i_2<f0> deactivatePromotion(@a ActivatePromotion activatePromotion);

    /**
     * This takes the same payload type as assignVoucherCode below. Only the endpoint path differs.
     */
    @n_2("v4/vouchers/item/get-or-assign")
    i_2<AssignVoucherResponse> getOrAssignVoucher(@a AssignVoucherPayload assignVoucherPayload);

    @n_2("v4/vouchers/item/assign")
    i_2<AssignVoucherResponse> assignVoucherCode(@a AssignVoucherPayload assignVoucherPayload);
}
