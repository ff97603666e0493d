/*
 * Dagger factory for TopicManager: it keeps providers for the socket service and the server time
 * request and resolves both only when an instance is asked for. create builds the factory from
 * providers, while newInstance skips the providers and takes dependencies that are already built.
 */
package com.solritra.broker.data.websockets.phoenix.topic;

import com.solritra.broker.websockets.phoenix.PhoenixService;
import com.solritra.broker.trading.ServerTimeRequest;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopicManager_Factory implements Factory<TopicManager> {
  private final Provider<PhoenixService> phoenixSocketConnectorProvider;

  private final Provider<ServerTimeRequest> timeLoaderProvider;

  public TopicManager_Factory(Provider<PhoenixService> phoenixSocketConnectorProvider, Provider<ServerTimeRequest> timeLoaderProvider) {
    this.phoenixSocketConnectorProvider = phoenixSocketConnectorProvider;
    this.timeLoaderProvider = timeLoaderProvider;
  }

  @Override
  public TopicManager get() {
    // Each get builds a new TopicManager and asks both providers again; any reuse depends on the
    // providers' own scope.
    return new TopicManager(phoenixSocketConnectorProvider.get(), timeLoaderProvider.get());
  }

  public static TopicManager_Factory create(Provider<PhoenixService> phoenixSocketConnectorProvider, Provider<ServerTimeRequest> timeLoaderProvider) {
    return new TopicManager_Factory(phoenixSocketConnectorProvider, timeLoaderProvider);
  }

  public static TopicManager newInstance(PhoenixService phoenixSocketConnector, ServerTimeRequest timeLoader) {
    return new TopicManager(phoenixSocketConnector, timeLoader);
  }
}
