/*
 * Holds the sources for the five values a TournamentItemMapper needs. The constructor, create and
 * get() all use one order: Context, ServerTimeRequest, CurrencyFormatter, ConfigRepository,
 * ImageLoader. Adding or removing a dependency therefore means changing all three in step.
 */
package com.solritra.broker.modules.tournaments.menu.adapter;

import android.content.Context;

import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.image.ImageLoader;
import com.solritra.broker.trading.ConfigRepository;
import com.solritra.broker.trading.ServerTimeRequest;

/**
 * Builds TournamentItemMapper instances from five javax.inject.Provider sources given at construction.
 */
public final class TournamentItemMapperFactory implements dagger.internal.Factory<TournamentItemMapper> {
  private final javax.inject.Provider<Context> contextProvider;

  /**
   * Supplies the ServerTimeRequest, the mapper's second argument.
   */
  private final javax.inject.Provider<ServerTimeRequest> tournamentDataSourceProvider;

  /**
   * Supplies the CurrencyFormatter, the mapper's third argument.
   */
  private final javax.inject.Provider<CurrencyFormatter> appPreferencesProvider;

  /**
   * Supplies the ConfigRepository, the mapper's fourth argument.
   */
  private final javax.inject.Provider<ConfigRepository> tournamentRepositoryProvider;

  /**
   * Supplies the ImageLoader, the mapper's last argument.
   */
  private final javax.inject.Provider<ImageLoader> currencyFormatterProvider;

  /**
   * Each parameter has a distinct Provider type, so the compiler rejects any two passed in swapped
   * positions.
   */
  public TournamentItemMapperFactory(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ServerTimeRequest> tournamentDataSourceProvider,
      javax.inject.Provider<CurrencyFormatter> appPreferencesProvider,
      javax.inject.Provider<ConfigRepository> tournamentRepositoryProvider,
      javax.inject.Provider<ImageLoader> currencyFormatterProvider
  ) {
    this.contextProvider = contextProvider;
    this.tournamentDataSourceProvider = tournamentDataSourceProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.tournamentRepositoryProvider = tournamentRepositoryProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
  }

  /**
   * Arguments are evaluated left to right, so the Context provider is read first and the
   * ImageLoader provider last.
   */
  @Override
  public TournamentItemMapper get() {
    // Each call asks every source for a value again and returns a new mapper. Arguments follow the
    // mapper constructor's order by type: Context, ServerTimeRequest, CurrencyFormatter,
    // ConfigRepository, ImageLoader.
    return new TournamentItemMapper(contextProvider.get(), tournamentDataSourceProvider.get(), appPreferencesProvider.get(), tournamentRepositoryProvider.get(), currencyFormatterProvider.get());
  }

  /**
   * Static shorthand for the constructor with the same parameter order.
   */
  public static TournamentItemMapperFactory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ServerTimeRequest> tournamentDataSourceProvider,
      javax.inject.Provider<CurrencyFormatter> appPreferencesProvider,
      javax.inject.Provider<ConfigRepository> tournamentRepositoryProvider,
      javax.inject.Provider<ImageLoader> currencyFormatterProvider
  ) {
    // Adds nothing beyond calling the constructor with the parameters in the same order.
    return new TournamentItemMapperFactory(contextProvider, tournamentDataSourceProvider, appPreferencesProvider, tournamentRepositoryProvider, currencyFormatterProvider);
  }
}
