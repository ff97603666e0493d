package com.ixlera.sdk.core.net.provider;

import com.ixlera.sdk.client.persistence.ClientAccountManager;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.config.IServiceConfig;
import com.ixlera.sdk.core.config.ServiceConfig;
import com.ixlera.sdk.core.net.interceptor.HeaderInterceptor;
import com.ixlera.sdk.core.net.interceptor.MobileInfoInterceptor;
import com.ixlera.sdk.core.persistence.IAuthAccountManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import n.s;
import n.x.a.h_2;

import okhttp3.OkHttpClient;
import okhttp3.l0.a;
import okhttp3.x;

/**
 * One provider per process. The interceptors are built once and shared, while every
 * createNewRetrofitInstance call builds its own client.
 */
public class RxRetrofitProvider implements RetrofitProvider {

    private final List<x> interceptors;
    private static RetrofitProvider instance;

    private RxRetrofitProvider(List<x> interceptors) {
        this.interceptors = interceptors;
    }

    /**
     * Interceptors are kept in this order and added to every client in the same order.
     */
    private static List<x> buildInterceptors(final IAuthAccountManager accountManager) {
        List<x> interceptors = new ArrayList<>();

        interceptors.add(new HeaderInterceptor(accountManager, ServiceConfig.getInstance().getApiVersion(), Ixlera.getAppId()));
        interceptors.add(new MobileInfoInterceptor());

        // Body logging is included only if debug mode is on when the singleton is first created.
        // Turning it on later has no effect.
        if (Ixlera.getIxleraDebugMode()) {
            a loggingInterceptor = new a();
            loggingInterceptor.b(a.a_2.BODY);
            interceptors.add(loggingInterceptor);
        }
        return interceptors;
    }

    private OkHttpClient createOkHttpClient(IServiceConfig serviceConfig) {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        for (x interceptor : interceptors) {
            builder.a(interceptor);
        }
        // All timeouts are taken as seconds, e.g. a connect timeout of 30 means 30 s.
        return builder
                .a(serviceConfig.getConnectTimeout(), TimeUnit.SECONDS)
                .b(serviceConfig.getReadTimeout(), TimeUnit.SECONDS)
                .a(serviceConfig.getConnectTimeout(), TimeUnit.SECONDS)
                .c(serviceConfig.getWriteTimeout(), TimeUnit.SECONDS)
                .a();
    }

    public static RetrofitProvider getInstance() {
        // The first call fixes the account manager, API version and app id captured in
        // HeaderInterceptor. Later calls reuse them.
        if (instance == null) {
            instance = new RxRetrofitProvider(buildInterceptors(ClientAccountManager.getInstance()));
        }

        return instance;
    }

    @Override
    public s createNewRetrofitInstance(IServiceConfig serviceConfig) {
        final OkHttpClient okHttpClient = createOkHttpClient(serviceConfig);
        s.b builder = new s.b();
        builder.a(okHttpClient);
        builder.a(serviceConfig.getBaseURL());
        // Gson comes from the global ServiceConfig, not from the serviceConfig argument. Only the
        // base URL and timeouts come from the argument.
        builder.a(n.y.a.a.a(ServiceConfig.getInstance().getGson()));
        builder.a(h_2.a());
        return builder.a();
    }
}
