/*
 * Writes the four injected fields of DealInfoFragmentPresenter from providers. injectMembers calls
 * get() on each provider once, in the order click handlers, deals manager, formatter and asset
 * manager, and stores each result straight into the matching protected field. The static inject
 * methods set one field each and can be used on their own.
 */
package com.solritra.broker.modules.trading.cfd.charts.deals;

import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.trading.AssetManager;
import com.solritra.broker.deals.cache.DealsManager;
import com.solritra.broker.modules.trading.charts.deals.DealClickHandlers;

import dagger.MembersInjector;

public final class DealInfoFragmentPresenterInjector implements MembersInjector<DealInfoFragmentPresenter> {
  private final javax.inject.Provider<DealClickHandlers> serviceCfdDealChartHandlerProvider;
  private final javax.inject.Provider<DealsManager> dealManagerProvider;
  private final javax.inject.Provider<CurrencyFormatter> formatterProvider;
  private final javax.inject.Provider<AssetManager> assetsProvider;

  /**
   * Only the providers are stored; no dependency is fetched until injectMembers runs.
   */
  public DealInfoFragmentPresenterInjector(javax.inject.Provider<DealClickHandlers> serviceCfdDealChartHandlerProvider, javax.inject.Provider<DealsManager> dealManagerProvider, javax.inject.Provider<CurrencyFormatter> formatterProvider, javax.inject.Provider<AssetManager> assetsProvider) {
    this.serviceCfdDealChartHandlerProvider = serviceCfdDealChartHandlerProvider;
    this.dealManagerProvider = dealManagerProvider;
    this.formatterProvider = formatterProvider;
    this.assetsProvider = assetsProvider;
  }

  /**
   * Equivalent to calling the constructor with the same providers.
   */
  public static dagger.MembersInjector<DealInfoFragmentPresenter> create(javax.inject.Provider<DealClickHandlers> serviceCfdDealChartHandlerProvider, javax.inject.Provider<DealsManager> dealManagerProvider, javax.inject.Provider<CurrencyFormatter> formatterProvider, javax.inject.Provider<AssetManager> assetsProvider) {
    return new DealInfoFragmentPresenterInjector(serviceCfdDealChartHandlerProvider, dealManagerProvider, formatterProvider, assetsProvider);
  }

  @Override
  public void injectMembers(DealInfoFragmentPresenter instance) {
    injectDealChart(instance, serviceCfdDealChartHandlerProvider.get());
    injectDealManager(instance, dealManagerProvider.get());
    injectFormatter(instance, formatterProvider.get());
    injectAssets(instance, assetsProvider.get());
  }

    /**
     * The presenter's protected fields can be assigned here because this class is in the same
     * package.
     */
    public static void injectDealChart(final DealInfoFragmentPresenter instance, final DealClickHandlers serviceCfdDealChartHandler) {
        instance.dealChart = serviceCfdDealChartHandler;
    }

    public static void injectDealManager(final DealInfoFragmentPresenter instance, final DealsManager dealManager) {
        instance.dealManager = dealManager;
    }

    public static void injectFormatter(final DealInfoFragmentPresenter instance, final CurrencyFormatter formatter) {
        instance.formatter = formatter;
    }

    public static void injectAssets(final DealInfoFragmentPresenter instance, final AssetManager assets) {
        instance.assets = assets;
    }

}
