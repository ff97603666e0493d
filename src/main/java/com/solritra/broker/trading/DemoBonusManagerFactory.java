/*
 * Lets dagger produce DemoBonusManager objects from six providers. The constructor or the static
 * create stores the providers unchanged, and none is touched until get(), which resolves them in
 * the listed order. A provider that builds a fresh object therefore does so once per manager.
 */
package com.solritra.broker.trading;

import com.solritra.broker.net.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a DemoBonusManager from six dependency sources. Argument order must match the
 * DemoBonusManager constructor.
 */
public final class DemoBonusManagerFactory implements Factory<DemoBonusManager> {
  /**
   * The six final fields are set once and are the only state, so one factory can serve any number
   * of get() calls.
   */
  private final Provider<TradingSettings> tradingSettingsProvider;

  private final Provider<ApiService> apiProvider;

  private final Provider<DealEventDispatcher> dealEventDispatcherProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  /**
   * No argument is checked; a null provider shows up only as a NullPointerException in get().
   */
  public DemoBonusManagerFactory(
      Provider<TradingSettings> tradingSettingsProvider,
      Provider<ApiService> apiProvider,
      Provider<DealEventDispatcher> dealEventDispatcherProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.tradingSettingsProvider = tradingSettingsProvider;
    this.apiProvider = apiProvider;
    this.dealEventDispatcherProvider = dealEventDispatcherProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  /**
   * Parameters pass to the constructor by position; every provider type differs, so swapping two
   * of them would fail to compile.
   */
  public static DemoBonusManagerFactory create(
      Provider<TradingSettings> tradingSettingsProvider,
      Provider<ApiService> apiProvider,
      Provider<DealEventDispatcher> dealEventDispatcherProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    return new DemoBonusManagerFactory(
        tradingSettingsProvider, apiProvider, dealEventDispatcherProvider, accountManagerProvider, profileManagerProvider, configRepositoryProvider);
  }

  @Override
  public DemoBonusManager get() {
    // Each call creates a new DemoBonusManager and calls get() on every source at that moment.
    // Nothing is cached here.
    return new DemoBonusManager(
        tradingSettingsProvider.get(),
        apiProvider.get(),
        dealEventDispatcherProvider.get(),
        accountManagerProvider.get(),
        profileManagerProvider.get(),
        configRepositoryProvider.get());
  }
}
