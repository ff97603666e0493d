/*
 * Dagger factory that holds eight providers and turns them into a DealsManager on request:
 * context, asset manager, deal loader collection, tool loader registry, candle cache, account
 * manager, Phoenix service and trading analytics. The constructor and create() only store the
 * providers. Each get() resolves all eight in constructor order and hands them to DealsManager, so
 * whether two managers share a dependency depends on each provider's scope.
 */
package com.solritra.broker.deals.cache;

import android.content.Context;

import com.solritra.broker.analytics.TradingAnalytics;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.AssetManager;
import com.solritra.broker.candles.CandleCache;
import com.solritra.broker.websockets.phoenix.PhoenixService;

import javax.inject.Provider;

/**
 * Supplies a new DealsManager on every get() call. The eight dependencies are fetched only then,
 * not at construction.
 */
public final class DealsManagerFactory implements dagger.internal.Factory<DealsManager> {
    /**
     * The fields are declared alphabetically by type, so their order says nothing about the
     * constructor's parameter order.
     */
    private final Provider<AccountManager> accountManagerProvider;
    private final Provider<AssetManager> assetManagerProvider;
    private final Provider<CandleCache> candleCacheProvider;
    private final Provider<Context> contextProvider;
    /**
     * DealLoaderCollectionFactory produces this type and builds a new collection on each of its
     * get() calls, so sharing across managers depends on how this provider is bound.
     */
    private final Provider<DealLoaderCollection> dealLoaderCollectionProvider;
    private final Provider<PhoenixService> phoenixServiceProvider;
    private final Provider<ToolLoaderRegistry> toolLoaderRegistryProvider;
    private final Provider<TradingAnalytics> tradingAnalyticsProvider;

    /**
     * Parameters are stored in this order, which differs from the field declaration order above.
     */
    public DealsManagerFactory(Provider<Context> contextProvider, Provider<AssetManager> assetManagerProvider, Provider<DealLoaderCollection> dealLoaderCollectionProvider, Provider<ToolLoaderRegistry> toolLoaderRegistryProvider, Provider<CandleCache> candleCacheProvider, Provider<AccountManager> accountManagerProvider, Provider<PhoenixService> phoenixServiceProvider, Provider<TradingAnalytics> tradingAnalyticsProvider) {
        // Each assignment matches by name, so reordering these lines changes nothing; only the
        // order of the parameters and arguments matters.
        this.contextProvider = contextProvider;
        this.assetManagerProvider = assetManagerProvider;
        this.dealLoaderCollectionProvider = dealLoaderCollectionProvider;
        this.toolLoaderRegistryProvider = toolLoaderRegistryProvider;
        this.candleCacheProvider = candleCacheProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.phoenixServiceProvider = phoenixServiceProvider;
        this.tradingAnalyticsProvider = tradingAnalyticsProvider;
    }

    /**
     * Static alias that takes the same eight providers in the same order as the constructor.
     */
    public static DealsManagerFactory create(Provider<Context> contextProvider, Provider<AssetManager> assetManagerProvider, Provider<DealLoaderCollection> dealLoaderCollectionProvider, Provider<ToolLoaderRegistry> toolLoaderRegistryProvider, Provider<CandleCache> candleCacheProvider, Provider<AccountManager> accountManagerProvider, Provider<PhoenixService> phoenixServiceProvider, Provider<TradingAnalytics> tradingAnalyticsProvider) {
        return new DealsManagerFactory(contextProvider, assetManagerProvider, dealLoaderCollectionProvider, toolLoaderRegistryProvider, candleCacheProvider, accountManagerProvider, phoenixServiceProvider, tradingAnalyticsProvider);
    }

    @Override
    public DealsManager get() {
        // Arguments follow the constructor parameter order rather than the field order. This class
        // keeps no reference to the manager it returns.
        return new DealsManager(this.contextProvider.get(), this.assetManagerProvider.get(), this.dealLoaderCollectionProvider.get(), this.toolLoaderRegistryProvider.get(), this.candleCacheProvider.get(), this.accountManagerProvider.get(), this.phoenixServiceProvider.get(), this.tradingAnalyticsProvider.get());
    }
}
