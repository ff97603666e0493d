/*
 * Supplies ConfigRepository by resolving a ConfigLoader and passing it to the component's
 * createDeviceService. get() does the resolving, and the static provideQuoteSource makes the call
 * and the null check.
 */
package com.solritra.broker.di;

import com.solritra.broker.trading.ConfigLoader;
import com.solritra.broker.trading.ConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QuoteSourceFactory implements Factory<ConfigRepository> {
    private final AppDependencies component;

    /**
     * Yields the ConfigLoader and is resolved again on every get().
     */
    private final Provider<ConfigLoader> assetSourceProvider;

    public QuoteSourceFactory(AppDependencies component,
                              Provider<ConfigLoader> assetSourceProvider) {
        this.component = component;
        this.assetSourceProvider = assetSourceProvider;
    }

    public static QuoteSourceFactory create(AppDependencies component,
                                            Provider<ConfigLoader> assetSourceProvider) {
        return new QuoteSourceFactory(component, assetSourceProvider);
    }

    /**
     * A null ConfigRepository from createDeviceService throws NullPointerException with the fixed
     * message; otherwise the component's instance is returned unchanged.
     */
    public static ConfigRepository provideQuoteSource(AppDependencies component, ConfigLoader assetConfigSource) {
        return Preconditions.checkNotNull(component.createDeviceService(assetConfigSource), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ConfigRepository get() {
        return provideQuoteSource(component, assetSourceProvider.get());
    }
}
