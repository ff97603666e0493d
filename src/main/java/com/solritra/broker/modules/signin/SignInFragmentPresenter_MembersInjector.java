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
 * fields directly, so those fields must stay visible to this package. The names do not always
 * match: injectBalanceStore sets demoBalanceStore.
 */
public final class SignInFragmentPresenter_MembersInjector implements MembersInjector<SignInFragmentPresenter> {
  private final Provider<ProfileManager> authServiceProvider;
  private final Provider<DemoBonusManager> balanceStoreProvider;
  private final Provider<ConnectionManager> demoModeStoreProvider;
  private final Provider<LogoProvider> splashConfigProvider;
  private final Provider<AppAnalytics> analyticsProvider;
  private final Provider<SignInRequestFactory> requestParamsFactoryProvider;
  private final Provider<InviteConfigLoader> authStateProvider;

  public SignInFragmentPresenter_MembersInjector(Provider<ProfileManager> authServiceProvider, Provider<DemoBonusManager> balanceStoreProvider, Provider<ConnectionManager> demoModeStoreProvider, Provider<LogoProvider> splashConfigProvider, Provider<AppAnalytics> analyticsProvider, Provider<SignInRequestFactory> requestParamsFactoryProvider, Provider<InviteConfigLoader> authStateProvider) {
    this.authServiceProvider = authServiceProvider;
    this.balanceStoreProvider = balanceStoreProvider;
    this.demoModeStoreProvider = demoModeStoreProvider;
    this.splashConfigProvider = splashConfigProvider;
    this.analyticsProvider = analyticsProvider;
    this.requestParamsFactoryProvider = requestParamsFactoryProvider;
    this.authStateProvider = authStateProvider;
  }

  public static MembersInjector<SignInFragmentPresenter> create(Provider<ProfileManager> authServiceProvider, Provider<DemoBonusManager> balanceStoreProvider, Provider<ConnectionManager> demoModeStoreProvider, Provider<LogoProvider> splashConfigProvider, Provider<AppAnalytics> analyticsProvider, Provider<SignInRequestFactory> requestParamsFactoryProvider, Provider<InviteConfigLoader> authStateProvider) {
    return new SignInFragmentPresenter_MembersInjector(authServiceProvider, balanceStoreProvider, demoModeStoreProvider, splashConfigProvider, analyticsProvider, requestParamsFactoryProvider, authStateProvider);
  }

  @Override
  public void injectMembers(SignInFragmentPresenter instance) {
    injectAuthService(instance, authServiceProvider.get());
    injectBalanceStore(instance, balanceStoreProvider.get());
    injectDemoModeStore(instance, demoModeStoreProvider.get());
    injectSplashConfig(instance, splashConfigProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectRequestParamsFactory(instance, requestParamsFactoryProvider.get());
    injectAuthState(instance, authStateProvider.get());
  }

  public static void injectAuthService(
      SignInFragmentPresenter instance, ProfileManager authService) {
    instance.authService = authService;
  }

  public static void injectBalanceStore(
      SignInFragmentPresenter instance, DemoBonusManager balanceStore) {
    instance.demoBalanceStore = balanceStore;
  }

  public static void injectDemoModeStore(
      SignInFragmentPresenter instance, ConnectionManager demoModeStore) {
    instance.demoModeStore = demoModeStore;
  }

  public static void injectSplashConfig(
      SignInFragmentPresenter instance, LogoProvider splashConfig) {
    instance.splashConfig = splashConfig;
  }

  public static void injectAnalytics(
      SignInFragmentPresenter instance, AppAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectRequestParamsFactory(
      SignInFragmentPresenter instance, SignInRequestFactory requestParamsFactory) {
    instance.requestParamsFactory = requestParamsFactory;
  }

  public static void injectAuthState(
      SignInFragmentPresenter instance, InviteConfigLoader authState) {
    instance.authState = authState;
  }
}
