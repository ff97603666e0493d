/*
 * Fills nine fields of a SplashScreenActivityPresenter from Dagger providers. The constructor and
 * create both only store one Provider per dependency. injectMembers then calls get on each
 * provider in a fixed order and hands each result to a static setter of the same name pattern,
 * which assigns the presenter's field directly. The setters are public and static, so any one of
 * them can also be called alone. The only state kept is the nine providers, so one injector can
 * fill many presenters in turn.
 */
package com.solritra.broker.modules.splash;

import com.solritra.broker.errors.AppInitializer;
import com.solritra.broker.modules.common.AppPreferences;
import com.solritra.broker.net.ConnectionManager;
import com.solritra.broker.analytics.AppAnalytics;
import com.solritra.broker.experiment.ExperimentRegistry;
import com.solritra.broker.trading.ProfileManager;
import com.solritra.broker.deeplink.LinkObserver;
import com.solritra.broker.ui.NotificationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector, so it sets fields on a presenter that already exists rather
 * than constructing one.
 */
public final class SplashScreenActivityPresenterInjector implements MembersInjector<SplashScreenActivityPresenter> {
  /**
   * The providers are stored, not their values, so get is called afresh on every injectMembers
   * call, and what a presenter receives depends on each provider's own scoping.
   */
  private final Provider<AppInitializer> coreProvider;
  private final Provider<ProfileManager> authManagerProvider;
  private final Provider<ConnectionManager> connectionManagerProvider;
  private final Provider<AppPreferences> commonPreferencesHelperProvider;
  private final Provider<NotificationHelper> solritraNotificationManagerProvider;
  private final Provider<LinkObserver> linkObserverProvider;
  private final Provider<LogoProvider> logoProviderProvider;
  private final Provider<AppAnalytics> appAnalyticsProvider;
  private final Provider<ExperimentRegistry> abTestControllerProvider;

  public SplashScreenActivityPresenterInjector(Provider<AppInitializer> coreProvider, Provider<ProfileManager> authManagerProvider, Provider<ConnectionManager> connectionManagerProvider, Provider<AppPreferences> commonPreferencesHelperProvider, Provider<NotificationHelper> solritraNotificationManagerProvider, Provider<LinkObserver> linkObserverProvider, Provider<LogoProvider> logoProviderProvider, Provider<AppAnalytics> appAnalyticsProvider, Provider<ExperimentRegistry> abTestControllerProvider) {
    this.coreProvider = coreProvider;
    this.authManagerProvider = authManagerProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.commonPreferencesHelperProvider = commonPreferencesHelperProvider;
    this.solritraNotificationManagerProvider = solritraNotificationManagerProvider;
    this.linkObserverProvider = linkObserverProvider;
    this.logoProviderProvider = logoProviderProvider;
    this.appAnalyticsProvider = appAnalyticsProvider;
    this.abTestControllerProvider = abTestControllerProvider;
  }

  /**
   * Returns a new injector typed as the interface; each argument is passed to the constructor in
   * the same position.
   */
  public static MembersInjector<SplashScreenActivityPresenter> create(Provider<AppInitializer> coreProvider, Provider<ProfileManager> authManagerProvider, Provider<ConnectionManager> connectionManagerProvider, Provider<AppPreferences> commonPreferencesHelperProvider, Provider<NotificationHelper> solritraNotificationManagerProvider, Provider<LinkObserver> linkObserverProvider, Provider<LogoProvider> logoProviderProvider, Provider<AppAnalytics> appAnalyticsProvider, Provider<ExperimentRegistry> abTestControllerProvider) {
    return new SplashScreenActivityPresenterInjector(coreProvider, authManagerProvider, connectionManagerProvider, commonPreferencesHelperProvider, solritraNotificationManagerProvider, linkObserverProvider, logoProviderProvider, appAnalyticsProvider, abTestControllerProvider);
  }

  @Override
  public void injectMembers(SplashScreenActivityPresenter instance) {
    // Each get runs right before its setter, so if a provider throws, the fields set earlier stay
    // set and the later ones keep their old values.
    injectCore(instance, coreProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectConnectionManager(instance, connectionManagerProvider.get());
    // This setter writes the field commonPreferencesHelper, and its provider supplies
    // AppPreferences, so the setter, field and type names all differ.
    injectCommonPreferences(instance, commonPreferencesHelperProvider.get());
    injectSolritraNotificationManager(instance, solritraNotificationManagerProvider.get());
    injectLinkObserver(instance, linkObserverProvider.get());
    injectLogoProvider(instance, logoProviderProvider.get());
    injectAppAnalytics(instance, appAnalyticsProvider.get());
    injectAbTestController(instance, abTestControllerProvider.get());
  }

  /**
   * Assigns without any check, so a null argument leaves the field null; the field cannot be
   * private, because this class writes it directly.
   */
  public static void injectCore(SplashScreenActivityPresenter instance, AppInitializer core) {
    instance.core = core;
  }

  /**
   * Sets `authManager`.
   */
  public static void injectAuthManager(SplashScreenActivityPresenter instance,
      ProfileManager authManager) {
    instance.authManager = authManager;
  }

  /**
   * Sets `connectionManager`.
   */
  public static void injectConnectionManager(SplashScreenActivityPresenter instance,
      ConnectionManager connectionManager) {
    instance.connectionManager = connectionManager;
  }

  public static void injectCommonPreferences(SplashScreenActivityPresenter instance,
      AppPreferences commonPreferencesHelper) {
    instance.commonPreferencesHelper = commonPreferencesHelper;
  }

  /**
   * Sets `solritraNotificationManager`.
   */
  public static void injectSolritraNotificationManager(SplashScreenActivityPresenter instance,
      NotificationHelper solritraNotificationManager) {
    instance.solritraNotificationManager = solritraNotificationManager;
  }

  /**
   * Sets `linkObserver`.
   */
  public static void injectLinkObserver(SplashScreenActivityPresenter instance,
      LinkObserver linkObserver) {
    instance.linkObserver = linkObserver;
  }

  /**
   * Sets `logoProvider`.
   */
  public static void injectLogoProvider(SplashScreenActivityPresenter instance,
      LogoProvider logoProvider) {
    instance.logoProvider = logoProvider;
  }

  /**
   * Like the other setters, this can be called alone to set only this field without touching the
   * others.
   */
  public static void injectAppAnalytics(SplashScreenActivityPresenter instance,
      AppAnalytics appAnalytics) {
    instance.appAnalytics = appAnalytics;
  }

  public static void injectAbTestController(SplashScreenActivityPresenter instance,
      ExperimentRegistry abTestController) {
    // The abTestController field receives an ExperimentRegistry.
    instance.abTestController = abTestController;
  }
}
