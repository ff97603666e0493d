/*
 * Dagger factory that reads the ApiService and ProfileManager providers on each get() and hands
 * their values to TournamentUsersLoader. Whether loaders share these dependencies depends on the
 * providers given here.
 */
package com.solritra.broker.tournaments;

import com.solritra.broker.trading.ProfileManager;
import com.solritra.broker.net.api.ApiService;

/**
 * Builds a new TournamentUsersLoader on every get(); nothing is cached here.
 */
public final class TournamentUsersLoaderFactory implements dagger.internal.Factory<TournamentUsersLoader> {
  /**
   * Supplies the ApiService passed as the first argument.
   */
  private final javax.inject.Provider<ApiService> clientProvider;

  /**
   * Supplies the ProfileManager passed as the second argument.
   */
  private final javax.inject.Provider<ProfileManager> settingsProvider;

  public TournamentUsersLoaderFactory(javax.inject.Provider<ApiService> clientProvider,
      javax.inject.Provider<ProfileManager> settingsProvider) {
    this.clientProvider = clientProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Static creator with the same effect as the constructor.
   */
  public static TournamentUsersLoaderFactory create(javax.inject.Provider<ApiService> clientProvider,
      javax.inject.Provider<ProfileManager> settingsProvider) {
    return new TournamentUsersLoaderFactory(clientProvider, settingsProvider);
  }

  @Override
  public TournamentUsersLoader get() {
    // clientProvider supplies ApiService and settingsProvider supplies ProfileManager, in
    // constructor order.
    return new TournamentUsersLoader(clientProvider.get(), settingsProvider.get());
  }
}
