/*
 * Wraps AppModule.createPanelDataSource as a Dagger Factory that takes a QuoteSocketClient, a
 * PhoenixService and an OracleChannelsClient from its providers when it is called, not when it is
 * built. The constructor and create() only keep the four references, so building the factory looks
 * up no client. The work happens in get(), which hands the resolved clients to the static
 * provideConnectionBinding for the module call and the null check.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.connectors.PanelDataSource;
import com.solritra.broker.network.socket.app.QuoteSocketClient;
import com.solritra.broker.oracle.OracleChannelsClient;
import com.solritra.broker.websockets.phoenix.PhoenixService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies PanelDataSource from AppModule.createPanelDataSource. The quote socket, Phoenix service
 * and Oracle channels client are fetched on every get().
 */
public final class ConnectionBindingFactory implements Factory<PanelDataSource>  {
  /**
   * The module whose createPanelDataSource receives the three clients; the same module serves
   * every get().
   */
  private final AppModule component;

  private final Provider<QuoteSocketClient> connectionProvider;

  private final Provider<PhoenixService> sessionProvider;

  private final Provider<OracleChannelsClient> eventProvider;

  public ConnectionBindingFactory(AppModule component,
      Provider<QuoteSocketClient> connectionProvider, Provider<PhoenixService> sessionProvider,
      Provider<OracleChannelsClient> eventProvider) {
    this.component = component;
    this.connectionProvider = connectionProvider;
    this.sessionProvider = sessionProvider;
    this.eventProvider = eventProvider;
  }

  @Override
  public PanelDataSource get() {
    // Java evaluates these arguments left to right, so the quote socket is fetched before the
    // Phoenix service and the Oracle client. If a provider throws, the clients after it are not
    // fetched.
    return provideConnectionBinding(component, connectionProvider.get(), sessionProvider.get(), eventProvider.get());
  }

  public static ConnectionBindingFactory create(AppModule component,
      Provider<QuoteSocketClient> connectionProvider, Provider<PhoenixService> sessionProvider,
      Provider<OracleChannelsClient> eventProvider) {
    return new ConnectionBindingFactory(component, connectionProvider, sessionProvider, eventProvider);
  }

  /**
   * Static form taking resolved clients. Argument order must match createPanelDataSource. A null
   * result throws NullPointerException with this message.
   */
  public static PanelDataSource provideConnectionBinding(AppModule instance,
      QuoteSocketClient appConnection, PhoenixService channelSession,
      OracleChannelsClient eventDispatcher) {
    return Preconditions.checkNotNull(instance.createPanelDataSource(appConnection, channelSession, eventDispatcher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
