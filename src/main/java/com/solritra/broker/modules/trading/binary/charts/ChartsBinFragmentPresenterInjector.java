package com.solritra.broker.modules.trading.binary.charts;

import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.helpers.TradingConfigManager;
import com.solritra.broker.modules.trading.binary.charts.markers.DealMarkersChart;
import com.solritra.broker.modules.tournaments.TournamentFinishWatcher;
import com.solritra.broker.net.ConnectionManager;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.AssetManager2;
import com.solritra.broker.trading.MajorityOpinionManager;
import com.solritra.broker.trading.TimeSlotManager;

import dagger.MembersInjector;

/**
 * Assigns each field directly, with no null check. Field names differ from their types:
 * dealsFilter holds the AccountManager, chartData the DealMarkersChart, tradingClock the
 * TimeSlotManager and tournamentTimer the TournamentFinishWatcher.
 */
public final class ChartsBinFragmentPresenterInjector
  implements MembersInjector<ChartsBinFragmentPresenter> {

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

  /**
   * The TradingConfigManager is stored in the field named helper.
   */
  public static void setHelper(ChartsBinFragmentPresenter instance, TradingConfigManager helper) {
    instance.helper = helper;
  }

  public static void setAssetsManager(
      ChartsBinFragmentPresenter instance, AssetManager2 assetsManager) {
    instance.assetsManager = assetsManager;
  }

  public static void setTournamentTimer(
      ChartsBinFragmentPresenter instance, TournamentFinishWatcher tournamentTimer) {
    instance.tournamentTimer = tournamentTimer;
  }
}
