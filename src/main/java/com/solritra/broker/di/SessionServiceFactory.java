/*
 * Builds an InstallDataSender with module.createHelperComposite from five inputs:
 * InstallDataPreferences, TokenProvider, ConnectionManager, ApiService and an Android Context. get
 * asks each provider once, left to right, and passes the values to provideSessionService. That
 * method forwards them to the module and throws NullPointerException if the result is null. The
 * five types differ, so swapping arguments anywhere in the chain fails to compile.
 */
package com.solritra.broker.di;

import android.content.Context;

import com.solritra.broker.helpers.InstallDataPreferences;
import com.solritra.broker.helpers.InstallDataSender;
import com.solritra.broker.helpers.TokenProvider;
import com.solritra.broker.net.ConnectionManager;
import com.solritra.broker.net.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionServiceFactory implements Factory<InstallDataSender> {
  private final AppDependencies module;

  /**
   * Yields the InstallDataPreferences, passed first to the module.
   */
  private final Provider<InstallDataPreferences> localeProvider;

  /**
   * Yields the TokenProvider, passed second.
   */
  private final Provider<TokenProvider> settingsProvider;

  private final Provider<ConnectionManager> apiProvider;

  /**
   * Yields the ApiService, passed fourth.
   */
  private final Provider<ApiService> sessionProvider;

  /**
   * Yields the Context, passed last.
   */
  private final Provider<Context> contextProvider;

  public SessionServiceFactory(AppDependencies module, Provider<InstallDataPreferences> localeProvider, Provider<TokenProvider> settingsProvider, Provider<ConnectionManager> apiProvider, Provider<ApiService> sessionProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.localeProvider = localeProvider;
    this.settingsProvider = settingsProvider;
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.contextProvider = contextProvider;
  }

  public static SessionServiceFactory create(AppDependencies module, Provider<InstallDataPreferences> localeProvider, Provider<TokenProvider> settingsProvider, Provider<ConnectionManager> apiProvider, Provider<ApiService> sessionProvider, Provider<Context> contextProvider) {
    return new SessionServiceFactory(module, localeProvider, settingsProvider, apiProvider, sessionProvider, contextProvider);
  }

  public static InstallDataSender provideSessionService(AppDependencies module, InstallDataPreferences prefs, TokenProvider token, ConnectionManager connection, ApiService api, Context context) {
    InstallDataSender sender = module.createHelperComposite(prefs, token, connection, api, context);
    Preconditions.checkNotNull(sender, "Cannot return null from a non-@Nullable @Provides method");
    return sender;
  }

  @Override
  public InstallDataSender get() {
    // Fresh values are pulled from all five providers, and the module is called again, on every
    // get.
    return provideSessionService(module, localeProvider.get(), settingsProvider.get(), apiProvider.get(), sessionProvider.get(), contextProvider.get());
  }
}
