/*
 * Supplies ToolLoaderRegistry by resolving six providers and passing their values, with the held
 * AppDependencies, to createEdgeService. get() resolves them in field order and hands the values
 * to the static provideTradeController, which the graph can also call directly when it already
 * holds the values. No instance is cached, so repeated get() calls ask each provider and the
 * component again.
 */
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
 * Builds ToolLoaderRegistry through createEdgeService.
 */
public final class TradeControllerFactory implements Factory<ToolLoaderRegistry> {
    /**
     * createEdgeService on this component builds the result.
     */
    private final AppDependencies component;

    /**
     * Yields the ApiService passed first to createEdgeService. If this provider is unscoped, each
     * get() may receive a different ApiService.
     */
    private final Provider<ApiService> apiClientProvider;

    private final Provider<ProfileManager> profileManagerProvider;

    private final Provider<AccountManager> accountManagerProvider;

    private final Provider<TradingConfigManager> tradingConfigManagerProvider;

    private final Provider<ErrorHandler> errorHandlerProvider;

    /**
     * Yields the FeatureToggle, the last argument.
     */
    private final Provider<FeatureToggle> featureToggleProvider;

    /**
     * Stores the providers only; none of them is touched until get().
     */
    public TradeControllerFactory(AppDependencies component,
                                  Provider<ApiService> apiClientProvider,
                                  Provider<ProfileManager> profileManagerProvider,
                                  Provider<AccountManager> accountManagerProvider,
                                  Provider<TradingConfigManager> tradingConfigManagerProvider,
                                  Provider<ErrorHandler> errorHandlerProvider,
                                  Provider<FeatureToggle> featureToggleProvider) {

        this.component = component;
        this.apiClientProvider = apiClientProvider;
        this.profileManagerProvider = profileManagerProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.tradingConfigManagerProvider = tradingConfigManagerProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.featureToggleProvider = featureToggleProvider;
    }

    /**
     * Static twin of the constructor with the same argument order.
     */
    public static TradeControllerFactory create(AppDependencies component,
                                                Provider<ApiService> apiClientProvider,
                                                Provider<ProfileManager> profileManagerProvider,
                                                Provider<AccountManager> accountManagerProvider,
                                                Provider<TradingConfigManager> tradingConfigManagerProvider,
                                                Provider<ErrorHandler> errorHandlerProvider,
                                                Provider<FeatureToggle> featureToggleProvider) {
        return new TradeControllerFactory(component, apiClientProvider, profileManagerProvider,
                accountManagerProvider, tradingConfigManagerProvider, errorHandlerProvider, featureToggleProvider);
    }

    public static ToolLoaderRegistry provideTradeController(
            AppDependencies component,
            ApiService apiClient,
            ProfileManager profileManager,
            AccountManager accountManager,
            TradingConfigManager tradingConfigManager,
            ErrorHandler errorHandler,
            FeatureToggle featureToggle) {
        // The call is positional, so the argument order must match createEdgeService's parameters.
        // A null result throws NullPointerException.
        return Preconditions.checkNotNull(component.createEdgeService(
                apiClient,
                profileManager,
                accountManager,
                tradingConfigManager,
                errorHandler,
                featureToggle
        ), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ToolLoaderRegistry get() {
        // All six providers are resolved left to right before createEdgeService runs; an exception
        // from one stops the remaining resolutions and the component call.
        return provideTradeController(component, apiClientProvider.get(),
                profileManagerProvider.get(), accountManagerProvider.get(),
                tradingConfigManagerProvider.get(), errorHandlerProvider.get(),
                featureToggleProvider.get());
    }
}
