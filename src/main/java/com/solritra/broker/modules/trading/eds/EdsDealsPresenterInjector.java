/*
 * Fills the fields of an EdsDealsPresenter through Dagger's members-injection contract. Nine
 * javax.inject providers are captured at construction; each injectMembers call asks every provider
 * for one value and writes it straight into the matching presenter field through the static inject
 * methods, in the order they are declared. Because these are direct field assignments, the
 * presenter fields must be visible from this package, and the public static helpers can set a
 * single field without an injector instance.
 */
package com.solritra.broker.modules.trading.eds;

import android.content.Context;

import com.solritra.broker.deals.cache.DealsManager;
import com.solritra.broker.modules.v2.trading.fullscreen.FullscreenNavigator;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.AssetManager;
import com.solritra.broker.trading.DemoBonusManager;
import com.solritra.broker.trading.ProfileManager;
import com.solritra.broker.h.assets.LoadStateHolder;
import com.solritra.broker.h.channels.ChannelsDataManager;

import dagger.MembersInjector;

public final class EdsDealsPresenterInjector implements MembersInjector<EdsDealsPresenter> {
  /**
   * Providers are stored, not resolved, so each injection gets whatever the provider yields at
   * that moment, fresh or shared depending on its binding.
   */
  private final javax.inject.Provider<Context> contextProvider;
  /**
   * Yields an AssetManager, stored in the presenter's tabManager field by injectTabManager.
   */
  private final javax.inject.Provider<AssetManager> tabManagerProvider;
  /**
   * Yields a LoadStateHolder, stored in the presenter's chartStateRepository field.
   */
  private final javax.inject.Provider<LoadStateHolder> chartStateRepositoryProvider;
  private final javax.inject.Provider<DealsManager> dealsManagerProvider;
  /**
   * Yields a DemoBonusManager, stored in the presenter's marketDataManager field.
   */
  private final javax.inject.Provider<DemoBonusManager> marketDataManagerProvider;
  /**
   * Yields a ProfileManager, stored in the presenter's settingsStore field.
   */
  private final javax.inject.Provider<ProfileManager> settingsStoreProvider;
  /**
   * Yields an AccountManager, stored in the presenter's accountTypeManager field.
   */
  private final javax.inject.Provider<AccountManager> accountTypeManagerProvider;
  private final javax.inject.Provider<ChannelsDataManager> channelsDataManagerProvider;
  private final javax.inject.Provider<FullscreenNavigator> fullscreenProvider;

  /**
   * Only stores references; no provider is called until injectMembers runs, and a null provider is
   * not rejected here but throws NullPointerException on its later get().
   */
  public EdsDealsPresenterInjector(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AssetManager> tabManagerProvider, javax.inject.Provider<LoadStateHolder> chartStateRepositoryProvider, javax.inject.Provider<DealsManager> dealsManagerProvider, javax.inject.Provider<DemoBonusManager> marketDataManagerProvider, javax.inject.Provider<ProfileManager> settingsStoreProvider, javax.inject.Provider<AccountManager> accountTypeManagerProvider, javax.inject.Provider<ChannelsDataManager> channelsDataManagerProvider, javax.inject.Provider<FullscreenNavigator> fullscreenProvider) {
    this.contextProvider = contextProvider;
    this.tabManagerProvider = tabManagerProvider;
    this.chartStateRepositoryProvider = chartStateRepositoryProvider;
    this.dealsManagerProvider = dealsManagerProvider;
    this.marketDataManagerProvider = marketDataManagerProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.accountTypeManagerProvider = accountTypeManagerProvider;
    this.channelsDataManagerProvider = channelsDataManagerProvider;
    this.fullscreenProvider = fullscreenProvider;
  }

  /**
   * Static factory equivalent to the constructor, returning the interface type so callers depend
   * only on MembersInjector.
   */
  public static dagger.MembersInjector<EdsDealsPresenter> create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AssetManager> tabManagerProvider, javax.inject.Provider<LoadStateHolder> chartStateRepositoryProvider, javax.inject.Provider<DealsManager> dealsManagerProvider, javax.inject.Provider<DemoBonusManager> marketDataManagerProvider, javax.inject.Provider<ProfileManager> settingsStoreProvider, javax.inject.Provider<AccountManager> accountTypeManagerProvider, javax.inject.Provider<ChannelsDataManager> channelsDataManagerProvider, javax.inject.Provider<FullscreenNavigator> fullscreenProvider) {
    return new EdsDealsPresenterInjector(contextProvider, tabManagerProvider, chartStateRepositoryProvider, dealsManagerProvider, marketDataManagerProvider, settingsStoreProvider, accountTypeManagerProvider, channelsDataManagerProvider, fullscreenProvider);
  }

  @Override
  public void injectMembers(EdsDealsPresenter instance) {
    // No value is null-checked: whatever a provider returns, null included, is assigned as-is, and
    // an exception from one get() leaves every field after it unset.
    injectContext(instance, contextProvider.get());
    injectTabManager(instance, tabManagerProvider.get());
    injectChartStateRepository(instance, chartStateRepositoryProvider.get());
    injectDealsManager(instance, dealsManagerProvider.get());
    injectMarketDataManager(instance, marketDataManagerProvider.get());
    injectSettingsStore(instance, settingsStoreProvider.get());
    injectAccountTypeManager(instance, accountTypeManagerProvider.get());
    injectChannelsDataManager(instance, channelsDataManagerProvider.get());
    injectFullscreen(instance, fullscreenProvider.get());
  }

  /**
   * Plain field write with no validation; calling it again replaces the earlier value.
   */
  public static void injectContext(EdsDealsPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectTabManager(EdsDealsPresenter instance, AssetManager tabManager) {
    instance.tabManager = tabManager;
  }

  public static void injectChartStateRepository(EdsDealsPresenter instance, LoadStateHolder chartStateRepository) {
    instance.chartStateRepository = chartStateRepository;
  }

  public static void injectDealsManager(EdsDealsPresenter instance, DealsManager dealsManager) {
    instance.dealsManager = dealsManager;
  }

  public static void injectMarketDataManager(EdsDealsPresenter instance, DemoBonusManager marketDataManager) {
    instance.marketDataManager = marketDataManager;
  }

  public static void injectSettingsStore(EdsDealsPresenter instance, ProfileManager settingsStore) {
    instance.settingsStore = settingsStore;
  }

  public static void injectAccountTypeManager(EdsDealsPresenter instance, AccountManager accountTypeManager) {
    instance.accountTypeManager = accountTypeManager;
  }

  public static void injectChannelsDataManager(EdsDealsPresenter instance, ChannelsDataManager channelsDataManager) {
    instance.channelsDataManager = channelsDataManager;
  }

  /**
   * The provider is fullscreenProvider and the parameter fullScreenController; both refer to the
   * FullscreenNavigator written to the presenter's fullScreenController field.
   */
  public static void injectFullscreen(EdsDealsPresenter instance, FullscreenNavigator fullScreenController) {
    instance.fullScreenController = fullScreenController;
  }
}
