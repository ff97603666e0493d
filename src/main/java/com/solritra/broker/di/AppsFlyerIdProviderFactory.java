/*
 * Supplies a TokenProvider from the held component's factory method on each get(). No instance is
 * kept, and a null from the component becomes a NullPointerException with the fixed message.
 */
package com.solritra.broker.di;

import com.solritra.broker.helpers.TokenProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppsFlyerIdProviderFactory implements Factory<TokenProvider> {
    private final AppDependencies component;

    public AppsFlyerIdProviderFactory(AppDependencies component) {
        this.component = component;
    }

    public static AppsFlyerIdProviderFactory create(AppDependencies component) {
        return new AppsFlyerIdProviderFactory(component);
    }

    /**
     * Static, so the graph can get the value without a factory instance; the method holds no state
     * of its own.
     */
    public static TokenProvider provideAppsFlyerIdProvider(
            AppDependencies component) {
        return Preconditions.checkNotNull(component.createAppsFlyerIdProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TokenProvider get() {
        return provideAppsFlyerIdProvider(component);
    }
}
