/*
 * Contract for producing a new Retrofit instance configured from an IServiceConfig.
 */
package com.ixlera.sdk.core.net.provider;

import com.ixlera.sdk.core.config.IServiceConfig;

import retrofit2.Retrofit;

public interface RetrofitProvider {

    Retrofit createNewRetrofitInstance(IServiceConfig serviceConfig);
}
