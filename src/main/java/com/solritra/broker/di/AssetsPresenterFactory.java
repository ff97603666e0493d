/*
 * Supplies an AssetNetworkMapper from the module's createAssetsPresenterModule, which takes no
 * inputs, so this factory holds no providers, only the module.
 */
package com.solritra.broker.di;

import com.solritra.broker.modules.v2.trading.assets.store.AssetNetworkMapper;

import dagger.internal.Factory;

public final class AssetsPresenterFactory implements Factory<AssetNetworkMapper> {
    private final AppDependencies module;

    public AssetsPresenterFactory(AppDependencies module) {
        this.module = module;
    }

    public static AssetsPresenterFactory create(AppDependencies module) {
        return new AssetsPresenterFactory(module);
    }

    public static AssetNetworkMapper provideAssetsPresenter(AppDependencies module) {
        AssetNetworkMapper instance = module.createAssetsPresenterModule();
        // Rejects a null mapper with a NullPointerException carrying this message.
        dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }

    @Override
    public AssetNetworkMapper get() {
        // Asks the module afresh on each call and stores nothing.
        return provideAssetsPresenter(module);
    }
}
