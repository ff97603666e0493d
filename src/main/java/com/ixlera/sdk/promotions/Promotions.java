package com.ixlera.sdk.promotions;

import com.ixlera.sdk.core.net.IApiCall;
import com.ixlera.sdk.core.net.IDataApiCall;
import com.ixlera.sdk.promotions.model.AssignVoucherResponse;
import com.ixlera.sdk.promotions.model.VoucherCodesResponse;
import com.ixlera.sdk.promotions.model.promotion.PromotionResponse;
import com.ixlera.sdk.promotions.model.promotion.PromotionStatus;
import com.ixlera.sdk.promotions.model.promotion.PromotionType;
import com.ixlera.sdk.promotions.model.promotion.PromotionsApiQuery;
import com.ixlera.sdk.promotions.model.promotion.SinglePromotionResponse;

import java.util.List;

/**
 * Allows you to get information about promotions and vouchers                                           <br/>
 * defined in the <b>Dashboard</b>.
 *
 */
public abstract class Promotions {

    /**
     * Null until init() runs. Every method here except init() dereferences it, so calling any of
     * them before init() throws a NullPointerException.
     */
    private static PromotionsSDK promotionsSDK;

    /**
     * Activates promotion with given code.
     *
     * @param code promotion code
     * @return IApiCall
     */
    public static IApiCall activatePromotionByCode(String code) {
        return promotionsSDK.activatePromotionByCode(code);
    }

    /**
     * Activates promotion with given uuid.
     *
     * @param uuid promotion uuid
     * @return IApiCall
     */
    public static IApiCall activatePromotionByUuid(String uuid) {
        return promotionsSDK.activatePromotionByUuid(uuid);
    }

    /**
     * Assigns a new voucher with given referral code to the fetching client.                                        <br/>
     * Assigned voucher code is then provided in AssignVoucherResponse.
     *
     * @param referralCode promotion referralCode
     * @return {@link IDataApiCall}
     */
    public static IDataApiCall<AssignVoucherResponse> assignVoucherCode(String referralCode) {
        return promotionsSDK.assignVoucherCode(referralCode);
    }

    /**
     * Deactivates promotion with given code.
     *
     * @param code promotion code
     * @return IApiCall
     */
    public static IApiCall deactivatePromotionByCode(String code) {
        return promotionsSDK.deactivatePromotionByCode(code);
    }

    /**
     * Deactivates promotion with given uuid.
     *
     * @param uuid promotion uuid
     * @return IApiCall
     */
    public static IApiCall deactivatePromotionByUuid(String uuid) {
        return promotionsSDK.deactivatePromotionByUuid(uuid);
    }

    /**
     * Returns voucher codes assigned to the fetching client.
     *
     * @return {@link IDataApiCall}
     */
    public static IDataApiCall<VoucherCodesResponse> getAssignedVoucherCodes() {
        return promotionsSDK.getAssignedVoucherCodes();
    }

    /**
     * Returns existing voucher code or if there is none, assigns a new one with given referral code
     * to the fetching client.                                                                        <br/>
     * Voucher code can be then provided in AssignVoucherResponse.
     *
     * @param referralCode promotion referralCode
     * @return {@link IDataApiCall}
     */
    public static IDataApiCall<AssignVoucherResponse> getOrAssignVoucher(String referralCode) {
        return promotionsSDK.getOrAssignVoucher(referralCode);
    }

    /**
     * Returns promotion with given code.
     *
     * @param code promotion code
     * @return {@link IDataApiCall}
     */
    public static IDataApiCall<SinglePromotionResponse> getPromotionByCode(String code) {
        return promotionsSDK.getPromotionByCode(code);
    }

    /**
     * Returns promotion with given uuid.
     *
     * @param uuid promotion uuid
     * @return {@link IDataApiCall}
     */
    public static IDataApiCall<SinglePromotionResponse> getPromotionByUuid(String uuid) {
        return promotionsSDK.getPromotionByUuid(uuid);
    }

    /**
     * Returns promotions for the fetching client using a default {@link PromotionsApiQuery}.
     *
     * @return {@link IDataApiCall}
     */
    public static IDataApiCall<PromotionResponse> getPromotions() {
        // Uses whatever defaults the PromotionsApiQuery constructor sets for filters, limit, page,
        // sorting and meta.
        return getPromotions(new PromotionsApiQuery());
    }

    /**
     * Initialize Promotions SDK. Must be called only once.
     *
     * @throws ExceptionInInitializerError if called more than once
     */
    public static void init() {
        // A second call throws instead of replacing the instance, so every call after the first
        // keeps using the PromotionsSDK created here.
        if (promotionsSDK != null) {
            throw new ExceptionInInitializerError("Init method can be called only once");
        } else {
            promotionsSDK = new PromotionsSDK();
        }
    }

