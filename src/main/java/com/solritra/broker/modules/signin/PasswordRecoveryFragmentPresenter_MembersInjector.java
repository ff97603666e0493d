package com.solritra.broker.modules.signin;

import android.content.Context;

import com.solritra.broker.analytics.AppAnalytics;
import com.solritra.broker.net.api.ApiService;

/**
 * Static setters for PasswordRecoveryFragmentPresenter. The method names do not match the fields:
 * injectNetworkHelper sets api, and injectStorage sets analytics.
 */
public final class PasswordRecoveryFragmentPresenter_MembersInjector implements g.b<PasswordRecoveryFragmentPresenter> {
  public static void injectNetworkHelper(
      PasswordRecoveryFragmentPresenter instance, ApiService api) {
    instance.api = api;
  }

  public static void injectStorage(
      PasswordRecoveryFragmentPresenter instance, AppAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectContext(
      PasswordRecoveryFragmentPresenter instance, Context context) {
    instance.context = context;
  }
}
