/*
 * Dagger factory that builds a new DeviceInfoInterceptor on each get(). DoubleCheck.lazy memoizes
 * the first LocaleManager the provider returns, so each interceptor keeps using that one instance.
 * The device id an interceptor sends is whatever TokenProvider held when get() ran.
 */
package com.solritra.broker.network.interceptor;

import com.solritra.broker.helpers.LocaleManager;
import com.solritra.broker.helpers.TokenProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeviceInfoInterceptorFactory implements Factory<DeviceInfoInterceptor> {
  private final Provider<LocaleManager> localeManagerProvider;
  private final Provider<TokenProvider> tokenProviderProvider;

  public DeviceInfoInterceptorFactory(Provider<LocaleManager> localeManagerProvider, Provider<TokenProvider> tokenProviderProvider) {
    this.localeManagerProvider = localeManagerProvider;
    this.tokenProviderProvider = tokenProviderProvider;
  }

  public static DeviceInfoInterceptorFactory create(Provider<LocaleManager> localeManagerProvider, Provider<TokenProvider> tokenProviderProvider) {
    return new DeviceInfoInterceptorFactory(localeManagerProvider, tokenProviderProvider);
  }

  @Override
  public DeviceInfoInterceptor get() {
    // The interceptor calls get() on the locale provider only when adding the query parameters. The
    // TokenProvider is resolved at once, here.
    return new DeviceInfoInterceptor(DoubleCheck.lazy(localeManagerProvider), tokenProviderProvider.get());
  }
}
