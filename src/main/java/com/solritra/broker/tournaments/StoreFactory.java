package com.solritra.broker.tournaments;

/**
 * Builds a new TournamentUserRegistrar on every get() from storeProvider's current value.
 */
public final class StoreFactory implements g.c.c_2<TournamentUserRegistrar> {
  private final j.a.a<TournamentsLoader> storeProvider;

  public StoreFactory(j.a.a<TournamentsLoader> storeProvider) {
    this.storeProvider = storeProvider;
  }

  public static StoreFactory create(j.a.a<TournamentsLoader> storeProvider) {
    return new StoreFactory(storeProvider);
  }

  @Override
  public TournamentUserRegistrar get() {
    return new TournamentUserRegistrar(storeProvider.get());
  }
}
