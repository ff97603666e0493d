package com.solritra.broker.modules.signin;

import com.solritra.broker.analytics.AppAnalytics;
import com.solritra.broker.experiment.InviteConfigLoader;
import com.solritra.broker.modules.splash.LogoProvider;
import com.solritra.broker.net.ConnectionManager;
import com.solritra.broker.trading.DemoBonusManager;
import com.solritra.broker.trading.ProfileManager;

/**
 * One static setter for each injected field of SignInFragmentPresenter. The setters write the
 * fields directly, so those fields must stay visible to this package. The names do not always
 * match: injectBalanceStore sets demoBalanceStore.
 */
public final class SignInFragmentPresenter_MembersInjector implements g.b<SignInFragmentPresenter> {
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
