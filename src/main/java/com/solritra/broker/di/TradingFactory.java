package com.solritra.broker.di;

import com.solritra.broker.helpers.TradingConfigManager;
import com.solritra.broker.modules.v2.trading.assets.filter.AssetAvailabilityChecker;
import com.solritra.broker.modules.v2.trading.assets.store.AssetsRepository;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.AssetManager2;
import com.solritra.broker.h.assets.TradingToolManager;

import g.c.c_2;

import j.a.a;

import kotlinx.coroutines.g0;

/**
 * Supplies the AssetManager2 that createAssetsCoordinator builds. Its inputs include a g0 value
 * and an AssetAvailabilityChecker, which is the type AssetsFactory supplies.
 */
public final class TradingFactory implements c_2<AssetManager2> {
    private final AppDependencies module;

    private final a<g0> scopeProvider;

    private final a<TradingToolManager> toolManagerProvider;

    private final a<AssetAvailabilityChecker> availabilityCheckerProvider;

    private final a<TradingConfigManager> configManagerProvider;

    private final a<AccountManager> accountManagerProvider;

    private final a<AssetsRepository> assetsRepositoryProvider;

    /**
     * Keeps the module and six providers. None of the providers is asked for a value until get().
     */
    public TradingFactory(AppDependencies module, a<g0> scopeProvider, a<TradingToolManager> toolManagerProvider, a<AssetAvailabilityChecker> availabilityCheckerProvider, a<TradingConfigManager> configManagerProvider, a<AccountManager> accountManagerProvider, a<AssetsRepository> assetsRepositoryProvider) {
        this.module = module;
        this.scopeProvider = scopeProvider;
        this.toolManagerProvider = toolManagerProvider;
        this.availabilityCheckerProvider = availabilityCheckerProvider;
        this.configManagerProvider = configManagerProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.assetsRepositoryProvider = assetsRepositoryProvider;
    }

    public static TradingFactory create(AppDependencies module, a<g0> scopeProvider, a<TradingToolManager> toolManagerProvider, a<AssetAvailabilityChecker> availabilityCheckerProvider, a<TradingConfigManager> configManagerProvider, a<AccountManager> accountManagerProvider, a<AssetsRepository> assetsRepositoryProvider) {
        return new TradingFactory(module, scopeProvider, toolManagerProvider, availabilityCheckerProvider, configManagerProvider, accountManagerProvider, assetsRepositoryProvider);
    }

    /**
     * Static form taking the six dependencies in the order the module method expects them. The
     * message passed below states that a null result is not allowed.
     */
    public static AssetManager2 provideAssetManager(AppDependencies module, g0 scope, TradingToolManager toolManager, AssetAvailabilityChecker availabilityChecker, TradingConfigManager configManager, AccountManager accountManager, AssetsRepository assetsRepository) {
        AssetManager2 instance = module.createAssetsCoordinator(scope, toolManager, availabilityChecker, configManager, accountManager, assetsRepository);
        g.c.d_2.a(instance, "Cannot return null from a non-@Nullable @Provides method");
        return (AssetManager2) instance;
    }

    /**
     * Fetches all six values left to right, g0 first and AssetsRepository last. It then builds a
     * new result through the module on every call.
     */
    @Override
    public AssetManager2 get() {
        return provideAssetManager(module, scopeProvider.get(), toolManagerProvider.get(), availabilityCheckerProvider.get(), configManagerProvider.get(), accountManagerProvider.get(), assetsRepositoryProvider.get());
    }
}
