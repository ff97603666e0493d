/*
 * Fills the seven protected fields of a SignInFragmentPresenter: the profile, demo bonus and
 * connection managers, the logo provider, analytics, the request factory and the invite config
 * loader. The injector holds one provider for each, and injectMembers takes one value from each
 * provider in a fixed order and writes it through the matching static setter. These are the fields
 * that routeUser, onTakeView and the two sign-in methods read, and they stay null until
 * injectMembers has run on the instance. create and the constructor take the providers in the same
 * order.
 */
package com.solritra.broker.modules.signin;

import com.solritra.broker.analytics.AppAnalytics;
import com.solritra.broker.experiment.InviteConfigLoader;
import com.solritra.broker.modules.splash.LogoProvider;
import com.solritra.broker.net.ConnectionManager;
import com.solritra.broker.trading.DemoBonusManager;
import com.solritra.broker.trading.ProfileManager;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * One static setter for each injected field of SignInFragmentPresenter. The setters write the
 * fields directly, so those fields must stay visible to this package.
 */
public final class SignInFragmentPresenter_MembersInjector implements MembersInjector<SignInFragmentPresenter> {
  /**
   * Providers are kept for the injector's lifetime and queried only inside injectMembers, so
   * nothing is built while the injector is created.
   */
  private final Provider<ProfileManager> profileManagerProvider;
  private final Provider<DemoBonusManager> demoBonusManagerProvider;
  private final Provider<ConnectionManager> connectionManagerProvider;
  private final Provider<LogoProvider> logoProviderProvider;
  private final Provider<AppAnalytics> analyticsProvider;
  private final Provider<SignInRequestFactory> signInRequestFactoryProvider;
  private final Provider<InviteConfigLoader> inviteConfigLoaderProvider;

  /**
   * Each parameter has a distinct type, so passing providers in the wrong order fails to compile
   * instead of filling the wrong field.
   */
  public SignInFragmentPresenter_MembersInjector(Provider<ProfileManager> profileManagerProvider, Provider<DemoBonusManager> demoBonusManagerProvider, Provider<ConnectionManager> connectionManagerProvider, Provider<LogoProvider> logoProviderProvider, Provider<AppAnalytics> analyticsProvider, Provider<SignInRequestFactory> signInRequestFactoryProvider, Provider<InviteConfigLoader> inviteConfigLoaderProvider) {
    this.profileManagerProvider = profileManagerProvider;
    this.demoBonusManagerProvider = demoBonusManagerProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.logoProviderProvider = logoProviderProvider;
    this.analyticsProvider = analyticsProvider;
    this.signInRequestFactoryProvider = signInRequestFactoryProvider;
    this.inviteConfigLoaderProvider = inviteConfigLoaderProvider;
  }

  /**
   * Same as the constructor; it gives callers a factory method returning the MembersInjector
   * interface.
   */
  public static MembersInjector<SignInFragmentPresenter> create(Provider<ProfileManager> profileManagerProvider, Provider<DemoBonusManager> demoBonusManagerProvider, Provider<ConnectionManager> connectionManagerProvider, Provider<LogoProvider> logoProviderProvider, Provider<AppAnalytics> analyticsProvider, Provider<SignInRequestFactory> signInRequestFactoryProvider, Provider<InviteConfigLoader> inviteConfigLoaderProvider) {
    return new SignInFragmentPresenter_MembersInjector(profileManagerProvider, demoBonusManagerProvider, connectionManagerProvider, logoProviderProvider, analyticsProvider, signInRequestFactoryProvider, inviteConfigLoaderProvider);
  }

  @Override
  public void injectMembers(SignInFragmentPresenter instance) {
    // Fields are filled in this order, one get() per provider per call. If a provider throws, the
    // fields after it keep their old values, which are null on a new presenter.
    injectProfileManager(instance, profileManagerProvider.get());
    injectDemoBonusManager(instance, demoBonusManagerProvider.get());
    injectConnectionManager(instance, connectionManagerProvider.get());
    injectLogoProvider(instance, logoProviderProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectSignInRequestFactory(instance, signInRequestFactoryProvider.get());
    injectInviteConfigLoader(instance, inviteConfigLoaderProvider.get());
  }

  /**
   * Writes the field directly without a null check, so passing null leaves the presenter without
   * that dependency.
   */
  public static void injectProfileManager(
      SignInFragmentPresenter instance, ProfileManager profileManager) {
    instance.profileManager = profileManager;
  }

  public static void injectDemoBonusManager(
      SignInFragmentPresenter instance, DemoBonusManager demoBonusManager) {
    instance.demoBonusManager = demoBonusManager;
  }

  public static void injectConnectionManager(
      SignInFragmentPresenter instance, ConnectionManager connectionManager) {
    instance.connectionManager = connectionManager;
  }

  public static void injectLogoProvider(
      SignInFragmentPresenter instance, LogoProvider logoProvider) {
    instance.logoProvider = logoProvider;
  }

  public static void injectAnalytics(
      SignInFragmentPresenter instance, AppAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectSignInRequestFactory(
      SignInFragmentPresenter instance, SignInRequestFactory signInRequestFactory) {
    instance.signInRequestFactory = signInRequestFactory;
  }

  public static void injectInviteConfigLoader(
      SignInFragmentPresenter instance, InviteConfigLoader inviteConfigLoader) {
    instance.inviteConfigLoader = inviteConfigLoader;
  }
}
