package com.solritra.broker.tournaments;

import com.solritra.broker.trading.ProfileManager;
import com.solritra.broker.net.api.ApiService;

/**
 * Builds a new TournamentUsersLoader on every get(); nothing is cached here.
 */
public final class DataSourceFactory implements g.c.c_2<TournamentUsersLoader> {
  private final j.a.a<ApiService> clientProvider;

  private final j.a.a<ProfileManager> settingsProvider;

  public DataSourceFactory(j.a.a<ApiService> clientProvider,
      j.a.a<ProfileManager> settingsProvider) {
    this.clientProvider = clientProvider;
    this.settingsProvider = settingsProvider;
  }

  public static DataSourceFactory create(j.a.a<ApiService> clientProvider,
      j.a.a<ProfileManager> settingsProvider) {
    return new DataSourceFactory(clientProvider, settingsProvider);
  }

  @Override
  public TournamentUsersLoader get() {
    // clientProvider supplies ApiService and settingsProvider supplies ProfileManager, in
    // constructor order.
    return new TournamentUsersLoader(clientProvider.get(), settingsProvider.get());
  }
}
