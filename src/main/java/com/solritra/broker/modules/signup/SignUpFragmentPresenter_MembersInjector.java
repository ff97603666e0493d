/*
 * Fills every dependency field of SignUpFragmentPresenter. It holds one provider per field, and
 * injectMembers asks each provider for a value and passes it to the matching static setter, which
 * writes straight into the presenter. The setters run in a fixed order, but none reads another
 * field, so the order carries no dependency between them. Code that reads configRepository or
 * analytics, as the presenter's onCreate does, needs this injection to have run first.
 */
package com.solritra.broker.modules.signup;

import com.solritra.broker.analytics.AppAnalytics;
import com.solritra.broker.experiment.InviteConfigLoader;
import com.solritra.broker.helpers.AttributionHelper;
import com.solritra.broker.helpers.LocaleManager;
import com.solritra.broker.modules.platformblocking.PlatformBlockingChecker;
import com.solritra.broker.net.ConnectionManager;
import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.trading.ConfigRepository;
import com.solritra.broker.trading.DemoBonusManager;
import com.solritra.broker.trading.ProfileManager;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Each static method sets one presenter field directly, which is why those fields are protected
 * rather than private.
 */
public final class SignUpFragmentPresenter_MembersInjector implements MembersInjector<SignUpFragmentPresenter> {
  /**
   * Providers, not instances, are kept so that a value is fetched on each injectMembers call;
   * whether it is shared across presenters depends on the provider's scope.
   */
  private final Provider<ProfileManager> profileManagerProvider;
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<AttributionHelper> attributionHelperProvider;
  private final Provider<DemoBonusManager> demoBonusManagerProvider;
  private final Provider<LocaleManager> localeManagerProvider;
  private final Provider<ConfigRepository> configRepositoryProvider;
  private final Provider<ConnectionManager> connectionManagerProvider;
  private final Provider<SignUpParamsBuilder> signUpParamsBuilderProvider;
  private final Provider<InviteConfigLoader> inviteConfigLoaderProvider;
  private final Provider<AppAnalytics> analyticsProvider;
  private final Provider<PlatformBlockingChecker> platformBlockerProvider;

  /**
   * Parameter order must match create's argument list; each provider has a distinct type, so a
   * swapped pair fails to compile.
   */
  public SignUpFragmentPresenter_MembersInjector(Provider<ProfileManager> profileManagerProvider, Provider<ApiService> apiServiceProvider, Provider<AttributionHelper> attributionHelperProvider, Provider<DemoBonusManager> demoBonusManagerProvider, Provider<LocaleManager> localeManagerProvider, Provider<ConfigRepository> configRepositoryProvider, Provider<ConnectionManager> connectionManagerProvider, Provider<SignUpParamsBuilder> signUpParamsBuilderProvider, Provider<InviteConfigLoader> inviteConfigLoaderProvider, Provider<AppAnalytics> analyticsProvider, Provider<PlatformBlockingChecker> platformBlockerProvider) {
    this.profileManagerProvider = profileManagerProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.attributionHelperProvider = attributionHelperProvider;
    this.demoBonusManagerProvider = demoBonusManagerProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.signUpParamsBuilderProvider = signUpParamsBuilderProvider;
    this.inviteConfigLoaderProvider = inviteConfigLoaderProvider;
    this.analyticsProvider = analyticsProvider;
    this.platformBlockerProvider = platformBlockerProvider;
  }

  /**
   * Static factory that does the same as the constructor but returns the interface type.
   */
  public static MembersInjector<SignUpFragmentPresenter> create(Provider<ProfileManager> profileManagerProvider, Provider<ApiService> apiServiceProvider, Provider<AttributionHelper> attributionHelperProvider, Provider<DemoBonusManager> demoBonusManagerProvider, Provider<LocaleManager> localeManagerProvider, Provider<ConfigRepository> configRepositoryProvider, Provider<ConnectionManager> connectionManagerProvider, Provider<SignUpParamsBuilder> signUpParamsBuilderProvider, Provider<InviteConfigLoader> inviteConfigLoaderProvider, Provider<AppAnalytics> analyticsProvider, Provider<PlatformBlockingChecker> platformBlockerProvider) {
    return new SignUpFragmentPresenter_MembersInjector(profileManagerProvider, apiServiceProvider, attributionHelperProvider, demoBonusManagerProvider, localeManagerProvider, configRepositoryProvider, connectionManagerProvider, signUpParamsBuilderProvider, inviteConfigLoaderProvider, analyticsProvider, platformBlockerProvider);
  }

