package com.solritra.broker.trading;

import android.content.Context;

import com.solritra.broker.callbacks.PreferenceRegistry;
import com.solritra.broker.modules.common.AppPreferences;
import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.ui.NotificationHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Field names do not match the types they hold. tokenProvider supplies PreferenceRegistry and
 * analyticsProvider supplies AppPreferences. Only the argument order matters.
 */
public final class ProfileManagerFactory implements Factory<ProfileManager> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiService> sessionProvider;

  private final Provider<AuthTokenStorage> storeProvider;

  private final Provider<PreferenceRegistry> tokenProvider;

  private final Provider<AppPreferences> analyticsProvider;

  private final Provider<NotificationHelper> serviceProvider;

  public ProfileManagerFactory(
      Provider<Context> contextProvider,
      Provider<ApiService> sessionProvider,
      Provider<AuthTokenStorage> storeProvider,
      Provider<PreferenceRegistry> tokenProvider,
      Provider<AppPreferences> analyticsProvider,
      Provider<NotificationHelper> serviceProvider) {
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.storeProvider = storeProvider;
    this.tokenProvider = tokenProvider;
    this.analyticsProvider = analyticsProvider;
    this.serviceProvider = serviceProvider;
  }

  public static ProfileManagerFactory create(
      Provider<Context> contextProvider,
      Provider<ApiService> sessionProvider,
      Provider<AuthTokenStorage> storeProvider,
      Provider<PreferenceRegistry> tokenProvider,
      Provider<AppPreferences> analyticsProvider,
      Provider<NotificationHelper> serviceProvider) {
    return new ProfileManagerFactory(
        contextProvider, sessionProvider, storeProvider, tokenProvider, analyticsProvider, serviceProvider);
  }

  @Override
  public ProfileManager get() {
    // The ApiService source is passed through DoubleCheck.lazy instead of being read here. ProfileManager
    // calls get() on it for each request and skips the request when it returns null.
    return new ProfileManager(
        contextProvider.get(),
        DoubleCheck.lazy(sessionProvider),
        storeProvider.get(),
        tokenProvider.get(),
        analyticsProvider.get(),
        serviceProvider.get());
  }
}
