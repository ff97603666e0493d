package com.solritra.broker.di;

import com.solritra.broker.deeplink.LinkRouter;
import com.solritra.broker.h.tracking.PushRouter;
import com.solritra.broker.helpers.TradingConfigManager;
import com.solritra.broker.modules.cashier.CashierNavigator2;
import com.solritra.broker.modules.trading.FragmentRouter;
import com.solritra.broker.modules.trading.toolbar.ToolbarMenuController;
import com.solritra.broker.modules.v2.trading.fullscreen.FullscreenNavigator;
import com.solritra.broker.tournaments.TournamentDetailsLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a LinkRouter through createTradingPresenter from seven dependencies. The provider fields
 * pair by type, not by name: tradingStateProvider holds FragmentRouter, chartDataProvider holds
 * TournamentDetailsLoader, errorReporterProvider holds TradingConfigManager and historyProvider
 * holds PushRouter.
 */
public final class OrderManagerFactory implements Factory<LinkRouter> {
    private final AppDependencies component;

    private final Provider<FullscreenNavigator> fullscreenProvider;

    private final Provider<CashierNavigator2> cashierProvider;

    private final Provider<FragmentRouter> tradingStateProvider;

    private final Provider<TournamentDetailsLoader> chartDataProvider;

    private final Provider<TradingConfigManager> errorReporterProvider;

    private final Provider<ToolbarMenuController> toolbarProvider;

    private final Provider<PushRouter> historyProvider;

    public OrderManagerFactory(AppDependencies component,
                               Provider<FullscreenNavigator> fullscreenProvider,
                               Provider<CashierNavigator2> cashierProvider,
                               Provider<FragmentRouter> tradingStateProvider,
                               Provider<TournamentDetailsLoader> chartDataProvider,
                               Provider<TradingConfigManager> errorReporterProvider,
                               Provider<ToolbarMenuController> toolbarProvider,
                               Provider<PushRouter> historyProvider) {
        this.component = component;
        this.fullscreenProvider = fullscreenProvider;
        this.cashierProvider = cashierProvider;
        this.tradingStateProvider = tradingStateProvider;
        this.chartDataProvider = chartDataProvider;
        this.errorReporterProvider = errorReporterProvider;
        this.toolbarProvider = toolbarProvider;
        this.historyProvider = historyProvider;
    }

    public static OrderManagerFactory create(AppDependencies component,
                                             Provider<FullscreenNavigator> fullscreenProvider,
                                             Provider<CashierNavigator2> cashierProvider,
                                             Provider<FragmentRouter> tradingStateProvider,
                                             Provider<TournamentDetailsLoader> chartDataProvider,
                                             Provider<TradingConfigManager> errorReporterProvider,
                                             Provider<ToolbarMenuController> toolbarProvider,
                                             Provider<PushRouter> historyProvider) {
        return new OrderManagerFactory(component, fullscreenProvider, cashierProvider,
                tradingStateProvider, chartDataProvider, errorReporterProvider, toolbarProvider,
                historyProvider);
    }

    /**
     * The static form lets a caller pass instances it has already resolved. The call into
     * createTradingPresenter is positional, so the argument order must follow its parameter list.
     */
    public static LinkRouter provideOrderManager(
            AppDependencies component,
            FullscreenNavigator fullscreenNavigator,
            CashierNavigator2 cashierNavigator,
            FragmentRouter fragmentRouter,
            TournamentDetailsLoader tournamentDetailsLoader,
            TradingConfigManager tradingConfigManager,
            ToolbarMenuController toolbarMenuController,
            PushRouter pushRouter) {
        // A null result throws NullPointerException here instead of being injected.
        return Preconditions.checkNotNull(component.createTradingPresenter(
                fullscreenNavigator,
                cashierNavigator,
                fragmentRouter,
                tournamentDetailsLoader,
                tradingConfigManager,
                toolbarMenuController,
                pushRouter
        ), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LinkRouter get() {
        // All seven providers are resolved on every get(), left to right as written, before
        // createTradingPresenter runs. If one throws, the providers after it are not resolved.
        return provideOrderManager(component, fullscreenProvider.get(), cashierProvider.get(), tradingStateProvider.get(), chartDataProvider.get(), errorReporterProvider.get(), toolbarProvider.get(), historyProvider.get());
    }
}
