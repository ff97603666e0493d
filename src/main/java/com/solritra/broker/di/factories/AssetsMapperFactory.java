/*
 * Builds an AssetsMapper from a Context and an AssetManager through
 * DependencyModule.provideAssetsMapper. get reads both providers, Context first, then delegates to
 * the static method, which can also be called on its own.
 */
package com.solritra.broker.di.factories;

import android.content.Context;

import com.solritra.broker.modules.v2.trading.assets.AssetsMapper;
import com.solritra.broker.trading.AssetManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AssetsMapperFactory implements Factory<AssetsMapper> {
    /**
     * This binding belongs to DependencyModule rather than AppModule; the same module instance
     * serves every get.
     */
    private final DependencyModule module;
    private final Provider<Context> contextProvider;
    private final Provider<AssetManager> assetManagerProvider;

    public AssetsMapperFactory(DependencyModule module, Provider<Context> contextProvider, Provider<AssetManager> assetManagerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.assetManagerProvider = assetManagerProvider;
    }

    /**
     * Static creation path equal to the constructor; it checks no arguments, so a null provider
     * only fails later when get dereferences it.
     */
    public static AssetsMapperFactory create(DependencyModule module, Provider<Context> contextProvider, Provider<AssetManager> assetManagerProvider) {
        return new AssetsMapperFactory(module, contextProvider, assetManagerProvider);
    }

    /**
     * Usable without a factory instance when a Context and an AssetManager are already at hand. A
     * null from the module throws NullPointerException.
     */
    public static AssetsMapper provideAssetsMapper(DependencyModule instance, Context context, AssetManager settings) {
        return Preconditions.checkNotNull(instance.provideAssetsMapper(context, settings), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AssetsMapper get() {
        // Each call builds anew through the module; the AssetManager reaches the module parameter
        // named settings.
        return provideAssetsMapper(module, contextProvider.get(), assetManagerProvider.get());
    }
}
