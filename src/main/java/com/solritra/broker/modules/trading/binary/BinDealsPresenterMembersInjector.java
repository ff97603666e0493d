/*
 * Fills the dependency fields of a BinDealsFragmentPresenter through Dagger's MembersInjector
 * contract. One Provider per dependency is captured at construction, either directly or through
 * the static create factory, and nothing is resolved until injectMembers runs. Each injectMembers
 * call asks every provider for a value and hands it to a static setter, which assigns it straight
 * onto the matching presenter field. The presenter therefore needs no setters or constructor
 * arguments of its own. The static setters can also be called on their own to set a single field
 * without any provider.
 */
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
 */
public final class BinDealsPresenterMembersInjector implements MembersInjector<BinDealsFragmentPresenter> {
  /**
   * Sixteen providers, one per presenter field. They are held unresolved, so a value is fetched
   * only when injectMembers runs, and fetched again on every later call.
   */
  private final javax.inject.Provider<Context> contextProvider;
  private final javax.inject.Provider<ProfileManager> profileManagerProvider;
  private final javax.inject.Provider<TimeSlotManager> timeSlotManagerProvider;
  private final javax.inject.Provider<AccountManager> accountManagerProvider;
  private final javax.inject.Provider<DemoBonusManager> demoBonusManagerProvider;
  private final javax.inject.Provider<DealsManager> dealsManagerProvider;
  private final javax.inject.Provider<ServerTimeRequest> serverTimeRequestProvider;
  private final javax.inject.Provider<MajorityOpinionManager> majorityOpinionSourceProvider;
  private final javax.inject.Provider<AssetManager> assetManagerProvider;
  private final javax.inject.Provider<LoadStateHolder> loadStateHolderProvider;
  private final javax.inject.Provider<CurrencyFormatter> moneyFormatterProvider;
  private final javax.inject.Provider<FeatureToggle> featureToggleProvider;
  private final javax.inject.Provider<FullscreenNavigator> fullscreenNavigatorProvider;
  private final javax.inject.Provider<VipIncomeService> vipIncomeServiceProvider;
  private final javax.inject.Provider<AppAnalytics> analyticsProvider;
  private final javax.inject.Provider<DealPlacer> dealPlacerProvider;

  /**
   * Stores the providers in the order received and calls nothing on them. A provider that would
   * fail therefore fails only later, inside injectMembers.
   */
  public BinDealsPresenterMembersInjector(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<ProfileManager> profileManagerProvider, javax.inject.Provider<TimeSlotManager> timeSlotManagerProvider, javax.inject.Provider<AccountManager> accountManagerProvider, javax.inject.Provider<DemoBonusManager> demoBonusManagerProvider, javax.inject.Provider<DealsManager> dealsManagerProvider, javax.inject.Provider<ServerTimeRequest> serverTimeRequestProvider, javax.inject.Provider<MajorityOpinionManager> majorityOpinionSourceProvider, javax.inject.Provider<AssetManager> assetManagerProvider, javax.inject.Provider<LoadStateHolder> loadStateHolderProvider, javax.inject.Provider<CurrencyFormatter> moneyFormatterProvider, javax.inject.Provider<FeatureToggle> featureToggleProvider, javax.inject.Provider<FullscreenNavigator> fullscreenNavigatorProvider, javax.inject.Provider<VipIncomeService> vipIncomeServiceProvider, javax.inject.Provider<AppAnalytics> analyticsProvider, javax.inject.Provider<DealPlacer> dealPlacerProvider) {
    this.contextProvider = contextProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.timeSlotManagerProvider = timeSlotManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.demoBonusManagerProvider = demoBonusManagerProvider;
    this.dealsManagerProvider = dealsManagerProvider;
    this.serverTimeRequestProvider = serverTimeRequestProvider;
    this.majorityOpinionSourceProvider = majorityOpinionSourceProvider;
    this.assetManagerProvider = assetManagerProvider;
    this.loadStateHolderProvider = loadStateHolderProvider;
    this.moneyFormatterProvider = moneyFormatterProvider;
    this.featureToggleProvider = featureToggleProvider;
    this.fullscreenNavigatorProvider = fullscreenNavigatorProvider;
    this.vipIncomeServiceProvider = vipIncomeServiceProvider;
    this.analyticsProvider = analyticsProvider;
    this.dealPlacerProvider = dealPlacerProvider;
  }

