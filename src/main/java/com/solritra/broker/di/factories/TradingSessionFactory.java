/*
 * Builds a TournamentLeaderboardManager from a PhoenixService, an AccountManager, a
 * CurrencyFormatter and a ConfigRepository. The factory keeps one provider per input. On every get
 * it resolves them in that order before passing the values to the static method, which calls the
 * module and rejects null. Callers that already hold the four values can call the static method
 * directly and skip the providers.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.ConfigRepository;
import com.solritra.broker.tournaments.TournamentLeaderboardManager;
import com.solritra.broker.websockets.phoenix.PhoenixService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies TournamentLeaderboardManager through provideTournamentLeaderboardManager. Fields are matched
 * by type: httpProvider yields PhoenixService, userProvider AccountManager, resourceProvider
 * CurrencyFormatter and clockProvider ConfigRepository.
 */
public final class TradingSessionFactory implements Factory<TournamentLeaderboardManager> {
  /**
   * The module does the construction and is kept for the factory's whole lifetime.
   */
  private final DependencyModule module;

  private final Provider<PhoenixService> httpProvider;

  private final Provider<AccountManager> userProvider;

  private final Provider<CurrencyFormatter> resourceProvider;

  private final Provider<ConfigRepository> clockProvider;

  public TradingSessionFactory(DependencyModule module, Provider<PhoenixService> httpProvider,
      Provider<AccountManager> userProvider, Provider<CurrencyFormatter> resourceProvider,
      Provider<ConfigRepository> clockProvider) {
    this.module = module;
    this.httpProvider = httpProvider;
    this.userProvider = userProvider;
    this.resourceProvider = resourceProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public TournamentLeaderboardManager get() {
    // Providers run in declaration order. If one throws, the later providers and the module call
    // are skipped. Nothing is cached between calls.
    return proxyProvideTradingSession(module, httpProvider.get(), userProvider.get(), resourceProvider.get(), clockProvider.get());
  }

  public static TradingSessionFactory create(DependencyModule module,
      Provider<PhoenixService> httpProvider, Provider<AccountManager> userProvider,
      Provider<CurrencyFormatter> resourceProvider, Provider<ConfigRepository> clockProvider) {
    return new TradingSessionFactory(module, httpProvider, userProvider, resourceProvider, clockProvider);
  }

  public static TournamentLeaderboardManager proxyProvideTradingSession(DependencyModule instance,
      PhoenixService service, AccountManager accountManager, CurrencyFormatter currencyFormatter,
      ConfigRepository configRepository) {
    // A null from provideTournamentLeaderboardManager throws NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(instance.provideTournamentLeaderboardManager(service, accountManager, currencyFormatter, configRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
