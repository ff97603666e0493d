package com.solritra.broker.modules.trading.binary;

import android.content.Context;

import com.solritra.broker.analytics.AppAnalytics;
import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.modules.trading.binary.expiration.VipIncomeService;
import com.solritra.broker.modules.trading.deal.DealPlacer;
import com.solritra.broker.modules.v2.trading.fullscreen.FullscreenNavigator;
import com.solritra.broker.options.FeatureToggle;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.AssetManager;
import com.solritra.broker.trading.DemoBonusManager;
import com.solritra.broker.trading.MajorityOpinionManager;
import com.solritra.broker.trading.ProfileManager;
import com.solritra.broker.trading.ServerTimeRequest;
import com.solritra.broker.trading.TimeSlotManager;
import com.solritra.broker.h.assets.LoadStateHolder;
import com.solritra.broker.deals.cache.DealsManager;

import dagger.MembersInjector;

/**
 * Each setter writes one presenter field directly. Those fields must stay visible to this package.
 * The method names do not match the type or field they set, so pair them by parameter type. For
 * example, injectEventBus sets analytics and injectTimer sets quoteSource.
 */
public final class BinDealsPresenterMembersInjector implements MembersInjector<BinDealsFragmentPresenter> {
  private final javax.inject.Provider<Context> contextProvider;
  private final javax.inject.Provider<ProfileManager> settingsProvider;
  private final javax.inject.Provider<TimeSlotManager> tradeRepositoryProvider;
  private final javax.inject.Provider<AccountManager> dealsApiProvider;
  private final javax.inject.Provider<DemoBonusManager> accountRepositoryProvider;
  private final javax.inject.Provider<DealsManager> quotesSourceProvider;
  private final javax.inject.Provider<ServerTimeRequest> timerProvider;
  private final javax.inject.Provider<MajorityOpinionManager> localStorageProvider;
  private final javax.inject.Provider<AssetManager> orderFactoryProvider;
  private final javax.inject.Provider<LoadStateHolder> statsTrackerProvider;
  private final javax.inject.Provider<CurrencyFormatter> formatterProvider;
  private final javax.inject.Provider<FeatureToggle> dealLimitsProvider;
  private final javax.inject.Provider<FullscreenNavigator> dealsViewProvider;
  private final javax.inject.Provider<VipIncomeService> vipIncomeServiceProvider;
  private final javax.inject.Provider<AppAnalytics> eventBusProvider;
  private final javax.inject.Provider<DealPlacer> dealPlacerProvider;

  public BinDealsPresenterMembersInjector(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<ProfileManager> settingsProvider, javax.inject.Provider<TimeSlotManager> tradeRepositoryProvider, javax.inject.Provider<AccountManager> dealsApiProvider, javax.inject.Provider<DemoBonusManager> accountRepositoryProvider, javax.inject.Provider<DealsManager> quotesSourceProvider, javax.inject.Provider<ServerTimeRequest> timerProvider, javax.inject.Provider<MajorityOpinionManager> localStorageProvider, javax.inject.Provider<AssetManager> orderFactoryProvider, javax.inject.Provider<LoadStateHolder> statsTrackerProvider, javax.inject.Provider<CurrencyFormatter> formatterProvider, javax.inject.Provider<FeatureToggle> dealLimitsProvider, javax.inject.Provider<FullscreenNavigator> dealsViewProvider, javax.inject.Provider<VipIncomeService> vipIncomeServiceProvider, javax.inject.Provider<AppAnalytics> eventBusProvider, javax.inject.Provider<DealPlacer> dealPlacerProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.tradeRepositoryProvider = tradeRepositoryProvider;
    this.dealsApiProvider = dealsApiProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.quotesSourceProvider = quotesSourceProvider;
    this.timerProvider = timerProvider;
    this.localStorageProvider = localStorageProvider;
    this.orderFactoryProvider = orderFactoryProvider;
    this.statsTrackerProvider = statsTrackerProvider;
    this.formatterProvider = formatterProvider;
    this.dealLimitsProvider = dealLimitsProvider;
    this.dealsViewProvider = dealsViewProvider;
    this.vipIncomeServiceProvider = vipIncomeServiceProvider;
    this.eventBusProvider = eventBusProvider;
    this.dealPlacerProvider = dealPlacerProvider;
  }

