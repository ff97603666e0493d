package com.solritra.broker.tournaments;

import com.solritra.broker.trading.ProfileManager;
import com.solritra.broker.net.api.ApiService;

/**
 * Builds a new TournamentsLoader on every get(); nothing is cached here.
 */
public final class ProfileFactory implements g.c.c_2<TournamentsLoader> {
  private final j.a.a<ApiService> clientProvider;

  private final j.a.a<ProfileManager> settingsProvider;

  public ProfileFactory(j.a.a<ApiService> clientProvider,
      j.a.a<ProfileManager> settingsProvider) {
    this.clientProvider = clientProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ProfileFactory create(j.a.a<ApiService> clientProvider,
      j.a.a<ProfileManager> settingsProvider) {
    return new ProfileFactory(clientProvider, settingsProvider);
  }

  @Override
  public TournamentsLoader get() {
    // clientProvider supplies ApiService and settingsProvider supplies ProfileManager, in
    // constructor order.
    return new TournamentsLoader(clientProvider.get(), settingsProvider.get());
  }
}
