package com.solritra.broker.modules.trading.binary;

import android.content.Context;

import com.solritra.broker.analytics.AppAnalytics;
import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.modules.trading.binary.expiration.VipIncomeService;
import com.solritra.broker.modules.trading.deal.DealPlacer;
import com.solritra.broker.modules.v2.trading.fullscreen.FullscreenNavigator;
import com.solritra.broker.options.FeatureToggle;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.AssetManager2;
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

  public static void injectOrderFactory(BinDealsFragmentPresenter instance, AssetManager2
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