  public static dagger.MembersInjector<BinDealsFragmentPresenter> create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<ProfileManager> settingsProvider, javax.inject.Provider<TimeSlotManager> tradeRepositoryProvider, javax.inject.Provider<AccountManager> dealsApiProvider, javax.inject.Provider<DemoBonusManager> accountRepositoryProvider, javax.inject.Provider<DealsManager> quotesSourceProvider, javax.inject.Provider<ServerTimeRequest> timerProvider, javax.inject.Provider<MajorityOpinionManager> localStorageProvider, javax.inject.Provider<AssetManager> orderFactoryProvider, javax.inject.Provider<LoadStateHolder> statsTrackerProvider, javax.inject.Provider<CurrencyFormatter> formatterProvider, javax.inject.Provider<FeatureToggle> dealLimitsProvider, javax.inject.Provider<FullscreenNavigator> dealsViewProvider, javax.inject.Provider<VipIncomeService> vipIncomeServiceProvider, javax.inject.Provider<AppAnalytics> eventBusProvider, javax.inject.Provider<DealPlacer> dealPlacerProvider) {
    return new BinDealsPresenterMembersInjector(contextProvider, settingsProvider, tradeRepositoryProvider, dealsApiProvider, accountRepositoryProvider, quotesSourceProvider, timerProvider, localStorageProvider, orderFactoryProvider, statsTrackerProvider, formatterProvider, dealLimitsProvider, dealsViewProvider, vipIncomeServiceProvider, eventBusProvider, dealPlacerProvider);
  }

  @Override
  public void injectMembers(BinDealsFragmentPresenter instance) {
    injectContext(instance, contextProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectTradeRepository(instance, tradeRepositoryProvider.get());
    injectDealsApi(instance, dealsApiProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectQuotesSource(instance, quotesSourceProvider.get());
    injectTimer(instance, timerProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
    injectOrderFactory(instance, orderFactoryProvider.get());
    injectStatsTracker(instance, statsTrackerProvider.get());
    injectFormatter(instance, formatterProvider.get());
    injectDealLimits(instance, dealLimitsProvider.get());
    injectDealsView(instance, dealsViewProvider.get());
    injectVipIncomeService(instance, vipIncomeServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectDealPlacer(instance, dealPlacerProvider.get());
  }

  /**
   * The context is stored exactly as passed in. Nothing here converts it to the application
   * context.
   */
  public static void injectContext(BinDealsFragmentPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectSettings(BinDealsFragmentPresenter instance, ProfileManager
      accountStore) {
    instance.accountStore = accountStore;
  }

  public static void injectTradeRepository(BinDealsFragmentPresenter instance,
      TimeSlotManager dealSettings) {
    instance.dealSettings = dealSettings;
  }

  public static void injectDealsApi(BinDealsFragmentPresenter instance,
      AccountManager balanceMonitor) {
    instance.balanceMonitor = balanceMonitor;
  }

  public static void injectAccountRepository(BinDealsFragmentPresenter instance,
      DemoBonusManager strikeStore) {
    instance.strikeStore = strikeStore;
  }

  public static void injectQuotesSource(BinDealsFragmentPresenter instance, DealsManager
      tradingTimer) {
    instance.tradingTimer = tradingTimer;
  }

  public static void injectTimer(BinDealsFragmentPresenter instance, ServerTimeRequest
      quoteSource) {
    instance.quoteSource = quoteSource;
  }

  public static void injectLocalStorage(BinDealsFragmentPresenter instance,
      MajorityOpinionManager majorityOpinionSource) {
    instance.majorityOpinionSource = majorityOpinionSource;
  }

  public static void injectOrderFactory(BinDealsFragmentPresenter instance, AssetManager
      assetManager) {
    instance.assetManager = assetManager;
  }

  public static void injectStatsTracker(BinDealsFragmentPresenter instance, LoadStateHolder
      resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  public static void injectFormatter(BinDealsFragmentPresenter instance,
      CurrencyFormatter moneyFormatter) {
    instance.moneyFormatter = moneyFormatter;
  }

  public static void injectDealLimits(BinDealsFragmentPresenter instance, FeatureToggle
      dealLimits) {
    instance.dealLimits = dealLimits;
  }

  public static void injectDealsView(BinDealsFragmentPresenter instance, FullscreenNavigator
      fullscreenNavigator) {
    instance.fullscreenNavigator = fullscreenNavigator;
  }

  public static void injectVipIncomeService(BinDealsFragmentPresenter instance, VipIncomeService
      strikeVoMapper) {
    instance.strikeVoMapper = strikeVoMapper;
  }

  public static void injectEventBus(BinDealsFragmentPresenter instance, AppAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectDealPlacer(BinDealsFragmentPresenter instance, DealPlacer dealCreator) {
    instance.dealCreator = dealCreator;
  }
}
