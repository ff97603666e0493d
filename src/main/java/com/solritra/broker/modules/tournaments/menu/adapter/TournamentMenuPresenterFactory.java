package com.solritra.broker.modules.tournaments.menu.adapter;

import android.content.Context;

import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.image.ImageLoader;
import com.solritra.broker.trading.ConfigRepository;
import com.solritra.broker.trading.ServerTimeRequest;

/**
 * Builds TournamentItemMapper instances from five j.a.a sources given at construction.
 */
public final class TournamentMenuPresenterFactory implements g.c.c_2<TournamentItemMapper> {
  private final j.a.a<Context> contextProvider;

  private final j.a.a<ServerTimeRequest> tournamentDataSourceProvider;

  private final j.a.a<CurrencyFormatter> appPreferencesProvider;

  private final j.a.a<ConfigRepository> tournamentRepositoryProvider;

  private final j.a.a<ImageLoader> currencyFormatterProvider;

  public TournamentMenuPresenterFactory(
      j.a.a<Context> contextProvider,
      j.a.a<ServerTimeRequest> tournamentDataSourceProvider,
      j.a.a<CurrencyFormatter> appPreferencesProvider,
      j.a.a<ConfigRepository> tournamentRepositoryProvider,
      j.a.a<ImageLoader> currencyFormatterProvider
  ) {
    this.contextProvider = contextProvider;
    this.tournamentDataSourceProvider = tournamentDataSourceProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.tournamentRepositoryProvider = tournamentRepositoryProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
  }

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
  public static TournamentMenuPresenterFactory create(
      j.a.a<Context> contextProvider,
      j.a.a<ServerTimeRequest> tournamentDataSourceProvider,
      j.a.a<CurrencyFormatter> appPreferencesProvider,
      j.a.a<ConfigRepository> tournamentRepositoryProvider,
      j.a.a<ImageLoader> currencyFormatterProvider
  ) {
    return new TournamentMenuPresenterFactory(contextProvider, tournamentDataSourceProvider, appPreferencesProvider, tournamentRepositoryProvider, currencyFormatterProvider);
  }
}
