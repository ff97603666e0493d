/*
 * Dagger factory that stores six providers, the trading config manager plus the bin, CFD, digital,
 * tournament and EDS deal loaders, and turns them into a DealLoaderCollection on request. Nothing
 * is resolved at construction. get() calls each provider in the collection constructor's order and
 * passes the results through, so a provider that throws ends the call before any collection
 * exists.
 */
package com.solritra.broker.deals.cache;

import com.solritra.broker.deals.loaders.bin.BinDealLoader;
import com.solritra.broker.cfd.deals.CfdDealsRepository;
import com.solritra.broker.digitaldeals.DigitalDealsTracker;
import com.solritra.broker.h.presenter.trade.EdsDealLoaderBase;
import com.solritra.broker.h.presenter.history.TournamentDealLoaderBase;
import com.solritra.broker.helpers.TradingConfigManager;

import javax.inject.Provider;

/**
 * Combines the trading config with one loader for each of bin, CFD, digital, tournament and EDS
 * deals. Each get() call creates a new DealLoaderCollection.
 */
public final class DealLoaderCollectionFactory implements dagger.internal.Factory<DealLoaderCollection> {
    /**
     * These fields are sorted by type name, but the wiring order that matters is the
     * constructor's, which starts with the config manager.
     */
    private final Provider<BinDealLoader> binDealLoaderProvider;
    private final Provider<CfdDealsRepository> cfdDealsRepositoryProvider;
    private final Provider<DigitalDealsTracker> digitalDealsTrackerProvider;
    private final Provider<EdsDealLoaderBase> edsDealLoaderBaseProvider;
    private final Provider<TournamentDealLoaderBase> tournamentDealLoaderBaseProvider;
    /**
     * Declared last here, yet passed first to DealLoaderCollection.
     */
    private final Provider<TradingConfigManager> tradingConfigManagerProvider;

    /**
     * Providers arrive as config, bin, CFD, digital, tournament, EDS; create() and get() must keep
     * this sequence.
     */
    public DealLoaderCollectionFactory(Provider<TradingConfigManager> tradingConfigManagerProvider, Provider<BinDealLoader> binDealLoaderProvider, Provider<CfdDealsRepository> cfdDealsRepositoryProvider, Provider<DigitalDealsTracker> digitalDealsTrackerProvider, Provider<TournamentDealLoaderBase> tournamentDealLoaderBaseProvider, Provider<EdsDealLoaderBase> edsDealLoaderBaseProvider) {
        this.tradingConfigManagerProvider = tradingConfigManagerProvider;
        this.binDealLoaderProvider = binDealLoaderProvider;
        this.cfdDealsRepositoryProvider = cfdDealsRepositoryProvider;
        this.digitalDealsTrackerProvider = digitalDealsTrackerProvider;
        this.tournamentDealLoaderBaseProvider = tournamentDealLoaderBaseProvider;
        this.edsDealLoaderBaseProvider = edsDealLoaderBaseProvider;
    }

    /**
     * Static alias that takes the same six providers in the same order as the constructor.
     */
    public static DealLoaderCollectionFactory create(Provider<TradingConfigManager> tradingConfigManagerProvider, Provider<BinDealLoader> binDealLoaderProvider, Provider<CfdDealsRepository> cfdDealsRepositoryProvider, Provider<DigitalDealsTracker> digitalDealsTrackerProvider, Provider<TournamentDealLoaderBase> tournamentDealLoaderBaseProvider, Provider<EdsDealLoaderBase> edsDealLoaderBaseProvider) {
        return new DealLoaderCollectionFactory(tradingConfigManagerProvider, binDealLoaderProvider, cfdDealsRepositoryProvider, digitalDealsTrackerProvider, tournamentDealLoaderBaseProvider, edsDealLoaderBaseProvider);
    }

    @Override
    public DealLoaderCollection get() {
        // All six dependencies are fetched on every call. Argument order matches this constructor,
        // with tournament before EDS, not the field order.
        return new DealLoaderCollection(this.tradingConfigManagerProvider.get(), this.binDealLoaderProvider.get(), this.cfdDealsRepositoryProvider.get(), this.digitalDealsTrackerProvider.get(), this.tournamentDealLoaderBaseProvider.get(), this.edsDealLoaderBaseProvider.get());
    }
}
