/*
 * Dagger Factory that assembles a ProfileManager from six providers. Each get() call builds a new
 * instance. The context, token storage, preference registry, app preferences and notification
 * helper are fetched right away, while the API service is handed over wrapped for later use.
 * Building the manager does not register it with the socket, so subscribeToSocket has to be called
 * separately.
 */
package com.solritra.broker.trading;

import android.content.Context;

import com.solritra.broker.callbacks.PreferenceRegistry;
import com.solritra.broker.modules.common.AppPreferences;
import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.ui.NotificationHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileManagerFactory implements Factory<ProfileManager> {
  private final Provider<Context> contextProvider;

  /**
   * This provider is used only through the DoubleCheck wrapper in get(). That wrapper calls it at
   * most once and then keeps returning the same instance, so the ApiService is first resolved on
   * the manager's first request.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<AuthTokenStorage> tokenStorageProvider;

  private final Provider<PreferenceRegistry> preferenceRegistryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  public ProfileManagerFactory(
      Provider<Context> contextProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<AuthTokenStorage> tokenStorageProvider,
      Provider<PreferenceRegistry> preferenceRegistryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    this.contextProvider = contextProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.preferenceRegistryProvider = preferenceRegistryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  public static ProfileManagerFactory create(
      Provider<Context> contextProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<AuthTokenStorage> tokenStorageProvider,
      Provider<PreferenceRegistry> preferenceRegistryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    return new ProfileManagerFactory(
        contextProvider, apiServiceProvider, tokenStorageProvider, preferenceRegistryProvider, appPreferencesProvider, notificationHelperProvider);
  }

  /**
   * The ProfileManager constructor also creates an RsaKeyManager for the context, so each get()
   * call repeats that work.
   */
  @Override
  public ProfileManager get() {
    // The ApiService source is passed through DoubleCheck.lazy instead of being read here. ProfileManager
    // calls get() on it for each request and skips the request when it returns null.
    return new ProfileManager(
        contextProvider.get(),
        DoubleCheck.lazy(apiServiceProvider),
        tokenStorageProvider.get(),
        preferenceRegistryProvider.get(),
        appPreferencesProvider.get(),
        notificationHelperProvider.get());
  }
}
