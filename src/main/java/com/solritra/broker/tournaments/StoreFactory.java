package com.solritra.broker.tournaments;

/**
 * Builds a new TournamentUserRegistrar on every get() from storeProvider's current value.
 */
public final class StoreFactory implements dagger.internal.Factory<TournamentUserRegistrar> {
  private final javax.inject.Provider<TournamentsLoader> storeProvider;

  public StoreFactory(javax.inject.Provider<TournamentsLoader> storeProvider) {
    this.storeProvider = storeProvider;
  }

  public static StoreFactory create(javax.inject.Provider<TournamentsLoader> storeProvider) {
    return new StoreFactory(storeProvider);
  }

  @Override
  public TournamentUserRegistrar get() {
    return new TournamentUserRegistrar(storeProvider.get());
  }
}
