/*
 * Supplies DealSynchronizer to Dagger from providers of the two item mappers, the subscriber and
 * the fetcher, the four types built by the factories in the dealitem package. Each get() asks all
 * four providers and constructs a new synchronizer. Whether those parts are shared between
 * synchronizers depends on what the providers return.
 */
package com.solritra.broker.deals.items.actions;

import com.solritra.broker.dealitem.DealItemMapper;
import com.solritra.broker.dealitem.HistoryDealItemMapper;
import com.solritra.broker.dealitem.DealsFetcher;
import com.solritra.broker.dealitem.DealsSubscriber;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DealSynchronizerFactory implements Factory<DealSynchronizer> {

    /**
     * Each provider has a distinct generic type, so passing them to create or to the constructor
     * in the wrong order does not compile.
     */
    private final Provider<DealItemMapper> dealItemMapperProvider;
    private final Provider<DealsSubscriber> dealsSubscriberProvider;
    private final Provider<HistoryDealItemMapper> historyDealItemMapperProvider;
    private final Provider<DealsFetcher> dealsFetcherProvider;

    public DealSynchronizerFactory(Provider<DealItemMapper> dealItemMapperProvider, Provider<DealsSubscriber> dealsSubscriberProvider, Provider<HistoryDealItemMapper> historyDealItemMapperProvider, Provider<DealsFetcher> dealsFetcherProvider) {
        this.dealItemMapperProvider = dealItemMapperProvider;
        this.dealsSubscriberProvider = dealsSubscriberProvider;
        this.historyDealItemMapperProvider = historyDealItemMapperProvider;
        this.dealsFetcherProvider = dealsFetcherProvider;

    }

    @Override
    public DealSynchronizer get() {
        // The order is mapper, subscriber, history mapper, fetcher, and it must match the
        // DealSynchronizer constructor.
        return new DealSynchronizer(dealItemMapperProvider.get(), dealsSubscriberProvider.get(), historyDealItemMapperProvider.get(), dealsFetcherProvider.get());
    }

    public static DealSynchronizerFactory create(Provider<DealItemMapper> dealItemMapperProvider, Provider<DealsSubscriber> dealsSubscriberProvider, Provider<HistoryDealItemMapper> historyDealItemMapperProvider, Provider<DealsFetcher> dealsFetcherProvider) {
        return new DealSynchronizerFactory(dealItemMapperProvider, dealsSubscriberProvider, historyDealItemMapperProvider, dealsFetcherProvider);
    }
}
