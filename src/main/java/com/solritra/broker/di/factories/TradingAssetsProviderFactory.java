/*
 * Supplies a SelectedAssetsRepositoryImpl. get() fetches a FavoriteAssetsStorage and passes it,
 * with the stored module, to the static create overload that calls
 * module.provideFavoriteAssetsRepository. Nothing is cached, so each get() calls the module again.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.modules.v2.trading.assets.repository.FavoriteAssetsStorage;
import com.solritra.broker.modules.v2.trading.assets.repository.SelectedAssetsRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TradingAssetsProviderFactory implements Factory<SelectedAssetsRepositoryImpl> {
    private final DependencyModule module;

    private final Provider<FavoriteAssetsStorage> assetsProvider;

    public TradingAssetsProviderFactory(DependencyModule module,
                                        Provider<FavoriteAssetsStorage> assetsProvider) {
        this.module = module;
        this.assetsProvider = assetsProvider;
    }

    /**
     * Overloaded with the two-argument create below. This one takes a Provider and returns the
     * factory; the other takes the storage itself and returns the repository.
     */
    public static TradingAssetsProviderFactory create(DependencyModule module,
                                                      Provider<FavoriteAssetsStorage> assetsProvider) {
        return new TradingAssetsProviderFactory(module, assetsProvider);
    }

    public static SelectedAssetsRepositoryImpl create(DependencyModule module,
                                                      FavoriteAssetsStorage assetsProvider) {
        // A null repository throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideFavoriteAssetsRepository(assetsProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SelectedAssetsRepositoryImpl get() {
        return create(module, assetsProvider.get());
    }
}
