/*
 * Builds the Retrofit clients used by the SDK's services. One provider object holds an interceptor
 * list, created once and bound to the ClientAccountManager singleton. Each call to
 * createNewRetrofitInstance wraps those same interceptor objects in a fresh OkHttpClient and adds
 * the config's timeouts and base URL, a Gson converter and an RxJava 2 call adapter. Because the
 * list is fixed on the first getInstance call, the debug flag, API version and app id are read
 * only at that moment.
 */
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

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.Interceptor;

public class RxRetrofitProvider implements RetrofitProvider {

    private final List<Interceptor> interceptors;
    private static RetrofitProvider instance;

    private RxRetrofitProvider(List<Interceptor> interceptors) {
        this.interceptors = interceptors;
    }

    /**
     * Order matters. OkHttp runs application interceptors in the order they were added, so the
     * logging interceptor, when present, comes last and logs the request after the auth and
     * mobile-info headers are applied.
     */
    private static List<Interceptor> buildInterceptors(final IAuthAccountManager accountManager) {
        List<Interceptor> interceptors = new ArrayList<>();

        interceptors.add(new HeaderInterceptor(accountManager, ServiceConfig.getInstance().getApiVersion(), Ixlera.getAppId()));
        interceptors.add(new MobileInfoInterceptor());

        if (Ixlera.getIxleraDebugMode()) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            interceptors.add(loggingInterceptor);
        }
        return interceptors;
    }

    /**
     * The same interceptor objects are shared by every client this provider builds. Timeouts are
     * read as seconds, so a config value of 30 means 30 s.
     */
    private OkHttpClient createOkHttpClient(IServiceConfig serviceConfig) {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        return builder
                .connectTimeout(serviceConfig.getConnectTimeout(), TimeUnit.SECONDS)
                .readTimeout(serviceConfig.getReadTimeout(), TimeUnit.SECONDS)
                .connectTimeout(serviceConfig.getConnectTimeout(), TimeUnit.SECONDS)
                .writeTimeout(serviceConfig.getWriteTimeout(), TimeUnit.SECONDS)
                .build();
    }

    /**
     * Created on the first call and reused afterwards, so the account manager and interceptors
     * chosen then stay in place for all later clients.
     */
    public static RetrofitProvider getInstance() {
        if (instance == null) {
            instance = new RxRetrofitProvider(buildInterceptors(ClientAccountManager.getInstance()));
        }

        return instance;
    }

    @Override
    public Retrofit createNewRetrofitInstance(IServiceConfig serviceConfig) {
        final OkHttpClient okHttpClient = createOkHttpClient(serviceConfig);
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(okHttpClient);
        builder.baseUrl(serviceConfig.getBaseURL());
        // The converter uses the Gson from the global ServiceConfig, not from the serviceConfig
        // argument; only the base URL and timeouts come from the argument.
        builder.addConverterFactory(GsonConverterFactory.create(ServiceConfig.getInstance().getGson()));
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        return builder.build();
    }
}
