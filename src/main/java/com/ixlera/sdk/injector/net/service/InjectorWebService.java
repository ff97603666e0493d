/*
 * Fetches banners, pushes and the walkthrough through api, typed by InjectorApi, and passes the
 * client UUID on each of the three calls. Every call first uses refresher.refreshIfNeeded() and
 * issues its request only inside flatMap. If the refresh fails, the Single ends with that error
 * and no request is sent. The account manager the refresh emits is ignored. Client.getUuid() is
 * read when the refresh completes, not when the method is called.
 */
package com.ixlera.sdk.injector.net.service;

import com.ixlera.sdk.client.Client;
import com.ixlera.sdk.core.config.ServiceConfig;
import com.ixlera.sdk.core.net.service.BaseSessionService;
import com.ixlera.sdk.core.persistence.IAuthAccountManager;
import com.ixlera.sdk.injector.net.api.InjectorApi;
import com.ixlera.sdk.injector.net.model.inject.walkthrough.WalkthroughResponse;
import com.ixlera.sdk.injector.net.model.push.banner.IxleraBannerResponse;
import com.ixlera.sdk.injector.net.model.push.notification.IxleraPushResponse;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.List;

public class InjectorWebService extends BaseSessionService<InjectorApi> implements IInjectorWebService {
    /**
     * Created lazily on the first getInstance call and reused afterwards. The private constructor
     * makes getInstance the only way to obtain it.
     */
    private static IInjectorWebService instance;

    private InjectorWebService() {
        super(ServiceConfig.getInstance(), InjectorApi.class);
    }

    public static IInjectorWebService getInstance() {
        if (instance == null) instance = new InjectorWebService();
        return instance;
    }

    @Override
    public Single<List<IxleraBannerResponse>> getBanners() {
        // Nothing is requested until the returned Single is subscribed, and the request is made
        // anew for each subscription once refreshIfNeeded's Single succeeds.
        return refresher.refreshIfNeeded()
                .flatMap(new Function<IAuthAccountManager, SingleSource<? extends List<IxleraBannerResponse>>>() {
                    @Override
                    public SingleSource<? extends List<IxleraBannerResponse>> apply(IAuthAccountManager authAccountManager) throws Exception {
                        return api.getBanners(Client.getUuid());
                    }
                });
    }

    @Override
    public Single<List<IxleraPushResponse>> getPushes() {
        return refresher.refreshIfNeeded()
                .flatMap(new Function<IAuthAccountManager, SingleSource<? extends List<IxleraPushResponse>>>() {
                    @Override
                    public SingleSource<? extends List<IxleraPushResponse>> apply(IAuthAccountManager authAccountManager) throws Exception {
                        return api.getPushes(Client.getUuid());
                    }
                });
    }

    @Override
    public Single<WalkthroughResponse> getWalkthrough() {
        return refresher.refreshIfNeeded()
                .flatMap(new Function<IAuthAccountManager, SingleSource<? extends WalkthroughResponse>>() {
                    @Override
                    public SingleSource<? extends WalkthroughResponse> apply(IAuthAccountManager authAccountManager) throws Exception {
                        return api.getWalkthrough(Client.getUuid());
                    }
                });
    }
}
