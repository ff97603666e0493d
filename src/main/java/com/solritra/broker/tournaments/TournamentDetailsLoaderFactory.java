/*
 * Dagger factory that reads both providers on each get() and passes their values straight to the
 * TournamentDetailsLoader constructor. Whether loaders share these dependencies depends on the
 * providers given here.
 */
package com.solritra.broker.tournaments;

/**
 * Builds a new TournamentDetailsLoader on every get(); nothing is cached here.
 */
public final class TournamentDetailsLoaderFactory implements dagger.internal.Factory<TournamentDetailsLoader> {
  /**
   * Supplies the TournamentsLoader passed as the first argument.
   */
  private final javax.inject.Provider<TournamentsLoader> storeProvider;

  /**
   * Supplies the TournamentChangeObserver passed as the second argument.
   */
  private final javax.inject.Provider<TournamentChangeObserver> dispatcherProvider;

  public TournamentDetailsLoaderFactory(javax.inject.Provider<TournamentsLoader> storeProvider,
      javax.inject.Provider<TournamentChangeObserver> dispatcherProvider) {
    this.storeProvider = storeProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Static creator with the same effect as the constructor.
   */
  public static TournamentDetailsLoaderFactory create(javax.inject.Provider<TournamentsLoader> storeProvider,
      javax.inject.Provider<TournamentChangeObserver> dispatcherProvider) {
    return new TournamentDetailsLoaderFactory(storeProvider, dispatcherProvider);
  }

  @Override
  public TournamentDetailsLoader get() {
    // storeProvider supplies TournamentsLoader, dispatcherProvider supplies
    // TournamentChangeObserver, in constructor order.
    return new TournamentDetailsLoader(storeProvider.get(), dispatcherProvider.get());
  }
}
