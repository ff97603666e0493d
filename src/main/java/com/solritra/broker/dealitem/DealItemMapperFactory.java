/*
 * Supplies DealItemMapper to Dagger from five providers: context, AssetManager, DateFormatter,
 * CurrencyFormatter and ServerTimeRequest. The static create and the constructor only store the
 * providers. The providers are first asked in get(), which builds a new mapper on every call.
 */
package com.solritra.broker.dealitem;

import android.content.Context;

import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.trading.AssetManager;
import com.solritra.broker.trading.ServerTimeRequest;
import com.solritra.broker.ui.DateFormatter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DealItemMapperFactory implements Factory<DealItemMapper> {
    private final Provider<Context> contextProvider;

    /**
     * Feeds the mapper's second constructor argument. The field name differs from its type, so
     * match it by position rather than by name when editing.
     */
    private final Provider<AssetManager> tabManagerProvider;

    private final Provider<DateFormatter> dateFormatterProvider;

    private final Provider<CurrencyFormatter> moneyFormatterProvider;

    private final Provider<ServerTimeRequest> timeLoaderProvider;

    public DealItemMapperFactory(Provider<Context> contextProvider, Provider<AssetManager> tabManagerProvider, Provider<DateFormatter> dateFormatterProvider, Provider<CurrencyFormatter> moneyFormatterProvider, Provider<ServerTimeRequest> timeLoaderProvider) {

        this.contextProvider = contextProvider;
        this.tabManagerProvider = tabManagerProvider;
        this.dateFormatterProvider = dateFormatterProvider;
        this.moneyFormatterProvider = moneyFormatterProvider;
        this.timeLoaderProvider = timeLoaderProvider;
    }

    @Override
    public DealItemMapper get() {
        // Arguments go in the order context, asset manager, date formatter, currency formatter,
        // server time. All five providers are asked only here, so a failing provider shows up when
        // get() runs, not when the factory is created.
        return new DealItemMapper(contextProvider.get(),
                tabManagerProvider.get(),
                dateFormatterProvider.get(),
                moneyFormatterProvider.get(),
                timeLoaderProvider.get());
    }

    public static DealItemMapperFactory create(Provider<Context> contextProvider, Provider<AssetManager> tabManagerProvider, Provider<DateFormatter> dateFormatterProvider, Provider<CurrencyFormatter> moneyFormatterProvider, Provider<ServerTimeRequest> timeLoaderProvider) {
        return new DealItemMapperFactory(contextProvider, tabManagerProvider, dateFormatterProvider, moneyFormatterProvider, timeLoaderProvider);
    }
}
