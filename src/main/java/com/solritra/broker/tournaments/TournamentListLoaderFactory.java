/*
 * Dagger factory wiring TournamentListLoader to the TournamentsLoader provider given at
 * construction.
 */
package com.solritra.broker.tournaments;

/**
 * Builds a new TournamentListLoader on every get() from storeProvider's current value.
 */
public final class TournamentListLoaderFactory implements dagger.internal.Factory<TournamentListLoader> {
  private final javax.inject.Provider<TournamentsLoader> storeProvider;

  public TournamentListLoaderFactory(javax.inject.Provider<TournamentsLoader> storeProvider) {
    this.storeProvider = storeProvider;
  }

  /**
   * Static creator with the same effect as the constructor.
   */
  public static TournamentListLoaderFactory create(javax.inject.Provider<TournamentsLoader> storeProvider) {
    return new TournamentListLoaderFactory(storeProvider);
  }

  @Override
  public TournamentListLoader get() {
    // Whether loaders share one TournamentsLoader depends on storeProvider.
    return new TournamentListLoader(storeProvider.get());
  }
}
