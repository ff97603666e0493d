/*
 * Dagger members injector that fills sixteen dependency fields on a ChartsFragmentPresenterBase.
 * It holds one javax.inject.Provider per field, received in a fixed order by the constructor or
 * the static create factory. injectMembers calls get() on each provider and hands the result to a
 * matching static inject method, which assigns the presenter's field directly. The declared type,
 * not the name, decides what each provider supplies. All sixteen types differ, so an argument
 * passed in the wrong position fails to compile rather than filling the wrong field.
 */
package com.solritra.broker.modules.trading.charts;

import android.content.Context;

import com.solritra.broker.analytics.TradingAnalytics;
import com.solritra.broker.features.flavor.callbacks.AssetCallback;
import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.modules.trading.DealDispatcher;
import com.solritra.broker.modules.trading.TradingPreferences;
import com.solritra.broker.net.ConnectionManager;
import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.AssetManager;
import com.solritra.broker.trading.ProfileManager;
import com.solritra.broker.trading.ServerTimeRequest;
import com.solritra.broker.trading.ZoomThrottle;
import com.solritra.broker.h.assets.LoadStateHolder;
import com.solritra.broker.candles.CandleCache;
import com.solritra.broker.deals.cache.DealsManager;

import dagger.MembersInjector;

public final class ChartsFragmentPresenterMembersInjector<T extends com.solritra.broker.modules.trading.charts.ChartsFragmentBase> implements MembersInjector<ChartsFragmentPresenterBase<T>> {
  /**
   * Supplies the Context written to the presenter's context field; get() runs again on every
   * injection, so whether presenters share an instance depends on the binding behind it.
   */
  private final javax.inject.Provider<Context> contextProvider;
  /**
   * Supplies the ProfileManager that injectConnection writes to the presenter's connection field.
   */
  private final javax.inject.Provider<ProfileManager> connectionProvider;
  /**
   * Supplies the ZoomThrottle that ends up in the presenter's notifications field.
   */
  private final javax.inject.Provider<ZoomThrottle> notificationsProvider;
  /**
   * Supplies the CurrencyFormatter stored in the presenter's settingsHelper field.
   */
  private final javax.inject.Provider<CurrencyFormatter> settingsHelperProvider;
  /**
   * Supplies the CandleCache that injectQuoteStorage places in quoteStorage.
   */
  private final javax.inject.Provider<CandleCache> quoteStorageProvider;
  /**
   * Supplies the DealsManager assigned to the presenter's dealsStore field.
   */
  private final javax.inject.Provider<DealsManager> dealsStoreProvider;
  /**
   * Supplies the TradingPreferences assigned to tradingSettings.
   */
  private final javax.inject.Provider<TradingPreferences> tradingSettingsProvider;
  /**
   * Supplies the LoadStateHolder that becomes the presenter's assetSettings.
   */
  private final javax.inject.Provider<LoadStateHolder> assetSettingsProvider;
  /**
   * Supplies the TradingAnalytics written to the analytics field.
   */
  private final javax.inject.Provider<TradingAnalytics> analyticsProvider;
  /**
   * Supplies the DealDispatcher that injectChartReloader stores in chartReloader.
   */
  private final javax.inject.Provider<DealDispatcher> chartReloaderProvider;
  /**
   * Supplies the ServerTimeRequest kept in the presenter's serverClock field.
   */
  private final javax.inject.Provider<ServerTimeRequest> serverClockProvider;
  /**
   * Supplies the AccountManager that is written to the eventBus field.
   */
  private final javax.inject.Provider<AccountManager> eventBusProvider;
  /**
   * Supplies the ApiService stored as the presenter's quoteProvider.
   */
  private final javax.inject.Provider<ApiService> quoteProviderProvider;
  /**
   * Supplies the ConnectionManager assigned to socketManager.
   */
  private final javax.inject.Provider<ConnectionManager> socketManagerProvider;
  /**
   * Supplies the AssetCallback that injectChartLoader writes to chartLoader.
   */
  private final javax.inject.Provider<AssetCallback> chartLoaderProvider;
  /**
   * Supplies the AssetManager, the last field filled by injectMembers.
   */
  private final javax.inject.Provider<AssetManager> assetManagerProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is created until
   * injectMembers runs; a null provider is accepted here and fails only at injection time.
   */
  public ChartsFragmentPresenterMembersInjector(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<ProfileManager> connectionProvider, javax.inject.Provider<ZoomThrottle> notificationsProvider, javax.inject.Provider<CurrencyFormatter> settingsHelperProvider, javax.inject.Provider<CandleCache> quoteStorageProvider, javax.inject.Provider<DealsManager> dealsStoreProvider, javax.inject.Provider<TradingPreferences> tradingSettingsProvider, javax.inject.Provider<LoadStateHolder> assetSettingsProvider, javax.inject.Provider<TradingAnalytics> analyticsProvider, javax.inject.Provider<DealDispatcher> chartReloaderProvider, javax.inject.Provider<ServerTimeRequest> serverClockProvider, javax.inject.Provider<AccountManager> eventBusProvider, javax.inject.Provider<ApiService> quoteProviderProvider, javax.inject.Provider<ConnectionManager> socketManagerProvider, javax.inject.Provider<AssetCallback> chartLoaderProvider, javax.inject.Provider<AssetManager> assetManagerProvider) {
    this.contextProvider = contextProvider;
    this.connectionProvider = connectionProvider;
    this.notificationsProvider = notificationsProvider;
    this.settingsHelperProvider = settingsHelperProvider;
    this.quoteStorageProvider = quoteStorageProvider;
    this.dealsStoreProvider = dealsStoreProvider;
    this.tradingSettingsProvider = tradingSettingsProvider;
    this.assetSettingsProvider = assetSettingsProvider;
    this.analyticsProvider = analyticsProvider;
    this.chartReloaderProvider = chartReloaderProvider;
    this.serverClockProvider = serverClockProvider;
    this.eventBusProvider = eventBusProvider;
    this.quoteProviderProvider = quoteProviderProvider;
    this.socketManagerProvider = socketManagerProvider;
    this.chartLoaderProvider = chartLoaderProvider;
    this.assetManagerProvider = assetManagerProvider;
  }

