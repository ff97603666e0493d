/*
 * Provides a TournamentPresentListenerRegistry by passing a PhoenixService to
 * DependencyModule.provideTournamentPhoenixRepository. Callers build the factory with create; get
 * fetches the service and then delegates to the static method.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.tournaments.TournamentPresentListenerRegistry;
import com.solritra.broker.websockets.phoenix.PhoenixService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PortfolioDataFactory implements Factory<TournamentPresentListenerRegistry> {
  private final DependencyModule module;

  /**
   * Yields the PhoenixService that the registry is built from, fetched again on each get.
   */
  private final Provider<PhoenixService> httpProvider;

  public PortfolioDataFactory(DependencyModule module, Provider<PhoenixService> httpProvider) {
    this.module = module;
    this.httpProvider = httpProvider;
  }

  @Override
  public TournamentPresentListenerRegistry get() {
    return proxyProvidePortfolioData(module, httpProvider.get());
  }

  public static PortfolioDataFactory create(DependencyModule module,
      Provider<PhoenixService> httpProvider) {
    return new PortfolioDataFactory(module, httpProvider);
  }

  public static TournamentPresentListenerRegistry proxyProvidePortfolioData(DependencyModule instance,
      PhoenixService service) {
    // A null from the module throws NullPointerException rather than being returned.
    return Preconditions.checkNotNull(instance.provideTournamentPhoenixRepository(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
