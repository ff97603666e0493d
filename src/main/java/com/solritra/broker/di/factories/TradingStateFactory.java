/*
 * Delegates every get to the static provideTrading, which calls the module once per request and
 * returns its DealDispatcher.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.modules.trading.DealDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies DealDispatcher from provideDealDispatcher. That method takes no dependencies, so
 * only the module is held.
 */
public final class TradingStateFactory implements Factory<DealDispatcher> {
    private final DependencyModule module;

    public TradingStateFactory(DependencyModule module) {
        this.module = module;
    }

    public static TradingStateFactory create(DependencyModule module) {
        return new TradingStateFactory(module);
    }

    public static DealDispatcher provideTrading(DependencyModule instance) {
        // A null dispatcher from the module causes NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.provideDealDispatcher(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DealDispatcher get() {
        // No instance is kept, so each repeated call reaches the module again.
        return provideTrading(module);
    }
}
