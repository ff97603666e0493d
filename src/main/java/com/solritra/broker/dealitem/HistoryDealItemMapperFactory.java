/*
 * Holds four providers and builds a new HistoryDealItemMapper from them each time get() runs. The
 * static create is a shortcut for the constructor, and neither asks any provider, so creating the
 * factory does not touch the graph.
 */
package com.solritra.broker.dealitem;

import android.content.Context;

import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.trading.AssetManager;
import com.solritra.broker.ui.DateFormatter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for HistoryDealItemMapper. It takes the same inputs as DealItemMapperFactory except the
 * server time provider.
 */
public final class HistoryDealItemMapperFactory implements Factory<HistoryDealItemMapper> {
    private final Provider<Context> contextProvider;

    /**
     * Provider of the asset manager, kept under the name tabManagerProvider as in
     * DealItemMapperFactory; it feeds the mapper's second argument.
     */
    private final Provider<AssetManager> tabManagerProvider;

    private final Provider<DateFormatter> dateFormatterProvider;

    private final Provider<CurrencyFormatter> moneyFormatterProvider;

    public HistoryDealItemMapperFactory(Provider<Context> contextProvider, Provider<AssetManager> tabManagerProvider, Provider<DateFormatter> dateFormatterProvider, Provider<CurrencyFormatter> moneyFormatterProvider) {

        this.contextProvider = contextProvider;
        this.tabManagerProvider = tabManagerProvider;
        this.dateFormatterProvider = dateFormatterProvider;
        this.moneyFormatterProvider = moneyFormatterProvider;
    }

    public static HistoryDealItemMapperFactory create(Provider<Context> contextProvider, Provider<AssetManager> tabManagerProvider, Provider<DateFormatter> dateFormatterProvider, Provider<CurrencyFormatter> moneyFormatterProvider) {
        return new HistoryDealItemMapperFactory(contextProvider, tabManagerProvider, dateFormatterProvider, moneyFormatterProvider);
    }

    @Override
    public HistoryDealItemMapper get() {
        // Arguments go in the order context, asset manager, date formatter, currency formatter,
        // matching the first four that DealItemMapperFactory passes.
        return new HistoryDealItemMapper(this.contextProvider.get(), this.tabManagerProvider.get(), this.dateFormatterProvider.get(), this.moneyFormatterProvider.get());
    }
}
