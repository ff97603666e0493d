/*
 * Implements the promotions service as a process-wide instance that puts a session refresh in
 * front of every request. Each method chains refresher.refreshIfNeeded() with flatMap, so any
 * request body and the PromotionsApi Single are built only after the refresh succeeds. A refresh
 * error reaches the caller directly and no HTTP request is made. The account manager that the
 * refresh emits is never read and serves only as the signal to go on.
 */
package com.ixlera.sdk.promotions.net.service;

import com.ixlera.sdk.client.persistence.IClientAccountManager;
import com.ixlera.sdk.core.config.ServiceConfig;
import com.ixlera.sdk.core.net.service.BaseSessionService;
import com.ixlera.sdk.promotions.model.AssignVoucherPayload;
import com.ixlera.sdk.promotions.model.AssignVoucherResponse;
import com.ixlera.sdk.promotions.model.VoucherCodesResponse;
import com.ixlera.sdk.promotions.model.promotion.ActivatePromotion;
import com.ixlera.sdk.promotions.model.promotion.PromotionResponse;
import com.ixlera.sdk.promotions.model.promotion.SinglePromotionResponse;
import com.ixlera.sdk.promotions.net.api.PromotionsApi;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.List;

import okhttp3.ResponseBody;

public class PromotionsWebService extends BaseSessionService<PromotionsApi> implements IPromotionsWebService {
    /**
     * Created on the first getInstance call and reused afterwards. Because the constructor is
     * private, getInstance is the only way to get one.
     */
    private static IPromotionsWebService instance;

    /**
     * Hands the shared ServiceConfig and the Retrofit interface class to BaseSessionService, which
     * supplies the api and refresher fields that every method here uses.
     */
    private PromotionsWebService() {
        super(ServiceConfig.getInstance(), PromotionsApi.class);
    }

    public static IPromotionsWebService getInstance() {
        if (instance == null) {
            instance = new PromotionsWebService();
        }
        return instance;
    }

    @Override
    public Single<SinglePromotionResponse> getPromotionByCode(final String code) {
        // Nothing runs until the caller subscribes, and the API call is reached only if
        // refreshIfNeeded emits a value.
        return this.refresher.refreshIfNeeded().flatMap(new Function<IClientAccountManager, SingleSource<SinglePromotionResponse>>() {
            @Override
            public SingleSource<SinglePromotionResponse> apply(IClientAccountManager manager) throws Exception {
                // The manager argument is ignored, and the request uses only the captured code.
                return api.getPromotionByCode(code);
            }
        });
    }

    @Override
    public Single<SinglePromotionResponse> getPromotionByUuid(final String uuid) {
        return this.refresher.refreshIfNeeded().flatMap(new Function<IClientAccountManager, SingleSource<SinglePromotionResponse>>() {
            @Override
            public SingleSource<SinglePromotionResponse> apply(IClientAccountManager manager) throws Exception {
                return api.getPromotionByUuid(uuid);
            }
        });
    }

    /**
     * Forwards the paging arguments unchanged with no check here, so, for example, a limit of 0
     * reaches the server as limit=0.
     */
    @Override
    public Single<PromotionResponse> getPromotions(final String status, final String type, final int limit, final int page, final boolean includeMeta) {
        return this.refresher.refreshIfNeeded().flatMap(new Function<IClientAccountManager, SingleSource<PromotionResponse>>() {
            @Override
            public SingleSource<PromotionResponse> apply(IClientAccountManager manager) throws Exception {
                return api.getPromotions(status, type, limit, page, includeMeta);
            }
        });
    }

    /**
     * Same as the five-argument form, plus the sort list passed straight through.
     */
    @Override
    public Single<PromotionResponse> getPromotions(final String status, final String type, final int limit, final int page, final boolean includeMeta, final List<String> sortingParameters) {
        return this.refresher.refreshIfNeeded().flatMap(new Function<IClientAccountManager, SingleSource<PromotionResponse>>() {
            @Override
            public SingleSource<PromotionResponse> apply(IClientAccountManager manager) throws Exception {
                return api.getPromotions(status, type, limit, page, includeMeta, sortingParameters);
            }
        });
    }

    @Override
    public Single<VoucherCodesResponse> getAssignedVoucherCodes() {
        return this.refresher.refreshIfNeeded().flatMap(new Function<IClientAccountManager, SingleSource<VoucherCodesResponse>>() {
            @Override
            public SingleSource<VoucherCodesResponse> apply(IClientAccountManager manager) throws Exception {
                return api.getAssignedVoucherCodes();
            }
        });
    }

    @Override
    public Single<ResponseBody> activatePromotion(final String type, final String value) {
        return this.refresher.refreshIfNeeded().flatMap(new Function<IClientAccountManager, SingleSource<ResponseBody>>() {
            @Override
            public SingleSource<ResponseBody> apply(IClientAccountManager manager) throws Exception {
                // The ActivatePromotion body is built inside apply, so a new one is made for each
                // subscription, and only after a successful refresh.
                return api.activatePromotion(new ActivatePromotion(type, value));
            }
        });
    }

    @Override
    public Single<ResponseBody> deactivatePromotion(final String type, final String value) {
        return this.refresher.refreshIfNeeded().flatMap(new Function<IClientAccountManager, SingleSource<ResponseBody>>() {
            @Override
            public SingleSource<ResponseBody> apply(IClientAccountManager manager) throws Exception {
                // Sends the same ActivatePromotion body type as activation, and only the endpoint
                // differs.
                return api.deactivatePromotion(new ActivatePromotion(type, value));
            }
        });
    }

    @Override
    public Single<AssignVoucherResponse> getOrAssignVoucher(final String poolUuid, final String clientUuid) {
        // getOrAssignVoucher and assignVoucherCode differ only in endpoint. Both send poolUuid and
        // clientUuid as an AssignVoucherPayload built after the refresh.
        return this.refresher.refreshIfNeeded().flatMap(new Function<IClientAccountManager, SingleSource<AssignVoucherResponse>>() {
            @Override
            public SingleSource<AssignVoucherResponse> apply(IClientAccountManager manager) throws Exception {
                return api.getOrAssignVoucher(new AssignVoucherPayload(poolUuid, clientUuid));
            }
        });
    }

    @Override
    public Single<AssignVoucherResponse> assignVoucherCode(final String poolUuid, final String clientUuid) {
        return this.refresher.refreshIfNeeded().flatMap(new Function<IClientAccountManager, SingleSource<AssignVoucherResponse>>() {
            @Override
            public SingleSource<AssignVoucherResponse> apply(IClientAccountManager manager) throws Exception {
                return api.assignVoucherCode(new AssignVoucherPayload(poolUuid, clientUuid));
            }
        });
    }
}
