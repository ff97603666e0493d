package com.solritra.broker.trading;

import android.content.Context;

import com.solritra.broker.callbacks.PreferenceRegistry;
import com.solritra.broker.modules.common.AppPreferences;
import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.ui.NotificationHelper;

import g.c.c_2;

import j.a.a;

/**
 * Field names do not match the types they hold. tokenProvider supplies PreferenceRegistry and
 * analyticsProvider supplies AppPreferences. Only the argument order matters.
 */
public final class ProfileManagerFactory implements c_2<ProfileManager> {
  private final a<Context> contextProvider;

  private final a<ApiService> sessionProvider;

  private final a<AuthTokenStorage> storeProvider;

  private final a<PreferenceRegistry> tokenProvider;

  private final a<AppPreferences> analyticsProvider;

  private final a<NotificationHelper> serviceProvider;

  public ProfileManagerFactory(
      a<Context> contextProvider,
      a<ApiService> sessionProvider,
      a<AuthTokenStorage> storeProvider,
      a<PreferenceRegistry> tokenProvider,
      a<AppPreferences> analyticsProvider,
      a<NotificationHelper> serviceProvider) {
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.storeProvider = storeProvider;
    this.tokenProvider = tokenProvider;
    this.analyticsProvider = analyticsProvider;
    this.serviceProvider = serviceProvider;
  }

  public static ProfileManagerFactory create(
      a<Context> contextProvider,
      a<ApiService> sessionProvider,
      a<AuthTokenStorage> storeProvider,
      a<PreferenceRegistry> tokenProvider,
      a<AppPreferences> analyticsProvider,
      a<NotificationHelper> serviceProvider) {
    return new ProfileManagerFactory(
        contextProvider, sessionProvider, storeProvider, tokenProvider, analyticsProvider, serviceProvider);
  }

  @Override
  public ProfileManager get() {
    // The ApiService source is passed through g.c.b.a instead of being read here. ProfileManager
    // calls get() on it for each request and skips the request when it returns null.
    return new ProfileManager(
        contextProvider.get(),
        g.c.b.a(sessionProvider),
        storeProvider.get(),
        tokenProvider.get(),
        analyticsProvider.get(),
        serviceProvider.get());
  }
}