  @Override
  public void injectMembers(SignUpFragmentPresenter instance) {
    // Each get() runs once per injection. If any provider throws, the fields after it stay unset.
    injectProfileManager(instance, profileManagerProvider.get());
    injectApiService(instance, apiServiceProvider.get());
    injectAttributionHelper(instance, attributionHelperProvider.get());
    injectDemoBonusManager(instance, demoBonusManagerProvider.get());
    injectLocaleManager(instance, localeManagerProvider.get());
    injectConfigRepository(instance, configRepositoryProvider.get());
    injectConnectionManager(instance, connectionManagerProvider.get());
    injectSignUpParamsBuilder(instance, signUpParamsBuilderProvider.get());
    injectInviteConfigLoader(instance, inviteConfigLoaderProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    // platformBlocker must be set before the presenter's signUp runs, because every tap checks it
    // first.
    injectPlatformBlocker(instance, platformBlockerProvider.get());
  }


    /**
     * Unlike the other fields, profileManager is used for both register and authWithFacebook
     * calls.
     */
    public static void injectProfileManager(
            SignUpFragmentPresenter instance, ProfileManager profileManager) {
        // A plain write with no null check; a null here surfaces only when the presenter first
        // uses the field.
        instance.profileManager = profileManager;
    }

    public static void injectApiService(
            SignUpFragmentPresenter instance, ApiService apiService) {
        // Each setter is public and static, so it can fill one field without building the whole
        // injector.
        instance.apiService = apiService;
    }

    public static void injectAttributionHelper(
            SignUpFragmentPresenter instance, AttributionHelper attributionHelper) {
        instance.attributionHelper = attributionHelper;
    }

    public static void injectDemoBonusManager(
            SignUpFragmentPresenter instance, DemoBonusManager demoBonusManager) {
        // demoBonusManager receives the new profile's demo balance once sign-up succeeds.
        instance.demoBonusManager = demoBonusManager;
    }

    public static void injectLocaleManager(
            SignUpFragmentPresenter instance, LocaleManager localeManager) {
        instance.localeManager = localeManager;
    }

    public static void injectConfigRepository(
            SignUpFragmentPresenter instance, ConfigRepository configRepository) {
        // configRepository must be set before the presenter builds its currency list, because that
        // loop reads it.
        instance.configRepository = configRepository;
    }

    public static void injectConnectionManager(
            SignUpFragmentPresenter instance, ConnectionManager connectionManager) {
        // connectionManager is used only on sign-up success, where the disconnect-pending flag is
        // set.
        instance.connectionManager = connectionManager;
    }

    public static void injectSignUpParamsBuilder(
            SignUpFragmentPresenter instance, SignUpParamsBuilder signUpParamsBuilder) {
        instance.signUpParamsBuilder = signUpParamsBuilder;
    }

    public static void injectInviteConfigLoader(
            SignUpFragmentPresenter instance, InviteConfigLoader inviteConfigLoader) {
        // inviteConfigLoader picks between notifications and splash in updateLoginState, so
        // injecting a different one changes that routing.
        instance.inviteConfigLoader = inviteConfigLoader;
    }

    public static void injectAnalytics(
            SignUpFragmentPresenter instance, AppAnalytics analytics) {
        // analytics is used both at creation, for the bundle event, and after a successful
        // sign-up.
        instance.analytics = analytics;
    }

    public static void injectPlatformBlocker(
            SignUpFragmentPresenter instance, PlatformBlockingChecker platformBlocker) {
        instance.platformBlocker = platformBlocker;
    }
}
