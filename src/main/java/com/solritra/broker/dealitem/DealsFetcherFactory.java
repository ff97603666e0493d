/*
 * Supplies DealsFetcher to Dagger from a DealsManager provider and an AccountManager provider.
 * Each get() asks both providers and builds a new fetcher, so this factory shares no instances.
 */
package com.solritra.broker.dealitem;

import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.deals.cache.DealsManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DealsFetcherFactory implements Factory<DealsFetcher> {

    private final Provider<DealsManager> dealsManagerProvider;
    private final Provider<AccountManager> accountManagerProvider;

    public DealsFetcherFactory(Provider<DealsManager> dealsManagerProvider, Provider<AccountManager> accountManagerProvider) {
        this.dealsManagerProvider = dealsManagerProvider;
        this.accountManagerProvider = accountManagerProvider;
    }

    @Override
    public DealsFetcher get() {
        // The deals manager goes first and the account manager second, the order the DealsFetcher
        // constructor takes them in.
        return new DealsFetcher(dealsManagerProvider.get(), accountManagerProvider.get());
    }

    public static DealsFetcherFactory create(Provider<DealsManager> dealsManagerProvider, Provider<AccountManager> accountManagerProvider) {
        return new DealsFetcherFactory(dealsManagerProvider, accountManagerProvider);
    }
}
