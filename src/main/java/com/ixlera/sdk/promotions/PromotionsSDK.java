package com.ixlera.sdk.promotions;

import com.ixlera.sdk.client.Client;
import com.ixlera.sdk.core.net.BasicApiCall;
import com.ixlera.sdk.core.net.BasicDataApiCall;
import com.ixlera.sdk.core.net.IApiCall;
import com.ixlera.sdk.core.net.IDataApiCall;
import com.ixlera.sdk.core.types.enums.ApiQuerySortingOrder;
import com.ixlera.sdk.promotions.model.AssignVoucherResponse;
import com.ixlera.sdk.promotions.model.VoucherCodesResponse;
import com.ixlera.sdk.promotions.model.promotion.PromotionResponse;
import com.ixlera.sdk.promotions.model.promotion.PromotionSortingKey;
import com.ixlera.sdk.promotions.model.promotion.PromotionStatus;
import com.ixlera.sdk.promotions.model.promotion.PromotionType;
import com.ixlera.sdk.promotions.model.promotion.PromotionsApiQuery;
import com.ixlera.sdk.promotions.model.promotion.SinglePromotionResponse;
import com.ixlera.sdk.promotions.net.service.IPromotionsWebService;
import com.ixlera.sdk.promotions.net.service.PromotionsWebService;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * SDK used in {@link Promotions} class to call
 * service and return Observables to user.
 */
class PromotionsSDK {

    private final IPromotionsWebService clientService;

    /**
     * The service instance is taken once at construction and reused by every call.
     */
    PromotionsSDK() {
        clientService = PromotionsWebService.getInstance();
    }

    /**
     * Never returns null. A null or empty map gives an empty list. Each entry becomes "key,order",
     * in the map's iteration order, which fixes the order of the sort parameters sent.
     */
    private List<String> getPromotionSortingParameters(PromotionsApiQuery apiQuery) {
        List<String> sortingParameters = new ArrayList<>();
        if (apiQuery.sortParameters != null && !apiQuery.sortParameters.isEmpty()) {
            for (Map.Entry<PromotionSortingKey, ApiQuerySortingOrder> sortParameterEntry : apiQuery.sortParameters.entrySet()) {
                String sortingParameter = sortParameterEntry.getKey().getKey() + "," + sortParameterEntry.getValue().getOrder();
                sortingParameters.add(sortingParameter);
            }
        }
        return sortingParameters;
    }

    /**
     * Returns null, not an empty string, for a null or empty list, so the service then gets null
     * for the status filter. Duplicates are kept in list order, and a null element throws a
     * NullPointerException.
     */
    private String getPromotionStatusQuery(List<PromotionStatus> statuses) {
        String statusQuery = null;
        if (statuses != null && !statuses.isEmpty()) {
            StringBuilder statusQueryBuilder = new StringBuilder();
            for (PromotionStatus status : statuses) {
                statusQueryBuilder.append(status.getStatus()).append(",");
            }
            statusQuery = statusQueryBuilder.toString();
            // Drops the trailing comma added after the last status. This is always safe because
            // the list is non-empty, so the string ends with at least one comma. For example,
            // statuses yielding "a" and "b" become "a,b," and then "a,b".
            statusQuery = statusQuery.substring(0, statusQuery.length() - 1);
        }
        return statusQuery;
    }

    /**
     * Comma-joins the type strings in list order. Returns null for a null or empty list.
     */
    private String getPromotionTypeQuery(List<PromotionType> types) {
        String typeQuery = null;
        if (types != null && !types.isEmpty()) {
            StringBuilder typeQueryBuilder = new StringBuilder();
            for (PromotionType type : types) {
                typeQueryBuilder.append(type.getType()).append(",");
            }
            typeQuery = typeQueryBuilder.toString();
            // Same trailing-comma removal as for statuses. It is only reached with a non-empty
            // list, so at least one comma is present.
            typeQuery = typeQuery.substring(0, typeQuery.length() - 1);
        }
        return typeQuery;
    }

