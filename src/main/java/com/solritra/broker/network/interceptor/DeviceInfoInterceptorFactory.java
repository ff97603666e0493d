package com.solritra.broker.network.interceptor;

import com.solritra.broker.helpers.LocaleManager;
import com.solritra.broker.helpers.TokenProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that builds a new DeviceInfoInterceptor on every get() call.
 */
public final class DeviceInfoInterceptorFactory implements Factory<DeviceInfoInterceptor> {
  private final Provider<LocaleManager> sessionProvider;
  private final Provider<TokenProvider> deviceInfoProvider;

  public DeviceInfoInterceptorFactory(Provider<LocaleManager> sessionProvider, Provider<TokenProvider> deviceInfoProvider) {
    this.sessionProvider = sessionProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  public static DeviceInfoInterceptorFactory create(Provider<LocaleManager> sessionProvider, Provider<TokenProvider> deviceInfoProvider) {
    return new DeviceInfoInterceptorFactory(sessionProvider, deviceInfoProvider);
  }

  @Override
  public DeviceInfoInterceptor get() {
    // The interceptor calls get() on the locale provider only when adding headers. The
    // TokenProvider is resolved at once, here.
    return new DeviceInfoInterceptor(DoubleCheck.lazy(sessionProvider), deviceInfoProvider.get());
  }
}
