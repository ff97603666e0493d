package com.solritra.broker.modules.trading.update;

import com.solritra.broker.analytics.AppAnalytics;
import com.solritra.broker.modules.splash.LogoProvider;

import dagger.MembersInjector;

/**
 * The LogoProvider is stored as logoProvider, the SoftUpdateUseCase as softUpdateUseCase, and the
 * AppAnalytics as appAnalytics.
 */
public final class SoftUpdateFragmentPresenterInjector
        implements MembersInjector<SoftUpdateFragmentPresenter> {

    public static void injectSplashRouter(
            SoftUpdateFragmentPresenter instance, LogoProvider splashRouter) {
        instance.logoProvider = splashRouter;
    }

    public static void injectTournamentsInteractor(
            SoftUpdateFragmentPresenter instance, SoftUpdateUseCase tournamentsInteractor) {
        instance.softUpdateUseCase = tournamentsInteractor;
    }

    public static void injectUpdateRepository(
            SoftUpdateFragmentPresenter instance, AppAnalytics updateRepository) {
        instance.appAnalytics = updateRepository;
    }
}
