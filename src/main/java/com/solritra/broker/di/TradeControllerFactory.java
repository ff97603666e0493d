package com.solritra.broker.di;

import com.solritra.broker.deals.cache.ToolLoaderRegistry;
import com.solritra.broker.helpers.ErrorHandler;
import com.solritra.broker.helpers.TradingConfigManager;
import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.options.FeatureToggle;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.ProfileManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds ToolLoaderRegistry through createEdgeService. The providers pair by type, not by name:
 * tradeProviderProvider holds ProfileManager, timeSourceProvider holds AccountManager,
 * errorReporterProvider holds TradingConfigManager, resourceHelperProvider holds ErrorHandler and
 * chartSettingsProvider holds FeatureToggle.
 */
public final class TradeControllerFactory implements Factory<ToolLoaderRegistry> {
    private final AppDependencies component;

    private final Provider<ApiService> apiClientProvider;

    private final Provider<ProfileManager> tradeProviderProvider;

    private final Provider<AccountManager> timeSourceProvider;

    private final Provider<TradingConfigManager> errorReporterProvider;

    private final Provider<ErrorHandler> resourceHelperProvider;

    private final Provider<FeatureToggle> chartSettingsProvider;

    public TradeControllerFactory(AppDependencies component,
                                  Provider<ApiService> apiClientProvider,
                                  Provider<ProfileManager> tradeProviderProvider,
                                  Provider<AccountManager> timeSourceProvider,
                                  Provider<TradingConfigManager> errorReporterProvider,
                                  Provider<ErrorHandler> resourceHelperProvider,
                                  Provider<FeatureToggle> chartSettingsProvider) {

        this.component = component;
        this.apiClientProvider = apiClientProvider;
        this.tradeProviderProvider = tradeProviderProvider;
        this.timeSourceProvider = timeSourceProvider;
        this.errorReporterProvider = errorReporterProvider;
        this.resourceHelperProvider = resourceHelperProvider;
        this.chartSettingsProvider = chartSettingsProvider;
    }

    public static TradeControllerFactory create(AppDependencies component,
                                                Provider<ApiService> apiClientProvider,
                                                Provider<ProfileManager> tradeProviderProvider,
                                                Provider<AccountManager> timeSourceProvider,
                                                Provider<TradingConfigManager> errorReporterProvider,
                                                Provider<ErrorHandler> resourceHelperProvider,
                                                Provider<FeatureToggle> chartSettingsProvider) {
        return new TradeControllerFactory(component, apiClientProvider, tradeProviderProvider,
                timeSourceProvider, errorReporterProvider, resourceHelperProvider, chartSettingsProvider);
    }

    public static ToolLoaderRegistry provideTradeController(
            AppDependencies component,
            ApiService apiClient,
            ProfileManager tradeProvider,
            AccountManager timeSource,
            TradingConfigManager errorReporter,
            ErrorHandler resourceHelper,
            FeatureToggle chartSettingsProvider) {
        // The call is positional, so the argument order must match createEdgeService's parameters.
        // The parameter named chartSettingsProvider is a FeatureToggle instance, not a Provider. A
        // null result throws NullPointerException.
        return Preconditions.checkNotNull(component.createEdgeService(
                apiClient,
                tradeProvider,
                timeSource,
                errorReporter,
                resourceHelper,
                chartSettingsProvider
        ), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ToolLoaderRegistry get() {
        // All six providers are resolved on each get(), left to right. Nothing is cached between
        // calls.
        return provideTradeController(component, apiClientProvider.get(),
                tradeProviderProvider.get(), timeSourceProvider.get(),
                errorReporterProvider.get(), resourceHelperProvider.get(),
                chartSettingsProvider.get());
    }
}
