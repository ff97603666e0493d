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
 * rather than private. A field's name does not always match its type. For example, sessionManager
 * holds an ApiService and profileStorage holds an AppAnalytics. Match by type when rewiring.
 */
public final class SignUpFragmentPresenter_MembersInjector implements MembersInjector<SignUpFragmentPresenter> {
  private final Provider<ProfileManager> authRepositoryProvider;
  private final Provider<ApiService> sessionManagerProvider;
  private final Provider<AttributionHelper> preferencesProvider;
  private final Provider<DemoBonusManager> balanceStorageProvider;
  private final Provider<LocaleManager> analyticsProvider;
  private final Provider<ConfigRepository> configRepositoryProvider;
  private final Provider<ConnectionManager> userSessionProvider;
  private final Provider<SignUpParamsBuilder> signUpRequestFactoryProvider;
  private final Provider<InviteConfigLoader> loginStateProvider;
  private final Provider<AppAnalytics> profileStorageProvider;
  private final Provider<PlatformBlockingChecker> platformBlockerProvider;

  public SignUpFragmentPresenter_MembersInjector(Provider<ProfileManager> authRepositoryProvider, Provider<ApiService> sessionManagerProvider, Provider<AttributionHelper> preferencesProvider, Provider<DemoBonusManager> balanceStorageProvider, Provider<LocaleManager> analyticsProvider, Provider<ConfigRepository> configRepositoryProvider, Provider<ConnectionManager> userSessionProvider, Provider<SignUpParamsBuilder> signUpRequestFactoryProvider, Provider<InviteConfigLoader> loginStateProvider, Provider<AppAnalytics> profileStorageProvider, Provider<PlatformBlockingChecker> platformBlockerProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.balanceStorageProvider = balanceStorageProvider;
    this.analyticsProvider = analyticsProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.userSessionProvider = userSessionProvider;
    this.signUpRequestFactoryProvider = signUpRequestFactoryProvider;
    this.loginStateProvider = loginStateProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.platformBlockerProvider = platformBlockerProvider;
  }

  public static MembersInjector<SignUpFragmentPresenter> create(Provider<ProfileManager> authRepositoryProvider, Provider<ApiService> sessionManagerProvider, Provider<AttributionHelper> preferencesProvider, Provider<DemoBonusManager> balanceStorageProvider, Provider<LocaleManager> analyticsProvider, Provider<ConfigRepository> configRepositoryProvider, Provider<ConnectionManager> userSessionProvider, Provider<SignUpParamsBuilder> signUpRequestFactoryProvider, Provider<InviteConfigLoader> loginStateProvider, Provider<AppAnalytics> profileStorageProvider, Provider<PlatformBlockingChecker> platformBlockerProvider) {
    return new SignUpFragmentPresenter_MembersInjector(authRepositoryProvider, sessionManagerProvider, preferencesProvider, balanceStorageProvider, analyticsProvider, configRepositoryProvider, userSessionProvider, signUpRequestFactoryProvider, loginStateProvider, profileStorageProvider, platformBlockerProvider);
  }

  @Override
  public void injectMembers(SignUpFragmentPresenter instance) {
    injectAuthRepository(instance, authRepositoryProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectBalanceStorage(instance, balanceStorageProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectConfigRepository(instance, configRepositoryProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectSignUpRequestFactory(instance, signUpRequestFactoryProvider.get());
    injectLoginState(instance, loginStateProvider.get());
    injectProfileStorage(instance, profileStorageProvider.get());
    injectPlatformBlocker(instance, platformBlockerProvider.get());
  }


    /**
     * Unlike the other fields, authRepository is used for both register and authWithFacebook
     * calls.
     */
    public static void injectAuthRepository(
            SignUpFragmentPresenter instance, ProfileManager authRepository) {
        instance.authRepository = authRepository;
    }

    public static void injectSessionManager(
            SignUpFragmentPresenter instance, ApiService sessionManager) {
        instance.sessionManager = sessionManager;
    }

    public static void injectPreferences(
            SignUpFragmentPresenter instance, AttributionHelper preferences) {
        instance.preferences = preferences;
    }

    public static void injectBalanceStorage(
            SignUpFragmentPresenter instance, DemoBonusManager balanceStorage) {
        instance.balanceStorage = balanceStorage;
    }

    public static void injectAnalytics(
            SignUpFragmentPresenter instance, LocaleManager analytics) {
        instance.analytics = analytics;
    }

    public static void injectConfigRepository(
            SignUpFragmentPresenter instance, ConfigRepository configRepository) {
        instance.configRepository = configRepository;
    }

    public static void injectUserSession(
            SignUpFragmentPresenter instance, ConnectionManager userSession) {
        instance.userSession = userSession;
    }

    public static void injectSignUpRequestFactory(
            SignUpFragmentPresenter instance, SignUpParamsBuilder signUpRequestFactory) {
        instance.signUpRequestFactory = signUpRequestFactory;
    }

    public static void injectLoginState(
            SignUpFragmentPresenter instance, InviteConfigLoader loginState) {
        instance.loginState = loginState;
    }

    public static void injectProfileStorage(
            SignUpFragmentPresenter instance, AppAnalytics profileStorage) {
        instance.profileStorage = profileStorage;
    }

    public static void injectPlatformBlocker(
            SignUpFragmentPresenter instance, PlatformBlockingChecker platformBlocker) {
        instance.platformBlocker = platformBlocker;
    }
}
