package com.solritra.broker.di.factories;

import android.content.Context;

import com.solritra.broker.modules.v2.trading.assets.AssetsMapper;
import com.solritra.broker.trading.AssetManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies AssetsMapper through DependencyModule.provideAssetsMapper and recomputes it on each
 * get().
 */
public final class AssetsFactory2 implements Factory<AssetsMapper> {
    private final DependencyModule module;
    private final Provider<Context> contextProvider;
    private final Provider<AssetManager> settingsProvider;

    public AssetsFactory2(DependencyModule module, Provider<Context> contextProvider, Provider<AssetManager> settingsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    public static AssetsFactory2 create(DependencyModule module, Provider<Context> contextProvider, Provider<AssetManager> settingsProvider) {
        return new AssetsFactory2(module, contextProvider, settingsProvider);
    }

    /**
     * Usable without a factory instance when a Context and an AssetManager are already at hand. A
     * null from the module throws NullPointerException.
     */
    public static AssetsMapper provideAssets(DependencyModule instance, Context context, AssetManager settings) {
        return Preconditions.checkNotNull(instance.provideAssetsMapper(context, settings), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AssetsMapper get() {
        return provideAssets(module, contextProvider.get(), settingsProvider.get());
    }
}
