/*
 * Supplies a CardStatusMapper. get() fetches a Context and a CurrencyFormatter from their
 * providers and passes them, with the stored module, to provideStatusCard, which calls
 * module.provideCardStatusMapper. The constructor and create() only store references, and nothing
 * is cached, so every get() asks the module again.
 */
package com.solritra.broker.di.factories;

import android.content.Context;

import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.modules.statuses.description.card.CardStatusMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StatusCardFactory implements Factory<CardStatusMapper> {
    private final DependencyModule module;

    private final Provider<Context> contextProvider;

    /**
     * Supplies the CurrencyFormatter, which is passed second to the module.
     */
    private final Provider<CurrencyFormatter> settingsProvider;

    public StatusCardFactory(
            DependencyModule module,
            Provider<Context> contextProvider,
            Provider<CurrencyFormatter> settingsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    public static StatusCardFactory create(
            DependencyModule module,
            Provider<Context> contextProvider,
            Provider<CurrencyFormatter> settingsProvider) {
        return new StatusCardFactory(module, contextProvider, settingsProvider);
    }

    public static CardStatusMapper provideStatusCard(
            DependencyModule module, Context contextProvider, CurrencyFormatter settingsProvider) {
        // Returns the mapper unchanged if it is non-null; a null throws NullPointerException with
        // this message.
        return Preconditions.checkNotNull(
                module.provideCardStatusMapper(contextProvider, settingsProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CardStatusMapper get() {
        // Context is fetched before CurrencyFormatter, matching the module's parameter order.
        return provideStatusCard(module, contextProvider.get(), settingsProvider.get());
    }
}
