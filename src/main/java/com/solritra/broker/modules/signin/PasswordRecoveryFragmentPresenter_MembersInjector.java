/*
 * Fills the api, analytics and context fields of a PasswordRecoveryFragmentPresenter from three
 * providers held since construction. injectMembers takes one value from each provider and hands it
 * to the matching static setter, which writes the field directly. injectContext is the third
 * setter, beside the two the class comment names. The static setters can also be called on their
 * own with values that come from no provider.
 */
package com.solritra.broker.modules.signin;

import android.content.Context;

import com.solritra.broker.analytics.AppAnalytics;
import com.solritra.broker.net.api.ApiService;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Static setters for PasswordRecoveryFragmentPresenter: injectApi sets api, and injectAnalytics
 * sets analytics.
 */
public final class PasswordRecoveryFragmentPresenter_MembersInjector implements MembersInjector<PasswordRecoveryFragmentPresenter> {
  private final Provider<ApiService> apiProvider;
  private final Provider<AppAnalytics> analyticsProvider;
  private final Provider<Context> contextProvider;

  public PasswordRecoveryFragmentPresenter_MembersInjector(Provider<ApiService> apiProvider, Provider<AppAnalytics> analyticsProvider, Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.analyticsProvider = analyticsProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Static factory that builds the same injector as the constructor, with the providers in the
   * same order.
   */
  public static MembersInjector<PasswordRecoveryFragmentPresenter> create(Provider<ApiService> apiProvider, Provider<AppAnalytics> analyticsProvider, Provider<Context> contextProvider) {
    return new PasswordRecoveryFragmentPresenter_MembersInjector(apiProvider, analyticsProvider, contextProvider);
  }

  @Override
  public void injectMembers(PasswordRecoveryFragmentPresenter instance) {
    // get() is called on each provider every time injectMembers runs, so whether two presenters
    // share one object depends on how that provider was bound. If a get() throws, the setters
    // after it are not reached and their fields stay unset.
    injectApi(instance, apiProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectApi(
      PasswordRecoveryFragmentPresenter instance, ApiService api) {
    instance.api = api;
  }

  public static void injectAnalytics(
      PasswordRecoveryFragmentPresenter instance, AppAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectContext(
      PasswordRecoveryFragmentPresenter instance, Context context) {
    instance.context = context;
  }
}
