/*
 * Dagger factory wiring TournamentUsersObserver to a TournamentUsersLoader provider held from
 * construction.
 */
package com.solritra.broker.tournaments;

/**
 * Builds a new TournamentUsersObserver on every get(), reading serviceProvider each time.
 */
public final class TournamentUsersObserverFactory implements dagger.internal.Factory<TournamentUsersObserver> {
  private final javax.inject.Provider<TournamentUsersLoader> serviceProvider;

  public TournamentUsersObserverFactory(javax.inject.Provider<TournamentUsersLoader> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * Static creator with the same effect as the constructor.
   */
  public static TournamentUsersObserverFactory create(javax.inject.Provider<TournamentUsersLoader> serviceProvider) {
    return new TournamentUsersObserverFactory(serviceProvider);
  }

  @Override
  public TournamentUsersObserver get() {
    // Whether observers share one TournamentUsersLoader depends on serviceProvider.
    return new TournamentUsersObserver(serviceProvider.get());
  }
}
