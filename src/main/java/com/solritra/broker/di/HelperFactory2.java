package com.solritra.broker.di;

import com.solritra.broker.helpers.TokenProvider;

import dagger.internal.Factory;

/**
 * Supplies the TokenProvider from createAppsFlyerIdSupplier. get() holds nothing, so reuse depends
 * entirely on that module method.
 */
public final class HelperFactory2 implements Factory<TokenProvider> {
    private final AppDependencies module;

    public HelperFactory2(AppDependencies module) {
        this.module = module;
    }

    public static HelperFactory2 create(AppDependencies module) {
        return new HelperFactory2(module);
    }

    public static TokenProvider provideTokenProvider(AppDependencies module) {
        TokenProvider instance = module.createAppsFlyerIdSupplier();
        dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }

    @Override
    public TokenProvider get() {
        return provideTokenProvider(module);
    }
}
