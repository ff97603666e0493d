/*
 * Injects five dependencies into an existing AssetsToolbarViewPresenter through Dagger's
 * MembersInjector contract. Providers are held from construction. injectMembers resolves each
 * provider once per call and passes the value to a static helper that writes one presenter field.
 * Helper and provider names do not match the fields they fill, so follow the field each helper
 * writes when tracing where a dependency is used.
 */
package com.solritra.broker.modules.trading.toolbar.components.assets;

import com.solritra.broker.helpers.TradingConfigManager;
import com.solritra.broker.modules.trading.AssetChangeNotifier;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.AssetManager;
import com.solritra.broker.trading.TimeSlotManager;

import dagger.MembersInjector;

public final class AssetsToolbarViewPresenterInjector
        implements MembersInjector<AssetsToolbarViewPresenter> {
    private final javax.inject.Provider<AccountManager> tradingRepositoryProvider;
    private final javax.inject.Provider<TimeSlotManager> assetStoreProvider;
    private final javax.inject.Provider<TradingConfigManager> preferencesProvider;
    private final javax.inject.Provider<AssetManager> timerHelperProvider;
    private final javax.inject.Provider<AssetChangeNotifier> tradingRouterProvider;

    public AssetsToolbarViewPresenterInjector(javax.inject.Provider<AccountManager> tradingRepositoryProvider, javax.inject.Provider<TimeSlotManager> assetStoreProvider, javax.inject.Provider<TradingConfigManager> preferencesProvider, javax.inject.Provider<AssetManager> timerHelperProvider, javax.inject.Provider<AssetChangeNotifier> tradingRouterProvider) {
        this.tradingRepositoryProvider = tradingRepositoryProvider;
        this.assetStoreProvider = assetStoreProvider;
        this.preferencesProvider = preferencesProvider;
        this.timerHelperProvider = timerHelperProvider;
        this.tradingRouterProvider = tradingRouterProvider;
    }

    public static dagger.MembersInjector<AssetsToolbarViewPresenter> create(javax.inject.Provider<AccountManager> tradingRepositoryProvider, javax.inject.Provider<TimeSlotManager> assetStoreProvider, javax.inject.Provider<TradingConfigManager> preferencesProvider, javax.inject.Provider<AssetManager> timerHelperProvider, javax.inject.Provider<AssetChangeNotifier> tradingRouterProvider) {
        return new AssetsToolbarViewPresenterInjector(tradingRepositoryProvider, assetStoreProvider, preferencesProvider, timerHelperProvider, tradingRouterProvider);
    }

    /**
     * The five get calls run in the order below, and an exception from any of them leaves the
     * later fields unassigned. A repeat call replaces all five fields.
     */
    @Override
    public void injectMembers(AssetsToolbarViewPresenter instance) {
        injectTradingRepository(instance, tradingRepositoryProvider.get());
        injectAssetStore(instance, assetStoreProvider.get());
        injectPreferences(instance, preferencesProvider.get());
        injectTimerHelper(instance, timerHelperProvider.get());
        injectTradingRouter(instance, tradingRouterProvider.get());
    }


    /**
     * The AccountManager value lands in toolbarDependencies.
     */
    public static void injectTradingRepository(
            AssetsToolbarViewPresenter instance, AccountManager tradingRepository) {
        instance.toolbarDependencies = tradingRepository;
    }

    /**
     * The TimeSlotManager value is stored as expirationManager.
     */
    public static void injectAssetStore(
            AssetsToolbarViewPresenter instance, TimeSlotManager assetStore) {
        instance.expirationManager = assetStore;
    }

    /**
     * The TradingConfigManager value is stored as tradingToolConfig.
     */
    public static void injectPreferences(
            AssetsToolbarViewPresenter instance, TradingConfigManager preferences) {
        instance.tradingToolConfig = preferences;
    }

    /**
     * The AssetManager value is stored as tabManager, the field the other toolbar presenters also
     * use for this type.
     */
    public static void injectTimerHelper(
            AssetsToolbarViewPresenter instance, AssetManager timerHelper) {
        instance.tabManager = timerHelper;
    }

    /**
     * The AssetChangeNotifier value is stored as assetsToolbarController.
     */
    public static void injectTradingRouter(
            AssetsToolbarViewPresenter instance, AssetChangeNotifier tradingRouter) {
        instance.assetsToolbarController = tradingRouter;
    }
}
