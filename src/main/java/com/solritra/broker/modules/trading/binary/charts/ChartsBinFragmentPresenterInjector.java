/*
 * Supplies the nine dependency fields of ChartsBinFragmentPresenter for Dagger. injectMembers
 * pulls one value from each javax.inject Provider and writes it through a matching static setter
 * in a fixed order, ending with assetsManager and tournamentTimer. The presenter triggers its
 * injection in onCreate and registers its tournament timer listener right after, so every field,
 * tournamentTimer included, must be set by the time injectMembers returns.
 */
package com.solritra.broker.modules.trading.binary.charts;

import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.helpers.TradingConfigManager;
import com.solritra.broker.modules.trading.binary.charts.markers.DealMarkersChart;
import com.solritra.broker.modules.tournaments.TournamentFinishWatcher;
import com.solritra.broker.net.ConnectionManager;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.AssetManager;
import com.solritra.broker.trading.MajorityOpinionManager;
import com.solritra.broker.trading.TimeSlotManager;

import dagger.MembersInjector;

public final class ChartsBinFragmentPresenterInjector
  implements MembersInjector<ChartsBinFragmentPresenter> {
  /**
   * Providers are kept unresolved; get() is called afresh each time injectMembers runs.
   */
  private final javax.inject.Provider<DealMarkersChart> chartDataProvider;
  private final javax.inject.Provider<ConnectionManager> configProviderProvider;
  private final javax.inject.Provider<AccountManager> dealsFilterProvider;
  private final javax.inject.Provider<TimeSlotManager> tradingClockProvider;
  private final javax.inject.Provider<MajorityOpinionManager> majorityOpinionProviderProvider;
  private final javax.inject.Provider<CurrencyFormatter> resourceHelperProvider;
  private final javax.inject.Provider<TradingConfigManager> helperProvider;
  private final javax.inject.Provider<AssetManager> assetsManagerProvider;
  private final javax.inject.Provider<TournamentFinishWatcher> tournamentTimerProvider;

  /**
   * The parameter order differs from the presenter's field order, so callers must pass providers
   * in this constructor's order or the types will not line up.
   */
  public ChartsBinFragmentPresenterInjector(javax.inject.Provider<DealMarkersChart> chartDataProvider, javax.inject.Provider<ConnectionManager> configProviderProvider, javax.inject.Provider<AccountManager> dealsFilterProvider, javax.inject.Provider<TimeSlotManager> tradingClockProvider, javax.inject.Provider<MajorityOpinionManager> majorityOpinionProviderProvider, javax.inject.Provider<CurrencyFormatter> resourceHelperProvider, javax.inject.Provider<TradingConfigManager> helperProvider, javax.inject.Provider<AssetManager> assetsManagerProvider, javax.inject.Provider<TournamentFinishWatcher> tournamentTimerProvider) {
    this.chartDataProvider = chartDataProvider;
    this.configProviderProvider = configProviderProvider;
    this.dealsFilterProvider = dealsFilterProvider;
    this.tradingClockProvider = tradingClockProvider;
    this.majorityOpinionProviderProvider = majorityOpinionProviderProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.helperProvider = helperProvider;
    this.assetsManagerProvider = assetsManagerProvider;
    this.tournamentTimerProvider = tournamentTimerProvider;
  }

  /**
   * Static factory taking the same parameters, in the same order, as the constructor.
   */
  public static dagger.MembersInjector<ChartsBinFragmentPresenter> create(javax.inject.Provider<DealMarkersChart> chartDataProvider, javax.inject.Provider<ConnectionManager> configProviderProvider, javax.inject.Provider<AccountManager> dealsFilterProvider, javax.inject.Provider<TimeSlotManager> tradingClockProvider, javax.inject.Provider<MajorityOpinionManager> majorityOpinionProviderProvider, javax.inject.Provider<CurrencyFormatter> resourceHelperProvider, javax.inject.Provider<TradingConfigManager> helperProvider, javax.inject.Provider<AssetManager> assetsManagerProvider, javax.inject.Provider<TournamentFinishWatcher> tournamentTimerProvider) {
    return new ChartsBinFragmentPresenterInjector(chartDataProvider, configProviderProvider, dealsFilterProvider, tradingClockProvider, majorityOpinionProviderProvider, resourceHelperProvider, helperProvider, assetsManagerProvider, tournamentTimerProvider);
  }

  @Override
  public void injectMembers(ChartsBinFragmentPresenter instance) {
    // Each setter runs right after its provider's get(), so a provider that throws leaves every
    // later field unset.
    setChartData(instance, chartDataProvider.get());
    setConfigProvider(instance, configProviderProvider.get());
    setDealsFilter(instance, dealsFilterProvider.get());
    setTradingClock(instance, tradingClockProvider.get());
    setMajorityOpinionProvider(instance, majorityOpinionProviderProvider.get());
    setResourceHelper(instance, resourceHelperProvider.get());
    setHelper(instance, helperProvider.get());
    setAssetsManager(instance, assetsManagerProvider.get());
    setTournamentTimer(instance, tournamentTimerProvider.get());
  }


  /**
   * Each static setter writes one protected field directly; it can be called alone to replace a
   * single dependency on an existing presenter.
   */
  public static void setChartData(
      ChartsBinFragmentPresenter instance, DealMarkersChart chartData) {
    instance.chartData = chartData;
  }

  public static void setConfigProvider(
      ChartsBinFragmentPresenter instance, ConnectionManager configProvider) {
    instance.configProvider = configProvider;
  }

  public static void setDealsFilter(
      ChartsBinFragmentPresenter instance, AccountManager dealsFilter) {
    instance.dealsFilter = dealsFilter;
  }

  public static void setTradingClock(
      ChartsBinFragmentPresenter instance, TimeSlotManager tradingClock) {
    instance.tradingClock = tradingClock;
  }

  public static void setMajorityOpinionProvider(
      ChartsBinFragmentPresenter instance, MajorityOpinionManager majorityOpinionProvider) {
    instance.majorityOpinionProvider = majorityOpinionProvider;
  }

  public static void setResourceHelper(
      ChartsBinFragmentPresenter instance, CurrencyFormatter resourceHelper) {
    instance.resourceHelper = resourceHelper;
  }

  public static void setHelper(ChartsBinFragmentPresenter instance, TradingConfigManager helper) {
    instance.helper = helper;
  }

  public static void setAssetsManager(
      ChartsBinFragmentPresenter instance, AssetManager assetsManager) {
    instance.assetsManager = assetsManager;
  }

  /**
   * tournamentTimer is set last, and onCreate uses it immediately after injection to register the
   * timer listener.
   */
  public static void setTournamentTimer(
      ChartsBinFragmentPresenter instance, TournamentFinishWatcher tournamentTimer) {
    instance.tournamentTimer = tournamentTimer;
  }
}
