/*
 * Fills five fields of a ChartsCfdFragmentPresenter through Dagger's MembersInjector contract:
 * asset manager, tool checker, label layer, click handlers and error mapper. Providers are stored
 * at construction. injectMembers fetches one instance from each provider and passes it to a static
 * setter that assigns the presenter field directly. The setters are public and static, so a
 * presenter can also be filled by hand, one field at a time.
 */
package com.solritra.broker.modules.trading.cfd.charts;

import com.solritra.broker.helpers.TradingConfigManager;
import com.solritra.broker.modules.trading.cfd.ErrorMapper;
import com.solritra.broker.modules.trading.cfd.charts.deals.DealLabelLayer;
import com.solritra.broker.modules.trading.charts.deals.DealClickHandlers;
import com.solritra.broker.trading.AssetManager;

import dagger.MembersInjector;

public final class ChartsCfdFragmentPresenterInjector implements MembersInjector<ChartsCfdFragmentPresenter> {
  /**
   * Providers are held instead of values, so every injectMembers call fetches again from each one.
   */
  private final javax.inject.Provider<AssetManager> assetRepositoryProvider;
  private final javax.inject.Provider<TradingConfigManager> tradingToolCheckerProvider;
  private final javax.inject.Provider<DealLabelLayer> dealsHelperProvider;
  private final javax.inject.Provider<DealClickHandlers> chartListenersProvider;
  private final javax.inject.Provider<ErrorMapper> errorMapperProvider;

  /**
   * The constructor only stores the providers; no instance is created until injectMembers.
   */
  public ChartsCfdFragmentPresenterInjector(javax.inject.Provider<AssetManager> assetRepositoryProvider, javax.inject.Provider<TradingConfigManager> tradingToolCheckerProvider, javax.inject.Provider<DealLabelLayer> dealsHelperProvider, javax.inject.Provider<DealClickHandlers> chartListenersProvider, javax.inject.Provider<ErrorMapper> errorMapperProvider) {
    this.assetRepositoryProvider = assetRepositoryProvider;
    this.tradingToolCheckerProvider = tradingToolCheckerProvider;
    this.dealsHelperProvider = dealsHelperProvider;
    this.chartListenersProvider = chartListenersProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  /**
   * create is a static factory equivalent to calling the constructor with the same five providers.
   */
  public static dagger.MembersInjector<ChartsCfdFragmentPresenter> create(javax.inject.Provider<AssetManager> assetRepositoryProvider, javax.inject.Provider<TradingConfigManager> tradingToolCheckerProvider, javax.inject.Provider<DealLabelLayer> dealsHelperProvider, javax.inject.Provider<DealClickHandlers> chartListenersProvider, javax.inject.Provider<ErrorMapper> errorMapperProvider) {
    return new ChartsCfdFragmentPresenterInjector(assetRepositoryProvider, tradingToolCheckerProvider, dealsHelperProvider, chartListenersProvider, errorMapperProvider);
  }

  @Override
  public void injectMembers(ChartsCfdFragmentPresenter instance) {
    // Fields are filled in a fixed order, ending with the error mapper. If a provider throws, the
    // fields after it keep their previous values.
    injectAssetRepository(instance, assetRepositoryProvider.get());
    injectTradingToolChecker(instance, tradingToolCheckerProvider.get());
    injectDealsHelper(instance, dealsHelperProvider.get());
    injectChartListeners(instance, chartListenersProvider.get());
    injectErrorMapper(instance, errorMapperProvider.get());
  }


    /**
     * Each setter replaces the field's current value without any check, null included.
     */
    public static void injectAssetRepository(ChartsCfdFragmentPresenter instance, AssetManager assetRepository) {
        instance.assetRepository = assetRepository;
    }

    public static void injectTradingToolChecker(ChartsCfdFragmentPresenter instance, TradingConfigManager tradingToolChecker) {
        instance.tradingToolChecker = tradingToolChecker;
    }

    public static void injectDealsHelper(ChartsCfdFragmentPresenter instance, DealLabelLayer dealsHelper) {
        // This field is the label layer the presenter uses to add, clear, remove and collapse deal
        // labels on the chart.
        instance.dealsHelper = dealsHelper;
    }

    public static void injectChartListeners(ChartsCfdFragmentPresenter instance, DealClickHandlers chartListeners) {
        // This field is the click-handler holder; the presenter sets and clears its deal and CFD
        // callbacks as views come and go.
        instance.chartListeners = chartListeners;
    }

    public static void injectErrorMapper(ChartsCfdFragmentPresenter instance, ErrorMapper errorMapper) {
        // This field is the error mapper that turns each loading error into a common event for the
        // view.
        instance.errorMapper = errorMapper;
    }

}