    /**
     * Returns promotions with provided statuses and types, 100 items per page.                                                                       <br/>
     * If empty filters are provided, items are not filtered.
     *
     * @param statuses    the list of statuses to filter the promotions by. Each status is connected with
     *                    "OR" condition: e.g. passing (ACTIVE, UPCOMING) results in a query using (status = ACTIVE) OR
     *                    (status = UPCOMING).
     * @param types       the list of promotion types to filter the promotions by.                            <br/>
     *                    Each type is connected with "OR" condition: e.g. passing (BATCH_VOUCHER,            <br/>
     *                    COUPON_CODE) results in a query using (type = BATCH_VOUCHER) OR (type = COUPON_CODE)
     * @param page        the page number
     * @return {@link IDataApiCall}
     */
    @Deprecated
    public static IDataApiCall<PromotionResponse> getPromotions(List<PromotionStatus> statuses, List<PromotionType> types, int page) {
        // Fixes the limit at 100 and includeMeta at false. Page clamping happens in the
        // five-argument overload.
        return getPromotions(statuses, types, 100, page, false);
    }

    /**
     * Returns promotions with provided statuses and types.                                                                                           <br/>
     * If empty filters are provided, items are not filtered.
     *
     * @param statuses    the list of statuses to filter the promotions by. Each status is connected with
     *                    "OR" condition: e.g. passing (ACTIVE, UPCOMING) results in a query using (status = ACTIVE) OR
     *                    (status = UPCOMING).
     * @param types       the list of promotion types to filter the promotions by.                            <br/>
     *                    Each type is connected with "OR" condition: e.g. passing (BATCH_VOUCHER,            <br/>
     *                    COUPON_CODE) results in a query using (type = BATCH_VOUCHER) OR (type = COUPON_CODE)
     * @param limit       the maximum number of items to return in result
     * @param page        the page number
     * @return {@link IDataApiCall}
     */
    @Deprecated
    public static IDataApiCall<PromotionResponse> getPromotions(List<PromotionStatus> statuses, List<PromotionType> types, int limit, int page) {
        // includeMeta is fixed at false. Page clamping happens in the five-argument overload.
        return getPromotions(statuses, types, limit, page, false);
    }

    /**
     * Returns promotions with provided statuses and types, 100 items per page.                                                                       <br/>
     * If empty filters are provided, items are not filtered.
     *
     * @param statuses    the list of statuses to filter the promotions by. Each status is connected with
     *                    "OR" condition: e.g. passing (ACTIVE, UPCOMING) results in a query using (status = ACTIVE) OR
     *                    (status = UPCOMING).
     * @param types       the list of promotion types to filter the promotions by.                            <br/>
     *                    Each type is connected with "OR" condition: e.g. passing (BATCH_VOUCHER,            <br/>
     *                    COUPON_CODE) results in a query using (type = BATCH_VOUCHER) OR (type = COUPON_CODE)
     * @param page        the page number
     * @param includeMeta whether to include meta data
     * @return {@link IDataApiCall}
     */
    @Deprecated
    public static IDataApiCall<PromotionResponse> getPromotions(List<PromotionStatus> statuses, List<PromotionType> types, int page, boolean includeMeta) {
        // The limit is fixed at 100. Page clamping happens in the five-argument overload.
        return getPromotions(statuses, types, 100, page, includeMeta);
    }

    /**
     * Returns promotions with provided statuses and types.                                                                                           <br/>
     * If empty filters are provided, items are not filtered.                                                                                         <br/>
     * A page number lower than 1 is replaced with 1.
     *
     * @param statuses    the list of statuses to filter the promotions by. Each status is connected with
     *                    "OR" condition: e.g. passing (ACTIVE, UPCOMING) results in a query using (status = ACTIVE) OR
     *                    (status = UPCOMING).
     * @param types       the list of promotion types to filter the promotions by.                            <br/>
     *                    Each type is connected with "OR" condition: e.g. passing (BATCH_VOUCHER,            <br/>
     *                    COUPON_CODE) results in a query using (type = BATCH_VOUCHER) OR (type = COUPON_CODE)
     * @param limit       the maximum number of items to return in result
     * @param page        the page number
     * @param includeMeta whether to include meta data
     * @return {@link IDataApiCall}
     */
    @Deprecated
    public static IDataApiCall<PromotionResponse> getPromotions(List<PromotionStatus> statuses, List<PromotionType> types, int limit, int page, boolean includeMeta) {
        // Only this overload and the overloads that delegate to it clamp the page. For example,
        // page 0 or -3 is sent as page 1. The limit is passed on unchecked.
        // getPromotions(PromotionsApiQuery) does no clamping and sends apiQuery.page as it stands.
        if (page < 1) {
            page = 1;
        }
        return promotionsSDK.getPromotions(statuses, types, limit, page, includeMeta);
    }

    /**
     * Returns promotions matching the given query.                                                                                                   <br/>
     * If empty filters are provided, items are not filtered.
     *
     * @param apiQuery query with filters, paging and sorting
     * @return {@link IDataApiCall}
     */
    public static IDataApiCall<PromotionResponse> getPromotions(PromotionsApiQuery apiQuery) {
        // A null apiQuery throws a NullPointerException inside PromotionsSDK when its fields are
        // read.
        return promotionsSDK.getPromotions(apiQuery);
    }
}
