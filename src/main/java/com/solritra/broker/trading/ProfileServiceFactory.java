package com.solritra.broker.trading;

import com.solritra.broker.net.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a DemoBonusManager from six dependency sources. Argument order must match the
 * DemoBonusManager constructor. The field names do not follow the types they hold.
 */
public final class ProfileServiceFactory implements Factory<DemoBonusManager> {
  /**
   * Despite its name, this field supplies TradingSettings, the first constructor argument.
   */
  private final Provider<TradingSettings> apiProvider;

  private final Provider<ApiService> clientProvider;

  private final Provider<DealEventDispatcher> storeProvider;

  private final Provider<AccountManager> cacheProvider;

  private final Provider<ProfileManager> profileProvider;

  private final Provider<ConfigRepository> settingsProvider;

  public ProfileServiceFactory(
      Provider<TradingSettings> apiProvider,
      Provider<ApiService> clientProvider,
      Provider<DealEventDispatcher> storeProvider,
      Provider<AccountManager> cacheProvider,
      Provider<ProfileManager> profileProvider,
      Provider<ConfigRepository> settingsProvider) {
    this.apiProvider = apiProvider;
    this.clientProvider = clientProvider;
    this.storeProvider = storeProvider;
    this.cacheProvider = cacheProvider;
    this.profileProvider = profileProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ProfileServiceFactory create(
      Provider<TradingSettings> apiProvider,
      Provider<ApiService> clientProvider,
      Provider<DealEventDispatcher> storeProvider,
      Provider<AccountManager> cacheProvider,
      Provider<ProfileManager> profileProvider,
      Provider<ConfigRepository> settingsProvider) {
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
