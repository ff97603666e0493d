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

import i.b.i_2;
import i.b.j_2;
import i.b.s.f_2;

import java.util.List;

import okhttp3.f0;

/**
 * This is a single shared instance whose api field is built from PromotionsApi.class by
 * BaseSessionService.
 */
public class PromotionsWebService extends BaseSessionService<PromotionsApi> implements IPromotionsWebService {
    private static IPromotionsWebService instance;

    /**
     * The constructor is private, so instances come only from getInstance. Every instance uses the
     * shared ServiceConfig.
     */
    private PromotionsWebService() {
        super(ServiceConfig.getInstance(), PromotionsApi.class);
    }

    /**
     * The instance is created lazily on the first call, and later calls return the same object.
     */
    public static IPromotionsWebService getInstance() {
        if (instance == null) {
            instance = new PromotionsWebService();
        }
        return instance;
    }

    @Override
    public i_2<SinglePromotionResponse> getPromotionByCode(final String code) {
        // The API request is created only inside apply, not when this method runs. It comes after
        // refreshIfNeeded in the chain. The manager passed to apply is not used. Every method
        // below follows the same pattern.
        return this.refresher.refreshIfNeeded().a(new f_2<IClientAccountManager, j_2<SinglePromotionResponse>>() {
            @Override
            public j_2<SinglePromotionResponse> apply(IClientAccountManager manager) throws Exception {
                // The cast holds because the base class was given PromotionsApi.class for the api
                // field.
                return ((PromotionsApi) PromotionsWebService.this.api).getPromotionByCode(code);
            }
        });
    }

    @Override
    public i_2<SinglePromotionResponse> getPromotionByUuid(final String uuid) {
        return this.refresher.refreshIfNeeded().a(new f_2<IClientAccountManager, j_2<SinglePromotionResponse>>() {
            @Override
            public j_2<SinglePromotionResponse> apply(IClientAccountManager manager) throws Exception {
                return ((PromotionsApi) PromotionsWebService.this.api).getPromotionByUuid(uuid);
            }
        });
    }

    @Override
    public i_2<PromotionResponse> getPromotions(final String status, final String type, final int limit, final int page, final boolean includeMeta) {
        return this.refresher.refreshIfNeeded().a(new f_2<IClientAccountManager, j_2<PromotionResponse>>() {
            @Override
            public j_2<PromotionResponse> apply(IClientAccountManager manager) throws Exception {
                return ((PromotionsApi) PromotionsWebService.this.api).getPromotions(status, type, limit, page, includeMeta);
            }
        });
    }

    @Override
    public i_2<PromotionResponse> getPromotions(final String status, final String type, final int limit, final int page, final boolean includeMeta, final List<String> sortingParameters) {
        return this.refresher.refreshIfNeeded().a(new f_2<IClientAccountManager, j_2<PromotionResponse>>() {
            @Override
            public j_2<PromotionResponse> apply(IClientAccountManager manager) throws Exception {
                // sortingParameters is passed through unchanged. An empty list is sent as is.
                return ((PromotionsApi) PromotionsWebService.this.api).getPromotions(status, type, limit, page, includeMeta, sortingParameters);
            }
        });
    }

    @Override
    public i_2<VoucherCodesResponse> getAssignedVoucherCodes() {
        return this.refresher.refreshIfNeeded().a(new f_2<IClientAccountManager, j_2<VoucherCodesResponse>>() {
            @Override
            public j_2<VoucherCodesResponse> apply(IClientAccountManager manager) throws Exception {
                return ((PromotionsApi) PromotionsWebService.this.api).getAssignedVoucherCodes();
            }
        });
    }

    @Override
    public i_2<f0> activatePromotion(final String type, final String value) {
        return this.refresher.refreshIfNeeded().a(new f_2<IClientAccountManager, j_2<f0>>() {
            @Override
            public j_2<f0> apply(IClientAccountManager manager) throws Exception {
                // A fresh body is built from the captured strings each time apply runs.
                return ((PromotionsApi) PromotionsWebService.this.api).activatePromotion(new ActivatePromotion(type, value));
            }
        });
    }

    @Override
    public i_2<f0> deactivatePromotion(final String type, final String value) {
        return this.refresher.refreshIfNeeded().a(new f_2<IClientAccountManager, j_2<f0>>() {
            @Override
            public j_2<f0> apply(IClientAccountManager manager) throws Exception {
                return ((PromotionsApi) PromotionsWebService.this.api).deactivatePromotion(new ActivatePromotion(type, value));
            }
        });
    }

    @Override
    public i_2<AssignVoucherResponse> getOrAssignVoucher(final String poolUuid, final String clientUuid) {
        return this.refresher.refreshIfNeeded().a(new f_2<IClientAccountManager, j_2<AssignVoucherResponse>>() {
            @Override
            public j_2<AssignVoucherResponse> apply(IClientAccountManager manager) throws Exception {
                // A fresh payload is built from the captured strings each time apply runs.
                return ((PromotionsApi) PromotionsWebService.this.api).getOrAssignVoucher(new AssignVoucherPayload(poolUuid, clientUuid));
            }
        });
    }

    @Override
    public i_2<AssignVoucherResponse> assignVoucherCode(final String poolUuid, final String clientUuid) {
        return this.refresher.refreshIfNeeded().a(new f_2<IClientAccountManager, j_2<AssignVoucherResponse>>() {
            @Override
            public j_2<AssignVoucherResponse> apply(IClientAccountManager manager) throws Exception {
                return ((PromotionsApi) PromotionsWebService.this.api).assignVoucherCode(new AssignVoucherPayload(poolUuid, clientUuid));
            }
        });
    }
}
