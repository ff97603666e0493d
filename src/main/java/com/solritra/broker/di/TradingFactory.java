/*
 * Assembles an AssetManager through the module's createAssetsCoordinator from six collaborators: a
 * CoroutineScope, a TradingToolManager, an AssetAvailabilityChecker, a TradingConfigManager, an
 * AccountManager and an AssetsRepository. The constructor only stores the providers; resolution
 * happens inside get(), which hands the values to the static provide method in the order
 * createAssetsCoordinator expects. That method throws NullPointerException if the module returns
 * null, so injection sites never see a null AssetManager from this factory.
 */
package com.solritra.broker.di;

import com.solritra.broker.helpers.TradingConfigManager;
import com.solritra.broker.modules.v2.trading.assets.filter.AssetAvailabilityChecker;
import com.solritra.broker.modules.v2.trading.assets.store.AssetsRepository;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.AssetManager;
import com.solritra.broker.h.assets.TradingToolManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Supplies the AssetManager that createAssetsCoordinator builds. Its inputs include a CoroutineScope value
 * and an AssetAvailabilityChecker, which is the type AssetsFactory supplies.
 */
public final class TradingFactory implements Factory<AssetManager> {
    private final AppDependencies module;

    /**
     * Source of the CoroutineScope handed to createAssetsCoordinator; read on every get() call.
     */
    private final Provider<CoroutineScope> scopeProvider;

    private final Provider<TradingToolManager> toolManagerProvider;

    private final Provider<AssetAvailabilityChecker> availabilityCheckerProvider;

    /**
     * Provides the TradingConfigManager; OrderFactory takes a provider of the same type.
     */
    private final Provider<TradingConfigManager> configManagerProvider;

    private final Provider<AccountManager> accountManagerProvider;

    /**
     * Last of the six providers; its AssetsRepository is the final argument to
     * createAssetsCoordinator.
     */
    private final Provider<AssetsRepository> assetsRepositoryProvider;

    public TradingFactory(AppDependencies module, Provider<CoroutineScope> scopeProvider, Provider<TradingToolManager> toolManagerProvider, Provider<AssetAvailabilityChecker> availabilityCheckerProvider, Provider<TradingConfigManager> configManagerProvider, Provider<AccountManager> accountManagerProvider, Provider<AssetsRepository> assetsRepositoryProvider) {
        this.module = module;
        this.scopeProvider = scopeProvider;
        this.toolManagerProvider = toolManagerProvider;
        this.availabilityCheckerProvider = availabilityCheckerProvider;
        this.configManagerProvider = configManagerProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.assetsRepositoryProvider = assetsRepositoryProvider;
    }

    /**
     * Plain wrapper around the constructor; it performs no checks, so a null provider fails only
     * when get() dereferences it.
     */
    public static TradingFactory create(AppDependencies module, Provider<CoroutineScope> scopeProvider, Provider<TradingToolManager> toolManagerProvider, Provider<AssetAvailabilityChecker> availabilityCheckerProvider, Provider<TradingConfigManager> configManagerProvider, Provider<AccountManager> accountManagerProvider, Provider<AssetsRepository> assetsRepositoryProvider) {
        return new TradingFactory(module, scopeProvider, toolManagerProvider, availabilityCheckerProvider, configManagerProvider, accountManagerProvider, assetsRepositoryProvider);
    }

    public static AssetManager provideAssetManager(AppDependencies module, CoroutineScope scope, TradingToolManager toolManager, AssetAvailabilityChecker availabilityChecker, TradingConfigManager configManager, AccountManager accountManager, AssetsRepository assetsRepository) {
        // Arguments go in the order scope, tool manager, availability checker, config manager,
        // account manager, repository; a change to createAssetsCoordinator's parameter list needs
        // this call and get() updated together.
        AssetManager instance = module.createAssetsCoordinator(scope, toolManager, availabilityChecker, configManager, accountManager, assetsRepository);
        // Throws NullPointerException with this message if the module returns null.
        dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }

    /**
     * Fetches all six values left to right, CoroutineScope first and AssetsRepository last. It then builds a
     * new result through the module on every call.
     */
    @Override
    public AssetManager get() {
        return provideAssetManager(module, scopeProvider.get(), toolManagerProvider.get(), availabilityCheckerProvider.get(), configManagerProvider.get(), accountManagerProvider.get(), assetsRepositoryProvider.get());
    }
}
