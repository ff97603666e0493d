package com.solritra.broker.di;

import com.solritra.broker.h.assets.TradingToolManager;
import com.solritra.broker.helpers.TradingConfigManager;
import com.solritra.broker.modules.common.AppPreferences;
import com.solritra.broker.modules.v2.trading.assets.filter.AssetAvailabilityChecker;
import com.solritra.broker.modules.v2.trading.assets.store.AssetsRepository;
import com.solritra.broker.trading.AccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Builds TradingToolManager through createAssetsService from six dependencies. The providers pair
 * by type, not by name: commonContextProvider holds AppPreferences, assetRegistryProvider holds
 * AssetsRepository, assetFilterProvider holds AssetAvailabilityChecker and timeSourceProvider
 * holds AccountManager.
 */
public final class BalanceManagerFactory implements Factory<TradingToolManager> {
    private final AppDependencies component;

    private final Provider<CoroutineScope> coroutineScopeProvider;

    private final Provider<AppPreferences> commonContextProvider;

    private final Provider<AssetsRepository> assetRegistryProvider;

    private final Provider<AssetAvailabilityChecker> assetFilterProvider;

    private final Provider<AccountManager> timeSourceProvider;

    private final Provider<TradingConfigManager> errorReporterProvider;

    public BalanceManagerFactory(AppDependencies component,
                                 Provider<CoroutineScope> coroutineScopeProvider,
                                 Provider<AppPreferences> commonContextProvider,
                                 Provider<AssetsRepository> assetRegistryProvider,
                                 Provider<AssetAvailabilityChecker> assetFilterProvider,
                                 Provider<AccountManager> timeSourceProvider,
                                 Provider<TradingConfigManager> errorReporterProvider) {

        this.component = component;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.commonContextProvider = commonContextProvider;
        this.assetRegistryProvider = assetRegistryProvider;
        this.assetFilterProvider = assetFilterProvider;
        this.timeSourceProvider = timeSourceProvider;
        this.errorReporterProvider = errorReporterProvider;
    }

    public static BalanceManagerFactory create(AppDependencies component,
                                               Provider<CoroutineScope> coroutineScopeProvider,
                                               Provider<AppPreferences> commonContextProvider,
                                               Provider<AssetsRepository> assetRegistryProvider,
                                               Provider<AssetAvailabilityChecker> assetFilterProvider,
                                               Provider<AccountManager>  timeSourceProvider,
                                               Provider<TradingConfigManager> errorReporterProvider) {
        return new BalanceManagerFactory(component, coroutineScopeProvider, commonContextProvider,
                assetRegistryProvider, assetFilterProvider, timeSourceProvider, errorReporterProvider);
    }

    /**
     * Arguments go to createAssetsService by position, so their order here must match its
     * parameter list. The names ramRegistry and locationProvider stand for an AssetsRepository and
     * an AssetAvailabilityChecker.
     */
    public static TradingToolManager provideBalanceManager(
            AppDependencies component,
            CoroutineScope coroutineScope,
            AppPreferences preference,
            AssetsRepository ramRegistry,
            AssetAvailabilityChecker locationProvider,
            AccountManager timeSource,
            TradingConfigManager errorReporter) {
        // A null result throws NullPointerException here.
        return Preconditions.checkNotNull(component.createAssetsService(
                coroutineScope,
                preference,
                ramRegistry,
                locationProvider,
                timeSource,
                errorReporter
        ), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TradingToolManager get() {
        // Every provider is resolved on each get(), in the order written. Nothing is cached, so
        // two calls make two createAssetsService calls.
        return provideBalanceManager(component, coroutineScopeProvider.get(),
                commonContextProvider.get(), assetRegistryProvider.get(),
                assetFilterProvider.get(), timeSourceProvider.get(), errorReporterProvider.get());
    }
}
