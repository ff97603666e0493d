/*
 * Assembles an AssetGroupsProvider from five collaborators (a Context, an AssetsTabsController, a
 * RecentAssetsCache, a SelectedAssetsRepositoryImpl and an AssetsRepository) through
 * DependencyModule.provideAssetsMetaGroupsRepository. The providers are stored at construction and
 * queried in that fixed order on every get. The module's result is null-checked before it is
 * returned. Code that already holds all five values can call the static provideAssetsPanel
 * directly.
 */
package com.solritra.broker.di.factories;

import android.content.Context;

import com.solritra.broker.modules.v2.trading.assets.metagroups.AssetGroupsProvider;
import com.solritra.broker.modules.v2.trading.assets.metagroups.AssetsTabsController;
import com.solritra.broker.modules.v2.trading.assets.recent.RecentAssetsCache;
import com.solritra.broker.modules.v2.trading.assets.repository.SelectedAssetsRepositoryImpl;
import com.solritra.broker.modules.v2.trading.assets.store.AssetsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AssetsPanelFactory implements Factory<AssetGroupsProvider> {
    private final DependencyModule module;
    private final Provider<Context> contextProvider;
    /**
     * Supplies the AssetsTabsController; StateFactory in this package is one factory that yields
     * that type, from MetaGroupPreferences.
     */
    private final Provider<AssetsTabsController> tabsControllerProvider;
    /**
     * Yields the RecentAssetsCache, which the module receives as its parameter named resources.
     */
    private final Provider<RecentAssetsCache> resourcesProvider;
    /**
     * Typed to the concrete SelectedAssetsRepositoryImpl, so the binding must supply that class
     * itself, not an interface it may implement.
     */
    private final Provider<SelectedAssetsRepositoryImpl> selectedProvider;
    private final Provider<AssetsRepository> assetsProvider;

    public AssetsPanelFactory(DependencyModule module, Provider<Context> contextProvider, Provider<AssetsTabsController> tabsControllerProvider, Provider<RecentAssetsCache> resourcesProvider, Provider<SelectedAssetsRepositoryImpl> selectedProvider, Provider<AssetsRepository> assetsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.tabsControllerProvider = tabsControllerProvider;
        this.resourcesProvider = resourcesProvider;
        this.selectedProvider = selectedProvider;
        this.assetsProvider = assetsProvider;
    }

    public static AssetsPanelFactory create(DependencyModule module, Provider<Context> contextProvider, Provider<AssetsTabsController> tabsControllerProvider, Provider<RecentAssetsCache> resourcesProvider, Provider<SelectedAssetsRepositoryImpl> selectedProvider, Provider<AssetsRepository> assetsProvider) {
        return new AssetsPanelFactory(module, contextProvider, tabsControllerProvider, resourcesProvider, selectedProvider, assetsProvider);
    }

    public static AssetGroupsProvider provideAssetsPanel(DependencyModule instance, Context context, AssetsTabsController tabsController, RecentAssetsCache resources, SelectedAssetsRepositoryImpl selected, AssetsRepository assets) {
        // The module method is named provideAssetsMetaGroupsRepository, not after this factory, so
        // search for that name when tracing where the result is built; a null return throws
        // NullPointerException.
        return Preconditions.checkNotNull(instance.provideAssetsMetaGroupsRepository(context, tabsController, resources, selected, assets), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AssetGroupsProvider get() {
        // All five providers are asked on every call and nothing is kept between calls.
        return provideAssetsPanel(module, contextProvider.get(), tabsControllerProvider.get(), resourcesProvider.get(), selectedProvider.get(), assetsProvider.get());
    }
}
