/*
 * Supplies an OracleChannelsClient that the module builds from an OracleSocketClient and an
 * EndpointConfig. The constructor and create() only store the two providers. get() resolves them,
 * socket client first, and forwards the values to the static provide(). provide() calls
 * createOracleChannelsClient and throws a NullPointerException on a null result.
 */
package com.solritra.broker.di;

import com.solritra.broker.oracle.OracleChannelsClient;
import com.solritra.broker.oracle.OracleSocketClient;
import com.solritra.broker.trading.EndpointConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "cast",
        "RedundantRawTypeArguments"
})
public final class PositionProvider implements Factory<OracleChannelsClient> {
  private final AppDependencies module;

  private final Provider<OracleSocketClient> socketClientProvider;

  private final Provider<EndpointConfig> endpointConfigProvider;

  public PositionProvider(AppDependencies module, Provider<OracleSocketClient> socketClientProvider,
      Provider<EndpointConfig> endpointConfigProvider) {
    this.module = module;
    this.socketClientProvider = socketClientProvider;
    this.endpointConfigProvider = endpointConfigProvider;
  }

  public static PositionProvider create(AppDependencies module,
      Provider<OracleSocketClient> socketClientProvider,
      Provider<EndpointConfig> endpointConfigProvider) {
    return new PositionProvider(module, socketClientProvider, endpointConfigProvider);
  }

  // Callers with both values already in hand can call this directly without going through the
  // providers.
  public static OracleChannelsClient provide(AppDependencies module, OracleSocketClient aClient,
      EndpointConfig aUrlProvider) {
    return Preconditions.checkNotNull(module.createOracleChannelsClient(aClient, aUrlProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OracleChannelsClient get() {
    // Each call re-resolves both providers and asks the module for a client again.
    return provide(module, socketClientProvider.get(), endpointConfigProvider.get());
  }
}
