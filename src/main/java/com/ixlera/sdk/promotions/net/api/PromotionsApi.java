/*
 * Declares the Retrofit HTTP endpoints for promotions and vouchers, each returning an RxJava
 * Single that emits the decoded body or an error. Lookups and listings use GET with path or query
 * values, and activation, deactivation and voucher assignment use POST with a body object.
 * PromotionsWebService wraps every call here behind a session refresh.
 */
package com.ixlera.sdk.promotions.net.api;

import com.ixlera.sdk.promotions.model.AssignVoucherPayload;
import com.ixlera.sdk.promotions.model.AssignVoucherResponse;
import com.ixlera.sdk.promotions.model.VoucherCodesResponse;
import com.ixlera.sdk.promotions.model.promotion.ActivatePromotion;
import com.ixlera.sdk.promotions.model.promotion.PromotionResponse;
import com.ixlera.sdk.promotions.model.promotion.SinglePromotionResponse;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import okhttp3.ResponseBody;

public interface PromotionsApi {

    /**
     * Retrofit substitutes the code into the URL path and percent-encodes it by default.
     */
    @GET("v4/promotions/promotion/get-item-for-client/code/{code}")
    Single<SinglePromotionResponse> getPromotionByCode(@Path("code") String code);

    @GET("v4/promotions/promotion/get-item-for-client/uuid/{uuid}")
    Single<SinglePromotionResponse> getPromotionByUuid(@Path("uuid") String uuid);

    /**
     * Retrofit omits a query parameter whose String value is null, so status or type can be null
     * to leave that filter out. limit, page and includeMeta are primitives and are always sent.
     */
    @GET("v4/promotions/promotion/get-for-client")
    Single<PromotionResponse> getPromotions(@Query("status") String status, @Query("type") String type, @Query("limit") int limit, @Query("page") int page, @Query("includeMeta") boolean includeMeta);

    /**
     * With encoded = true, Retrofit sends each sort value as given, without encoding it. It
     * repeats the parameter once per list element, so [a, b] becomes sort=a&sort=b.
     */
    @GET("v4/promotions/promotion/get-for-client")
    Single<PromotionResponse> getPromotions(@Query("status") String status, @Query("type") String type, @Query("limit") int limit, @Query("page") int page, @Query("includeMeta") boolean includeMeta, @Query(encoded = true, value = "sort") List<String> sortingParameters);

    @GET("v4/vouchers/item/get-assigned")
    Single<VoucherCodesResponse> getAssignedVoucherCodes();

    @POST("v4/promotions/promotion/activate")
    Single<ResponseBody> activatePromotion(@Body ActivatePromotion activatePromotion);

    @POST("v4/promotions/promotion/deactivate")
    Single<ResponseBody> deactivatePromotion(@Body ActivatePromotion activatePromotion);

    @POST("v4/vouchers/item/get-or-assign")
    Single<AssignVoucherResponse> getOrAssignVoucher(@Body AssignVoucherPayload assignVoucherPayload);

    @POST("v4/vouchers/item/assign")
    Single<AssignVoucherResponse> assignVoucherCode(@Body AssignVoucherPayload assignVoucherPayload);
}