  /**
   * Static factory that forwards its sixteen providers unchanged to the constructor. Each argument
   * has a distinct generic type, so a misordered argument fails to compile rather than landing in
   * the wrong field.
   */
  public static dagger.MembersInjector<BinDealsFragmentPresenter> create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<ProfileManager> profileManagerProvider, javax.inject.Provider<TimeSlotManager> timeSlotManagerProvider, javax.inject.Provider<AccountManager> accountManagerProvider, javax.inject.Provider<DemoBonusManager> demoBonusManagerProvider, javax.inject.Provider<DealsManager> dealsManagerProvider, javax.inject.Provider<ServerTimeRequest> serverTimeRequestProvider, javax.inject.Provider<MajorityOpinionManager> majorityOpinionSourceProvider, javax.inject.Provider<AssetManager> assetManagerProvider, javax.inject.Provider<LoadStateHolder> loadStateHolderProvider, javax.inject.Provider<CurrencyFormatter> moneyFormatterProvider, javax.inject.Provider<FeatureToggle> featureToggleProvider, javax.inject.Provider<FullscreenNavigator> fullscreenNavigatorProvider, javax.inject.Provider<VipIncomeService> vipIncomeServiceProvider, javax.inject.Provider<AppAnalytics> analyticsProvider, javax.inject.Provider<DealPlacer> dealPlacerProvider) {
    return new BinDealsPresenterMembersInjector(contextProvider, profileManagerProvider, timeSlotManagerProvider, accountManagerProvider, demoBonusManagerProvider, dealsManagerProvider, serverTimeRequestProvider, majorityOpinionSourceProvider, assetManagerProvider, loadStateHolderProvider, moneyFormatterProvider, featureToggleProvider, fullscreenNavigatorProvider, vipIncomeServiceProvider, analyticsProvider, dealPlacerProvider);
  }

  /**
   * Resolves and assigns the fields one at a time in the listed order, each provider's get()
   * running just before its setter. If a provider throws partway, the fields already set stay set
   * and the rest are left untouched.
   */
  @Override
  public void injectMembers(BinDealsFragmentPresenter instance) {
    // A null instance throws NullPointerException here, at the first field write, after
    // contextProvider.get() has already run.
    injectContext(instance, contextProvider.get());
    injectProfileManager(instance, profileManagerProvider.get());
    injectTimeSlotManager(instance, timeSlotManagerProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectDemoBonusManager(instance, demoBonusManagerProvider.get());
    injectDealsManager(instance, dealsManagerProvider.get());
    injectServerTimeRequest(instance, serverTimeRequestProvider.get());
    injectMajorityOpinionSource(instance, majorityOpinionSourceProvider.get());
    injectAssetManager(instance, assetManagerProvider.get());
    injectLoadStateHolder(instance, loadStateHolderProvider.get());
    injectMoneyFormatter(instance, moneyFormatterProvider.get());
    injectFeatureToggle(instance, featureToggleProvider.get());
    injectFullscreenNavigator(instance, fullscreenNavigatorProvider.get());
    injectVipIncomeService(instance, vipIncomeServiceProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectDealPlacer(instance, dealPlacerProvider.get());
  }

  public static void injectContext(BinDealsFragmentPresenter instance, Context context) {
    // Plain field write with no null check, so a null argument is stored as is. Calling the setter
    // again overwrites the earlier value.
    instance.context = context;
  }

  public static void injectProfileManager(BinDealsFragmentPresenter instance, ProfileManager
      profileManager) {
    instance.profileManager = profileManager;
  }

  public static void injectTimeSlotManager(BinDealsFragmentPresenter instance,
      TimeSlotManager timeSlotManager) {
    instance.timeSlotManager = timeSlotManager;
  }

  public static void injectAccountManager(BinDealsFragmentPresenter instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectDemoBonusManager(BinDealsFragmentPresenter instance,
      DemoBonusManager demoBonusManager) {
    instance.demoBonusManager = demoBonusManager;
  }

  public static void injectDealsManager(BinDealsFragmentPresenter instance, DealsManager
      dealsManager) {
    instance.dealsManager = dealsManager;
  }

  public static void injectServerTimeRequest(BinDealsFragmentPresenter instance, ServerTimeRequest
      serverTimeRequest) {
    instance.serverTimeRequest = serverTimeRequest;
  }

  public static void injectMajorityOpinionSource(BinDealsFragmentPresenter instance,
      MajorityOpinionManager majorityOpinionSource) {
    // The MajorityOpinionManager is stored in the field named majorityOpinionSource, so the
    // provider, parameter and field are named differently from the type.
    instance.majorityOpinionSource = majorityOpinionSource;
  }

  public static void injectAssetManager(BinDealsFragmentPresenter instance, AssetManager
      assetManager) {
    instance.assetManager = assetManager;
  }

  public static void injectLoadStateHolder(BinDealsFragmentPresenter instance, LoadStateHolder
      loadStateHolder) {
    instance.loadStateHolder = loadStateHolder;
  }

  public static void injectMoneyFormatter(BinDealsFragmentPresenter instance,
      CurrencyFormatter moneyFormatter) {
    // The CurrencyFormatter from moneyFormatterProvider is stored in the presenter's
    // moneyFormatter field.
    instance.moneyFormatter = moneyFormatter;
  }

  public static void injectFeatureToggle(BinDealsFragmentPresenter instance, FeatureToggle
      featureToggle) {
    instance.featureToggle = featureToggle;
  }

  public static void injectFullscreenNavigator(BinDealsFragmentPresenter instance, FullscreenNavigator
      fullscreenNavigator) {
    instance.fullscreenNavigator = fullscreenNavigator;
  }

  public static void injectVipIncomeService(BinDealsFragmentPresenter instance, VipIncomeService
      vipIncomeService) {
    instance.vipIncomeService = vipIncomeService;
  }

  public static void injectAnalytics(BinDealsFragmentPresenter instance, AppAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectDealPlacer(BinDealsFragmentPresenter instance, DealPlacer dealCreator) {
    // The provider and setter are named after DealPlacer, but the presenter field written is
    // dealCreator. Renaming either side must keep this assignment in step.
    instance.dealCreator = dealCreator;
  }
}
