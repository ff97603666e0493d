/*
 * Injects a LogoProvider, a SoftUpdateUseCase and AppAnalytics into an existing
 * SoftUpdateFragmentPresenter via Dagger's MembersInjector contract. The three providers are
 * stored at construction. Each injectMembers call resolves them once, in order, and writes the
 * values through static helpers. Provider and helper names differ from the types and fields they
 * carry.
 */
package com.solritra.broker.modules.trading.update;

import com.solritra.broker.analytics.AppAnalytics;
import com.solritra.broker.modules.splash.LogoProvider;

import dagger.MembersInjector;

public final class SoftUpdateFragmentPresenterInjector
        implements MembersInjector<SoftUpdateFragmentPresenter> {
    private final javax.inject.Provider<LogoProvider> splashRouterProvider;
    private final javax.inject.Provider<SoftUpdateUseCase> tournamentsInteractorProvider;
    private final javax.inject.Provider<AppAnalytics> updateRepositoryProvider;

    public SoftUpdateFragmentPresenterInjector(javax.inject.Provider<LogoProvider> splashRouterProvider, javax.inject.Provider<SoftUpdateUseCase> tournamentsInteractorProvider, javax.inject.Provider<AppAnalytics> updateRepositoryProvider) {
        this.splashRouterProvider = splashRouterProvider;
        this.tournamentsInteractorProvider = tournamentsInteractorProvider;
        this.updateRepositoryProvider = updateRepositoryProvider;
    }

    public static dagger.MembersInjector<SoftUpdateFragmentPresenter> create(javax.inject.Provider<LogoProvider> splashRouterProvider, javax.inject.Provider<SoftUpdateUseCase> tournamentsInteractorProvider, javax.inject.Provider<AppAnalytics> updateRepositoryProvider) {
        return new SoftUpdateFragmentPresenterInjector(splashRouterProvider, tournamentsInteractorProvider, updateRepositoryProvider);
    }

    /**
     * A get that throws stops the sequence, leaving the fields after it at their previous values.
     * A repeat call overwrites all three fields.
     */
    @Override
    public void injectMembers(SoftUpdateFragmentPresenter instance) {
        injectSplashRouter(instance, splashRouterProvider.get());
        injectTournamentsInteractor(instance, tournamentsInteractorProvider.get());
        injectUpdateRepository(instance, updateRepositoryProvider.get());
    }


    /**
     * The LogoProvider value is stored in logoProvider.
     */
    public static void injectSplashRouter(
            SoftUpdateFragmentPresenter instance, LogoProvider splashRouter) {
        instance.logoProvider = splashRouter;
    }

    /**
     * The SoftUpdateUseCase value goes into softUpdateUseCase.
     */
    public static void injectTournamentsInteractor(
            SoftUpdateFragmentPresenter instance, SoftUpdateUseCase tournamentsInteractor) {
        instance.softUpdateUseCase = tournamentsInteractor;
    }

    /**
     * The AppAnalytics value is stored in the field appAnalytics.
     */
    public static void injectUpdateRepository(
            SoftUpdateFragmentPresenter instance, AppAnalytics updateRepository) {
        instance.appAnalytics = updateRepository;
    }
}
