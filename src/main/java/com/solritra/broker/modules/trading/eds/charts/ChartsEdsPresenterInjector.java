/*
 * Injects a ChartsEdsPresenter with its trading config, deal chart controller, channel range
 * tracker and channels data manager using Dagger's members-injection contract. Providers are
 * stored at construction and resolved only inside injectMembers, one get() each per call in
 * declaration order, and each value is written into a presenter field by a static helper.
 */
package com.solritra.broker.modules.trading.eds.charts;

import com.solritra.broker.helpers.TradingConfigManager;
import com.solritra.broker.modules.trading.eds.charts.deal.DealChartController;
import com.solritra.broker.h.channels.ChannelRangeTracker;
import com.solritra.broker.h.channels.ChannelsDataManager;

import dagger.MembersInjector;

public final class ChartsEdsPresenterInjector implements MembersInjector<ChartsEdsPresenter> {
  private final javax.inject.Provider<TradingConfigManager> tradingToolConfigProvider;
  /**
   * Yields the DealChartController that lands in the presenter's edsDealsController field through
   * injectDealChartController.
   */
  private final javax.inject.Provider<DealChartController> edsDealsControllerProvider;
  /**
   * Yields a ChannelRangeTracker, stored in the presenter's channelRangeController field.
   */
  private final javax.inject.Provider<ChannelRangeTracker> channelRangeControllerProvider;
  private final javax.inject.Provider<ChannelsDataManager> channelsDataManagerProvider;

  /**
   * Holds references only; no provider is called and none is checked for null here.
   */
  public ChartsEdsPresenterInjector(javax.inject.Provider<TradingConfigManager> tradingToolConfigProvider, javax.inject.Provider<DealChartController> edsDealsControllerProvider, javax.inject.Provider<ChannelRangeTracker> channelRangeControllerProvider, javax.inject.Provider<ChannelsDataManager> channelsDataManagerProvider) {
    this.tradingToolConfigProvider = tradingToolConfigProvider;
    this.edsDealsControllerProvider = edsDealsControllerProvider;
    this.channelRangeControllerProvider = channelRangeControllerProvider;
    this.channelsDataManagerProvider = channelsDataManagerProvider;
  }

  public static dagger.MembersInjector<ChartsEdsPresenter> create(javax.inject.Provider<TradingConfigManager> tradingToolConfigProvider, javax.inject.Provider<DealChartController> edsDealsControllerProvider, javax.inject.Provider<ChannelRangeTracker> channelRangeControllerProvider, javax.inject.Provider<ChannelsDataManager> channelsDataManagerProvider) {
    return new ChartsEdsPresenterInjector(tradingToolConfigProvider, edsDealsControllerProvider, channelRangeControllerProvider, channelsDataManagerProvider);
  }

  @Override
  public void injectMembers(ChartsEdsPresenter instance) {
    // If a get() throws, the later fields stay unset; values are assigned unchecked, so a null
    // from a provider reaches the presenter as null.
    injectTradingToolConfig(instance, tradingToolConfigProvider.get());
    injectDealChartController(instance, edsDealsControllerProvider.get());
    injectChannelRangeController(instance, channelRangeControllerProvider.get());
    injectChannelsDataManager(instance, channelsDataManagerProvider.get());
  }

  /**
   * Public and static so a single field can be set without an injector; the field must be
   * reachable from this package, which the presenter shares.
   */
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
