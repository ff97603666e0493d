/*
 * Supplies TournamentsLoader objects to a dagger graph from two providers. The constructor and the
 * static create only store the providers, and get resolves both at the moment it runs, so each
 * loader receives whatever instances the providers hand out then.
 */
package com.solritra.broker.tournaments;

import com.solritra.broker.trading.ProfileManager;
import com.solritra.broker.net.api.ApiService;

/**
 * Builds a new TournamentsLoader on every get(); nothing is cached here.
 */
public final class TournamentsLoaderFactory implements dagger.internal.Factory<TournamentsLoader> {
  private final javax.inject.Provider<ApiService> clientProvider;

  private final javax.inject.Provider<ProfileManager> settingsProvider;

  public TournamentsLoaderFactory(javax.inject.Provider<ApiService> clientProvider,
      javax.inject.Provider<ProfileManager> settingsProvider) {
    this.clientProvider = clientProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * create adds no checks: a null provider is stored as given and only fails with a
   * NullPointerException once get is called.
   */
  public static TournamentsLoaderFactory create(javax.inject.Provider<ApiService> clientProvider,
      javax.inject.Provider<ProfileManager> settingsProvider) {
    return new TournamentsLoaderFactory(clientProvider, settingsProvider);
  }

  @Override
  public TournamentsLoader get() {
    // clientProvider supplies ApiService and settingsProvider supplies ProfileManager, in
    // constructor order.
    return new TournamentsLoader(clientProvider.get(), settingsProvider.get());
  }
}