  /**
   * Static factory taking the same sixteen providers in the same order, letting the caller fix the
   * ChartsFragmentBase subtype T.
   */
  public static <T extends ChartsFragmentBase> dagger.MembersInjector<ChartsFragmentPresenterBase<T>> create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<ProfileManager> connectionProvider, javax.inject.Provider<ZoomThrottle> notificationsProvider, javax.inject.Provider<CurrencyFormatter> settingsHelperProvider, javax.inject.Provider<CandleCache> quoteStorageProvider, javax.inject.Provider<DealsManager> dealsStoreProvider, javax.inject.Provider<TradingPreferences> tradingSettingsProvider, javax.inject.Provider<LoadStateHolder> assetSettingsProvider, javax.inject.Provider<TradingAnalytics> analyticsProvider, javax.inject.Provider<DealDispatcher> chartReloaderProvider, javax.inject.Provider<ServerTimeRequest> serverClockProvider, javax.inject.Provider<AccountManager> eventBusProvider, javax.inject.Provider<ApiService> quoteProviderProvider, javax.inject.Provider<ConnectionManager> socketManagerProvider, javax.inject.Provider<AssetCallback> chartLoaderProvider, javax.inject.Provider<AssetManager> assetManagerProvider) {
    return new ChartsFragmentPresenterMembersInjector<T>(contextProvider, connectionProvider, notificationsProvider, settingsHelperProvider, quoteStorageProvider, dealsStoreProvider, tradingSettingsProvider, assetSettingsProvider, analyticsProvider, chartReloaderProvider, serverClockProvider, eventBusProvider, quoteProviderProvider, socketManagerProvider, chartLoaderProvider, assetManagerProvider);
  }

  /**
   * Calls each provider once, in field order, and assigns the results one by one. If a provider
   * throws, the fields after it stay unset and the presenter is left partly injected; returned
   * values are not checked for null.
   */
  @Override
  public void injectMembers(ChartsFragmentPresenterBase<T> instance) {
    injectContext(instance, contextProvider.get());
    injectConnection(instance, connectionProvider.get());
    injectNotifications(instance, notificationsProvider.get());
    injectSettingsHelper(instance, settingsHelperProvider.get());
    injectQuoteStorage(instance, quoteStorageProvider.get());
    injectDealsStore(instance, dealsStoreProvider.get());
    injectTradingSettings(instance, tradingSettingsProvider.get());
    injectAssetSettings(instance, assetSettingsProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectChartReloader(instance, chartReloaderProvider.get());
    injectServerClock(instance, serverClockProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectQuoteProvider(instance, quoteProviderProvider.get());
    injectSocketManager(instance, socketManagerProvider.get());
    injectChartLoader(instance, chartLoaderProvider.get());
    injectAssetManager(instance, assetManagerProvider.get());
  }

  /**
   * Each static inject method writes one field directly, which needs that field on
   * ChartsFragmentPresenterBase to be visible from this package. The methods can also be called on
   * their own to set a single dependency without the other fifteen.
   */
  public static <T extends ChartsFragmentBase> void injectContext(ChartsFragmentPresenterBase<T> instance, Context context) {
     instance.context = context;
   }

  public static <T extends ChartsFragmentBase> void injectConnection(ChartsFragmentPresenterBase<T> instance, ProfileManager connection) {
     instance.connection = connection;
   }

  public static <T extends ChartsFragmentBase> void injectNotifications(ChartsFragmentPresenterBase<T> instance, ZoomThrottle notifications) {
     instance.notifications = notifications;
   }

  public static <T extends ChartsFragmentBase> void injectSettingsHelper(ChartsFragmentPresenterBase<T> instance, CurrencyFormatter settingsHelper) {
     instance.settingsHelper = settingsHelper;
   }

  public static <T extends ChartsFragmentBase> void injectQuoteStorage(ChartsFragmentPresenterBase<T> instance, CandleCache quoteStorage) {
     instance.quoteStorage = quoteStorage;
   }

  public static <T extends ChartsFragmentBase> void injectDealsStore(ChartsFragmentPresenterBase<T> instance, DealsManager dealsStore) {
     instance.dealsStore = dealsStore;
   }

  public static <T extends ChartsFragmentBase> void injectTradingSettings(ChartsFragmentPresenterBase<T> instance, TradingPreferences tradingSettings) {
     instance.tradingSettings = tradingSettings;
   }

  public static <T extends ChartsFragmentBase> void injectAssetSettings(ChartsFragmentPresenterBase<T> instance, LoadStateHolder assetSettings) {
     instance.assetSettings = assetSettings;
   }

  public static <T extends ChartsFragmentBase> void injectAnalytics(ChartsFragmentPresenterBase<T> instance, TradingAnalytics analytics) {
     instance.analytics = analytics;
   }

  public static <T extends ChartsFragmentBase> void injectChartReloader(ChartsFragmentPresenterBase<T> instance, DealDispatcher chartReloader) {
     instance.chartReloader = chartReloader;
   }

  public static <T extends ChartsFragmentBase> void injectServerClock(ChartsFragmentPresenterBase<T> instance, ServerTimeRequest serverClock) {
     instance.serverClock = serverClock;
   }

  public static <T extends ChartsFragmentBase> void injectEventBus(ChartsFragmentPresenterBase<T> instance, AccountManager eventBus) {
     instance.eventBus = eventBus;
   }

  public static <T extends ChartsFragmentBase> void injectQuoteProvider(ChartsFragmentPresenterBase<T> instance, ApiService quoteProvider) {
     instance.quoteProvider = quoteProvider;
   }

  public static <T extends ChartsFragmentBase> void injectSocketManager(ChartsFragmentPresenterBase<T> instance, ConnectionManager socketManager) {
     instance.socketManager = socketManager;
   }

  public static <T extends ChartsFragmentBase> void injectChartLoader(ChartsFragmentPresenterBase<T> instance, AssetCallback chartLoader) {
     instance.chartLoader = chartLoader;
   }

  public static <T extends ChartsFragmentBase> void injectAssetManager(ChartsFragmentPresenterBase<T> instance, AssetManager assetManager) {
     instance.assetManager = assetManager;
   }
}
