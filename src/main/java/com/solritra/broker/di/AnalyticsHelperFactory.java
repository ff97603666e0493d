package com.solritra.broker.di;

import com.solritra.broker.helpers.TokenProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies TokenProvider from createAppsFlyerIdProvider. Each get() calls the component again, so
 * this factory never holds an instance.
 */
public final class AnalyticsHelperFactory implements Factory<TokenProvider> {
    private final AppDependencies component;

    public AnalyticsHelperFactory(AppDependencies component) {
        this.component = component;
    }

    public static AnalyticsHelperFactory create(AppDependencies component) {
        return new AnalyticsHelperFactory(component);
    }

    public static TokenProvider provideAnalyticsHelper(
            AppDependencies component) {
        // A null result throws NullPointerException here.
        return Preconditions.checkNotNull(component.createAppsFlyerIdProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TokenProvider get() {
        return provideAnalyticsHelper(component);
    }
}
