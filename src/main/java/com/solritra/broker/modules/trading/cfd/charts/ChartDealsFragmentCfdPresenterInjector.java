package com.solritra.broker.modules.trading.cfd.charts;

import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.AssetManager;
import com.solritra.broker.deals.cache.DealsManager;

import dagger.MembersInjector;

/**
 * Static setters for the presenter's fields. Method names do not match the field they set; for
 * example, injectTradingFeed writes settings and injectChartSettings writes helper.
 */
public final class ChartDealsFragmentCfdPresenterInjector implements MembersInjector<ChartDealsFragmentCfdPresenter> {
  private final javax.inject.Provider<CurrencyFormatter> helperProvider;
  private final javax.inject.Provider<DealsManager> dealsFeedProvider;
  private final javax.inject.Provider<AssetManager> assetsRepositoryProvider;
  private final javax.inject.Provider<AccountManager> tradingFeedProvider;

  public ChartDealsFragmentCfdPresenterInjector(javax.inject.Provider<CurrencyFormatter> helperProvider, javax.inject.Provider<DealsManager> dealsFeedProvider, javax.inject.Provider<AssetManager> assetsRepositoryProvider, javax.inject.Provider<AccountManager> tradingFeedProvider) {
    this.helperProvider = helperProvider;
    this.dealsFeedProvider = dealsFeedProvider;
    this.assetsRepositoryProvider = assetsRepositoryProvider;
    this.tradingFeedProvider = tradingFeedProvider;
  }

  public static dagger.MembersInjector<ChartDealsFragmentCfdPresenter> create(javax.inject.Provider<CurrencyFormatter> helperProvider, javax.inject.Provider<DealsManager> dealsFeedProvider, javax.inject.Provider<AssetManager> assetsRepositoryProvider, javax.inject.Provider<AccountManager> tradingFeedProvider) {
    return new ChartDealsFragmentCfdPresenterInjector(helperProvider, dealsFeedProvider, assetsRepositoryProvider, tradingFeedProvider);
  }

  @Override
  public void injectMembers(ChartDealsFragmentCfdPresenter instance) {
    injectChartSettings(instance, helperProvider.get());
    injectDealsRepository(instance, dealsFeedProvider.get());
    injectAssetRepository(instance, assetsRepositoryProvider.get());
    injectTradingFeed(instance, tradingFeedProvider.get());
  }


    public static void injectChartSettings(ChartDealsFragmentCfdPresenter instance, CurrencyFormatter helper) {
        instance.helper = helper;
    }

    public static void injectDealsRepository(ChartDealsFragmentCfdPresenter instance, DealsManager dealsFeed) {
        instance.dealsFeed = dealsFeed;
    }

    public static void injectAssetRepository(ChartDealsFragmentCfdPresenter instance, AssetManager assetsRepository) {
        instance.assetsRepository = assetsRepository;
    }

    public static void injectTradingFeed(ChartDealsFragmentCfdPresenter instance, AccountManager tradingFeed) {
        instance.settings = tradingFeed;
    }

}