    /**
     * Activates promotion with given code.
     *
     * @param code promotion code
     * @return IApiCall
     */
    IApiCall activatePromotionByCode(String code) {
        // Every call in this class applies subscribeOn(io) and then observeOn(mainThread) before wrapping the result.
        // New calls here follow the same pair in the same order. The "code" literal here and
        // "uuid" below are the only difference between the two activate variants.
        Single<ResponseBody> observable = clientService.activatePromotion("code", code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return new BasicApiCall<>(observable);
    }

    /**
     * Activates promotion with given uuid.
     *
     * @param uuid promotion uuid
     * @return IApiCall
     */
    IApiCall activatePromotionByUuid(String uuid) {
        Single<ResponseBody> observable = clientService.activatePromotion("uuid", uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return new BasicApiCall<>(observable);
    }

    /**
     * Assigns a new voucher with given referral code to the fetching client.                                        <br/>
     * Assigned voucher code is then provided in AssignVoucherResponse.
     *
     * @param referralCode promotion referralCode
     * @return IDataApiCall
     */
    IDataApiCall<AssignVoucherResponse> assignVoucherCode(String referralCode) {
        // Client.getUuid() is read when this method runs, so the request carries the client uuid
        // current at call time.
        Single<AssignVoucherResponse> observable = clientService.assignVoucherCode(referralCode, Client.getUuid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return new BasicDataApiCall<>(observable);
    }

    /**
     * Deactivates promotion with given code.
     *
     * @param code promotion code
     * @return IApiCall
     */
    IApiCall deactivatePromotionByCode(String code) {
        Single<ResponseBody> observable = clientService.deactivatePromotion("code", code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return new BasicApiCall<>(observable);
    }

    /**
     * Deactivates promotion with given uuid.
     *
     * @param uuid promotion uuid
     * @return IApiCall
     */
    IApiCall deactivatePromotionByUuid(String uuid) {
        Single<ResponseBody> observable = clientService.deactivatePromotion("uuid", uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return new BasicApiCall<>(observable);
    }

    /**
     * Returns voucher codes assigned to the fetching client.
     *
     * @return IDataApiCall
     */
    IDataApiCall<VoucherCodesResponse> getAssignedVoucherCodes() {
        Single<VoucherCodesResponse> observable = clientService.getAssignedVoucherCodes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return new BasicDataApiCall<>(observable);
    }

    /**
     * Returns existing voucher code or if there is none, assigns a new one with given referral code       <br/>
     * to the fetching client.                                                                              <br/>
     * Voucher code can be then provided in AssignVoucherResponse.
     *
     * @param referralCode promotion referralCode
     * @return IDataApiCall
     */
    IDataApiCall<AssignVoucherResponse> getOrAssignVoucher(String referralCode) {
        // Reads Client.getUuid() at call time, the same as assignVoucherCode.
        Single<AssignVoucherResponse> observable = clientService.getOrAssignVoucher(referralCode, Client.getUuid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return new BasicDataApiCall<>(observable);
    }

    /**
     * Returns promotion with given code.
     *
     * @param code promotion code
     * @return IDataApiCall
     */
    IDataApiCall<SinglePromotionResponse> getPromotionByCode(String code) {
        Single<SinglePromotionResponse> observable = clientService.getPromotionByCode(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return new BasicDataApiCall<>(observable);
    }

    /**
     * Returns promotion with given uuid.
     *
     * @param uuid promotion uuid
     * @return IDataApiCall
     */
    IDataApiCall<SinglePromotionResponse> getPromotionByUuid(String uuid) {
        Single<SinglePromotionResponse> observable = clientService.getPromotionByUuid(uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return new BasicDataApiCall<>(observable);
    }

    /**
     * Returns promotions with provided statuses and types.                                                                                             <br/>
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
     * @param includeMeta whether to include meta data
     * @return IDataApiCall
     */
    public IDataApiCall<PromotionResponse> getPromotions(List<PromotionStatus> statuses, List<PromotionType> types, int limit, int page, boolean includeMeta) {
        String statusQuery = getPromotionStatusQuery(statuses);
        String typeQuery = getPromotionTypeQuery(types);
        // statusQuery and typeQuery are null when the matching list was null or empty.
        Single<PromotionResponse> observable = clientService.getPromotions(statusQuery, typeQuery, limit, page, includeMeta)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return new BasicDataApiCall<>(observable);
    }

    /**
     * Returns promotions matching the given query.                                                                                                     <br/>
     * If empty filters are provided, items are not filtered.
     *
     * @param apiQuery query with filters, paging and sorting
     * @return IDataApiCall
     */
    public IDataApiCall<PromotionResponse> getPromotions(PromotionsApiQuery apiQuery) {
        // Reads the query fields directly, so a null apiQuery throws a NullPointerException here.
        // Limit and page go to the service unchanged.
        String statusQuery = getPromotionStatusQuery(apiQuery.statuses);
        String typeQuery = getPromotionTypeQuery(apiQuery.types);
        List<String> sortParameters = getPromotionSortingParameters(apiQuery);

        Single<PromotionResponse> observable = clientService.getPromotions(statusQuery, typeQuery,
                apiQuery.limit, apiQuery.page, apiQuery.includeMeta,
                sortParameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return new BasicDataApiCall<>(observable);
    }
}
