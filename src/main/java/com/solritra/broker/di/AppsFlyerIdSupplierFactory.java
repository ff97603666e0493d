/*
 * Supplies a TokenProvider for injection by forwarding to the module's createAppsFlyerIdSupplier.
 * The constructor and create only store the module, and get() delegates to the static
 * provideAppsFlyerIdSupplier.
 */
package com.solritra.broker.di;

import com.solritra.broker.helpers.TokenProvider;

import dagger.internal.Factory;

/**
 * Supplies the TokenProvider from createAppsFlyerIdSupplier. get() holds nothing, so reuse depends
 * entirely on that module method.
 */
public final class AppsFlyerIdSupplierFactory implements Factory<TokenProvider> {
    private final AppDependencies module;

    public AppsFlyerIdSupplierFactory(AppDependencies module) {
        this.module = module;
    }

    public static AppsFlyerIdSupplierFactory create(AppDependencies module) {
        return new AppsFlyerIdSupplierFactory(module);
    }

    public static TokenProvider provideAppsFlyerIdSupplier(AppDependencies module) {
        TokenProvider instance = module.createAppsFlyerIdSupplier();
        // A null from the module throws NullPointerException with this message instead of being
        // handed to the caller.
        dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }

    @Override
    public TokenProvider get() {
        return provideAppsFlyerIdSupplier(module);
    }
}
