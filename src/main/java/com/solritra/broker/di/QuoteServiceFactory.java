/*
 * Builds the PhoenixService from five inputs: the socket client, a TranslationHelper, an
 * EndpointConfig, a ProfileManager and a TokenProvider. get asks each of its five providers once,
 * in the order of provideQuoteService's parameters. That static method passes them unchanged to
 * module.createPhoenixService and rejects a null result. The PhoenixSocketClient input is the same
 * type that PriceFeedFactory supplies.
 */
package com.solritra.broker.di;

import com.solritra.broker.helpers.TokenProvider;
import com.solritra.broker.helpers.TranslationHelper;
import com.solritra.broker.websockets.phoenix.PhoenixService;
import com.solritra.broker.websockets.phoenix.PhoenixSocketClient;
import com.solritra.broker.trading.EndpointConfig;
import com.solritra.broker.trading.ProfileManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies PhoenixService from createPhoenixService. sessionProvider yields EndpointConfig and
 * settingsProvider yields TokenProvider, so go by the type arguments.
 */
public final class QuoteServiceFactory implements Factory<PhoenixService> {
  private final AppDependencies module;

  /**
   * Yields the PhoenixSocketClient, the first module argument.
   */
  private final Provider<PhoenixSocketClient> gatewayProvider;

  /**
   * Yields the TranslationHelper, the second module argument.
   */
  private final Provider<TranslationHelper> translationProvider;

  private final Provider<EndpointConfig> sessionProvider;

  /**
   * Yields the ProfileManager, the fourth module argument, after the EndpointConfig.
   */
  private final Provider<ProfileManager> preferencesProvider;

  private final Provider<TokenProvider> settingsProvider;

  public QuoteServiceFactory(AppDependencies module, Provider<PhoenixSocketClient> gatewayProvider, Provider<TranslationHelper> translationProvider, Provider<EndpointConfig> sessionProvider, Provider<ProfileManager> preferencesProvider, Provider<TokenProvider> settingsProvider) {
    this.module = module;
    this.gatewayProvider = gatewayProvider;
    this.translationProvider = translationProvider;
    this.sessionProvider = sessionProvider;
    this.preferencesProvider = preferencesProvider;
    this.settingsProvider = settingsProvider;
  }

  public static QuoteServiceFactory create(AppDependencies module, Provider<PhoenixSocketClient> gatewayProvider, Provider<TranslationHelper> translationProvider, Provider<EndpointConfig> sessionProvider, Provider<ProfileManager> preferencesProvider, Provider<TokenProvider> settingsProvider) {
    return new QuoteServiceFactory(module, gatewayProvider, translationProvider, sessionProvider, preferencesProvider, settingsProvider);
  }

  /**
   * Five distinct parameter types, in the order createPhoenixService expects. Reordering here
   * without reordering there will not compile.
   */
  public static PhoenixService provideQuoteService(AppDependencies module, PhoenixSocketClient client, TranslationHelper helper, EndpointConfig endpoint, ProfileManager profile, TokenProvider token) {
    PhoenixService service = module.createPhoenixService(client, helper, endpoint, profile, token);
    // A null service makes this throw NullPointerException with the message, so get never hands
    // out null.
    Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }

  @Override
  public PhoenixService get() {
    // Arguments are evaluated left to right, so gatewayProvider is asked first and
    // settingsProvider last. If any provider throws, the module is not called.
    return provideQuoteService(module, gatewayProvider.get(), translationProvider.get(), sessionProvider.get(), preferencesProvider.get(), settingsProvider.get());
  }
}
