/*
 * Holds one static method and no state. The method passes the module and seven dependencies
 * straight to provideCashierRepository and turns a null result into a NullPointerException.
 */
package com.solritra.broker.di.factories;

import android.content.Context;
import com.solritra.broker.helpers.RemoteConfigHelper;
import com.solritra.broker.helpers.TokenProvider;
import com.solritra.broker.modules.cashier.CashierClientFactory;
import com.solritra.broker.network.interceptor.AuthTokenInterceptor;
import com.solritra.broker.network.interceptor.DeviceInfoInterceptor;
import com.solritra.broker.trading.EndpointConfig;
import dagger.internal.Preconditions;

public final class CashierClientFactoryFactory {
  /**
   * The two TokenProvider parameters share a type, so swapping them at a call site still compiles.
   * The module method receives them in this order: amplitudeClientManager, then
   * appsflyerStateProvider.
   */
  public static CashierClientFactory provideCashierClientFactory(DependencyModule instance, Context context,
      EndpointConfig config, DeviceInfoInterceptor deviceInfoInterceptor,
      AuthTokenInterceptor authTokenStore, TokenProvider amplitudeClientManager,
      TokenProvider appsflyerStateProvider, RemoteConfigHelper configCache) {
    return Preconditions.checkNotNull(instance.provideCashierRepository(context, config, deviceInfoInterceptor, authTokenStore, amplitudeClientManager, appsflyerStateProvider, configCache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
