package com.solritra.broker.modules.trading.eds.charts;

import com.solritra.broker.helpers.TradingConfigManager;
import com.solritra.broker.modules.trading.eds.charts.deal.DealChartController;
import com.solritra.broker.h.channels.ChannelRangeTracker;
import com.solritra.broker.h.channels.ChannelsDataManager;

import dagger.MembersInjector;

/**
 * Each static method writes one dependency straight into a presenter field. The fields must stay
 * visible to this package, and later calls overwrite earlier values.
 */
public final class ChartsEdsPresenterInjector implements MembersInjector<ChartsEdsPresenter> {
  public static void injectTradingToolConfig(ChartsEdsPresenter instance,
      TradingConfigManager tradingToolConfig) {
    instance.tradingToolConfig = tradingToolConfig;
  }

  public static void injectDealChartController(ChartsEdsPresenter instance,
      DealChartController edsDealsController) {
    instance.edsDealsController = edsDealsController;
  }

  public static void injectChannelRangeController(ChartsEdsPresenter instance,
      ChannelRangeTracker channelRangeController) {
    instance.channelRangeController = channelRangeController;
  }

  public static void injectChannelsDataManager(ChartsEdsPresenter instance,
      ChannelsDataManager channelsDataManager) {
    instance.channelsDataManager = channelsDataManager;
  }
}
