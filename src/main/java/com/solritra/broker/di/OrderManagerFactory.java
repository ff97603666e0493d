/*
 * Supplies a LinkRouter by resolving seven providers and forwarding their values, with the held
 * AppDependencies, to createTradingPresenter. get() resolves every provider in field order and
 * calls the static provideOrderManager. That method wraps the result in checkNotNull, so a null
 * LinkRouter becomes a NullPointerException with the fixed message. Nothing is cached, so each
 * get() builds its inputs and result anew unless the providers or the component reuse instances.
 */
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
 * Builds a LinkRouter through createTradingPresenter from seven dependencies.
 */
public final class OrderManagerFactory implements Factory<LinkRouter> {
    /**
     * createTradingPresenter on this component builds the LinkRouter; this class only gathers the
     * arguments.
     */
    private final AppDependencies component;

    /**
     * Yields the FullscreenNavigator, which is passed first.
     */
    private final Provider<FullscreenNavigator> fullscreenProvider;

    private final Provider<CashierNavigator2> cashierProvider;

    private final Provider<FragmentRouter> fragmentRouterProvider;

    private final Provider<TournamentDetailsLoader> tournamentDetailsLoaderProvider;

    private final Provider<TradingConfigManager> tradingConfigManagerProvider;

    /**
     * Yields the ToolbarMenuController, passed sixth, after the TradingConfigManager.
     */
    private final Provider<ToolbarMenuController> toolbarProvider;

    /**
     * Yields the PushRouter, the last argument to createTradingPresenter.
     */
    private final Provider<PushRouter> pushRouterProvider;

    /**
     * Only stores the providers and resolves none of them here, so a failing provider shows up
     * later, in get().
     */
    public OrderManagerFactory(AppDependencies component,
                               Provider<FullscreenNavigator> fullscreenProvider,
                               Provider<CashierNavigator2> cashierProvider,
                               Provider<FragmentRouter> fragmentRouterProvider,
                               Provider<TournamentDetailsLoader> tournamentDetailsLoaderProvider,
                               Provider<TradingConfigManager> tradingConfigManagerProvider,
                               Provider<ToolbarMenuController> toolbarProvider,
                               Provider<PushRouter> pushRouterProvider) {
        this.component = component;
        this.fullscreenProvider = fullscreenProvider;
        this.cashierProvider = cashierProvider;
        this.fragmentRouterProvider = fragmentRouterProvider;
        this.tournamentDetailsLoaderProvider = tournamentDetailsLoaderProvider;
        this.tradingConfigManagerProvider = tradingConfigManagerProvider;
        this.toolbarProvider = toolbarProvider;
        this.pushRouterProvider = pushRouterProvider;
    }

    /**
     * Takes the same arguments in the same order as the constructor and adds no validation.
     */
    public static OrderManagerFactory create(AppDependencies component,
                                             Provider<FullscreenNavigator> fullscreenProvider,
                                             Provider<CashierNavigator2> cashierProvider,
                                             Provider<FragmentRouter> fragmentRouterProvider,
                                             Provider<TournamentDetailsLoader> tournamentDetailsLoaderProvider,
                                             Provider<TradingConfigManager> tradingConfigManagerProvider,
                                             Provider<ToolbarMenuController> toolbarProvider,
                                             Provider<PushRouter> pushRouterProvider) {
        return new OrderManagerFactory(component, fullscreenProvider, cashierProvider,
                fragmentRouterProvider, tournamentDetailsLoaderProvider, tradingConfigManagerProvider, toolbarProvider,
                pushRouterProvider);
    }

    /**
     * Forwards its seven values unchanged and in the same order to createTradingPresenter. If
     * either method's parameter list changes, keep the two in the same order.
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
        // Providers are dereferenced left to right before the component is called, so an exception
        // from any provider keeps createTradingPresenter from running.
        return provideOrderManager(component, fullscreenProvider.get(), cashierProvider.get(), fragmentRouterProvider.get(), tournamentDetailsLoaderProvider.get(), tradingConfigManagerProvider.get(), toolbarProvider.get(), pushRouterProvider.get());
    }
}
