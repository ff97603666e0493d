package com.solritra.broker.trading;

import com.solritra.broker.net.api.ApiService;

import g.c.c_2;

import j.a.a;

/**
 * Builds a DemoBonusManager from six dependency sources. Argument order must match the
 * DemoBonusManager constructor. The field names do not follow the types they hold.
 */
public final class ProfileServiceFactory implements c_2<DemoBonusManager> {
  /**
   * Despite its name, this field supplies TradingSettings, the first constructor argument.
   */
  private final a<TradingSettings> apiProvider;

  private final a<ApiService> clientProvider;

  private final a<DealEventDispatcher> storeProvider;

  private final a<AccountManager> cacheProvider;

  private final a<ProfileManager> profileProvider;

  private final a<ConfigRepository> settingsProvider;

  public ProfileServiceFactory(
      a<TradingSettings> apiProvider,
      a<ApiService> clientProvider,
      a<DealEventDispatcher> storeProvider,
      a<AccountManager> cacheProvider,
      a<ProfileManager> profileProvider,
      a<ConfigRepository> settingsProvider) {
    this.apiProvider = apiProvider;
    this.clientProvider = clientProvider;
    this.storeProvider = storeProvider;
    this.cacheProvider = cacheProvider;
    this.profileProvider = profileProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ProfileServiceFactory create(
      a<TradingSettings> apiProvider,
      a<ApiService> clientProvider,
      a<DealEventDispatcher> storeProvider,
      a<AccountManager> cacheProvider,
      a<ProfileManager> profileProvider,
      a<ConfigRepository> settingsProvider) {
    return new ProfileServiceFactory(
        apiProvider, clientProvider, storeProvider, cacheProvider, profileProvider, settingsProvider);
  }

  @Override
  public DemoBonusManager get() {
    // Each call creates a new DemoBonusManager and calls get() on every source at that moment.
    // Nothing is cached here.
    return new DemoBonusManager(
        apiProvider.get(),
        clientProvider.get(),
        storeProvider.get(),
        cacheProvider.get(),
        profileProvider.get(),
        settingsProvider.get());
  }
}
