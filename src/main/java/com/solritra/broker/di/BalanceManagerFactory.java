/*
 * Supplies TradingToolManager by resolving six providers and passing their values, with the held
 * AppDependencies, to createAssetsService. get() resolves the providers in declaration order and
 * delegates to the static provideBalanceManager, whose checkNotNull turns a null result into a
 * NullPointerException. Nothing is memoized, so each get() returns whatever createAssetsService
 * builds from freshly resolved inputs. Whether instances are shared depends on how the providers
 * and the component are scoped.
 */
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
 * Builds TradingToolManager through createAssetsService from six dependencies.
 */
public final class BalanceManagerFactory implements Factory<TradingToolManager> {
    /**
     * Receives the createAssetsService call. Like every field here it is final and is never
     * replaced during the factory's lifetime.
     */
    private final AppDependencies component;

    /**
     * The CoroutineScope is only handed through to createAssetsService; this factory neither
     * launches nor cancels work in it.
     */
    private final Provider<CoroutineScope> coroutineScopeProvider;

    private final Provider<AppPreferences> appPreferencesProvider;

    private final Provider<AssetsRepository> assetsRepositoryProvider;

    private final Provider<AssetAvailabilityChecker> assetAvailabilityCheckerProvider;

    private final Provider<AccountManager> accountManagerProvider;

    private final Provider<TradingConfigManager> tradingConfigManagerProvider;

    /**
     * Stores the providers without resolving them, so creating the dependencies is put off until
     * get().
     */
    public BalanceManagerFactory(AppDependencies component,
                                 Provider<CoroutineScope> coroutineScopeProvider,
                                 Provider<AppPreferences> appPreferencesProvider,
                                 Provider<AssetsRepository> assetsRepositoryProvider,
                                 Provider<AssetAvailabilityChecker> assetAvailabilityCheckerProvider,
                                 Provider<AccountManager> accountManagerProvider,
                                 Provider<TradingConfigManager> tradingConfigManagerProvider) {

        this.component = component;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.appPreferencesProvider = appPreferencesProvider;
        this.assetsRepositoryProvider = assetsRepositoryProvider;
        this.assetAvailabilityCheckerProvider = assetAvailabilityCheckerProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.tradingConfigManagerProvider = tradingConfigManagerProvider;
    }

    /**
     * Mirrors the constructor parameter for parameter, with accountManagerProvider and
     * tradingConfigManagerProvider last, matching the order get() uses.
     */
    public static BalanceManagerFactory create(AppDependencies component,
                                               Provider<CoroutineScope> coroutineScopeProvider,
                                               Provider<AppPreferences> appPreferencesProvider,
                                               Provider<AssetsRepository> assetsRepositoryProvider,
                                               Provider<AssetAvailabilityChecker> assetAvailabilityCheckerProvider,
                                               Provider<AccountManager>  accountManagerProvider,
                                               Provider<TradingConfigManager> tradingConfigManagerProvider) {
        return new BalanceManagerFactory(component, coroutineScopeProvider, appPreferencesProvider,
                assetsRepositoryProvider, assetAvailabilityCheckerProvider, accountManagerProvider, tradingConfigManagerProvider);
    }

    /**
     * Arguments go to createAssetsService by position, so their order here must match its
     * parameter list.
     */
    public static TradingToolManager provideBalanceManager(
            AppDependencies component,
            CoroutineScope coroutineScope,
            AppPreferences appPreferences,
            AssetsRepository assetsRepository,
            AssetAvailabilityChecker assetAvailabilityChecker,
            AccountManager accountManager,
            TradingConfigManager tradingConfigManager) {
        // checkNotNull returns its argument unchanged when it is non-null, so callers get exactly
        // the component's instance.
        return Preconditions.checkNotNull(component.createAssetsService(
                coroutineScope,
                appPreferences,
                assetsRepository,
                assetAvailabilityChecker,
                accountManager,
                tradingConfigManager
        ), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TradingToolManager get() {
        // Each call pulls fresh values from all six providers, so unscoped providers create new
        // dependencies for each TradingToolManager.
        return provideBalanceManager(component, coroutineScopeProvider.get(),
                appPreferencesProvider.get(), assetsRepositoryProvider.get(),
                assetAvailabilityCheckerProvider.get(), accountManagerProvider.get(), tradingConfigManagerProvider.get());
    }
}
