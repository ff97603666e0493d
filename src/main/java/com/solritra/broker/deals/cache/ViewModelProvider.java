package com.solritra.broker.deals.cache;

import android.content.Context;

import com.solritra.broker.analytics.TradingAnalytics;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.AssetManager2;
import com.solritra.broker.candles.CandleCache;
import com.solritra.broker.websockets.phoenix.PhoenixService;

import j.a.a;

/**
 * Supplies a new DealsManager on every get() call. The eight dependencies are fetched only then,
 * not at construction.
 */
public final class ViewModelProvider implements g.c.c_2<DealsManager> {
    private final a<AccountManager> accountManagerProvider;
    private final a<AssetManager2> assetManager2Provider;
    private final a<CandleCache> candleCacheProvider;
    private final a<Context> contextProvider;
    private final a<DealLoaderCollection> dealLoaderCollectionProvider;
    private final a<PhoenixService> phoenixServiceProvider;
    private final a<ToolLoaderRegistry> toolLoaderRegistryProvider;
    private final a<TradingAnalytics> tradingAnalyticsProvider;

    /**
     * Parameters are stored in this order, which differs from the field declaration order above.
     */
    public ViewModelProvider(a<Context> contextProvider, a<AssetManager2> assetManager2Provider, a<DealLoaderCollection> dealLoaderCollectionProvider, a<ToolLoaderRegistry> toolLoaderRegistryProvider, a<CandleCache> candleCacheProvider, a<AccountManager> accountManagerProvider, a<PhoenixService> phoenixServiceProvider, a<TradingAnalytics> tradingAnalyticsProvider) {
        this.contextProvider = contextProvider;
        this.assetManager2Provider = assetManager2Provider;
        this.dealLoaderCollectionProvider = dealLoaderCollectionProvider;
        this.toolLoaderRegistryProvider = toolLoaderRegistryProvider;
        this.candleCacheProvider = candleCacheProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.phoenixServiceProvider = phoenixServiceProvider;
        this.tradingAnalyticsProvider = tradingAnalyticsProvider;
    }

    public static ViewModelProvider create(a<Context> contextProvider, a<AssetManager2> assetManager2Provider, a<DealLoaderCollection> dealLoaderCollectionProvider, a<ToolLoaderRegistry> toolLoaderRegistryProvider, a<CandleCache> candleCacheProvider, a<AccountManager> accountManagerProvider, a<PhoenixService> phoenixServiceProvider, a<TradingAnalytics> tradingAnalyticsProvider) {
        ViewModelProvider viewModelProvider = new ViewModelProvider(contextProvider, assetManager2Provider, dealLoaderCollectionProvider, toolLoaderRegistryProvider, candleCacheProvider, accountManagerProvider, phoenixServiceProvider, tradingAnalyticsProvider);
        return viewModelProvider;
    }

    @Override
    public DealsManager get() {
        // Arguments follow the constructor parameter order rather than the field order. This class
        // keeps no reference to the manager it returns.
        DealsManager dealsManager = new DealsManager(this.contextProvider.get(), this.assetManager2Provider.get(), this.dealLoaderCollectionProvider.get(), this.toolLoaderRegistryProvider.get(), this.candleCacheProvider.get(), this.accountManagerProvider.get(), this.phoenixServiceProvider.get(), this.tradingAnalyticsProvider.get());
        return dealsManager;
    }
}
