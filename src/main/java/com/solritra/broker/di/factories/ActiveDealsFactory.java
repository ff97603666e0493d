/*
 * Builds an ActiveDealsManager by taking a Context and four other dependencies from their
 * providers and passing them to DependencyModule.provideActiveDealsHistoryPresenter. Callers build
 * the factory with create and then call get, which asks the providers again on every call. The
 * static proxy method lets a caller pass values it already holds. Both paths end in the same null
 * check.
 */
package com.solritra.broker.di.factories;

import android.content.Context;
import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.trading.AssetManager;
import com.solritra.broker.trading.ServerTimeRequest;
import com.solritra.broker.modules.history.active.deals.ActiveDealsManager;
import com.solritra.broker.ui.DateFormatter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ActiveDealsManager from five dependencies. Match each provider field by its type
 * parameter, not its name: settingsProvider yields AssetManager, helpersProvider
 * CurrencyFormatter, dealsProvider DateFormatter and configProvider ServerTimeRequest.
 */
public final class ActiveDealsFactory implements Factory<ActiveDealsManager> {
  /**
   * The module does the actual construction; this factory only forwards values to it.
   */
  private final DependencyModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AssetManager> settingsProvider;

  private final Provider<CurrencyFormatter> helpersProvider;

  private final Provider<DateFormatter> dealsProvider;

  private final Provider<ServerTimeRequest> configProvider;

  public ActiveDealsFactory(DependencyModule module, Provider<Context> contextProvider,
      Provider<AssetManager> settingsProvider, Provider<CurrencyFormatter> helpersProvider,
      Provider<DateFormatter> dealsProvider, Provider<ServerTimeRequest> configProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.helpersProvider = helpersProvider;
    this.dealsProvider = dealsProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ActiveDealsManager get() {
    // Providers are asked in parameter order, context first. If one throws, the later providers
    // and the module call are skipped. Nothing is cached, so each get returns whatever the module
    // builds from fresh provider values.
    return proxyProvideActiveDeals(module, contextProvider.get(), settingsProvider.get(), helpersProvider.get(), dealsProvider.get(), configProvider.get());
  }

  public static ActiveDealsFactory create(DependencyModule module, Provider<Context> contextProvider,
      Provider<AssetManager> settingsProvider, Provider<CurrencyFormatter> helpersProvider,
      Provider<DateFormatter> dealsProvider, Provider<ServerTimeRequest> configProvider) {
    return new ActiveDealsFactory(module, contextProvider, settingsProvider, helpersProvider, dealsProvider, configProvider);
  }

  public static ActiveDealsManager proxyProvideActiveDeals(DependencyModule instance,
      Context context, AssetManager assetManager, CurrencyFormatter currencyFormatter,
      DateFormatter dateFormatter, ServerTimeRequest configRepository) {
    // Arguments follow the order of provideActiveDealsHistoryPresenter's parameters. A null result
    // becomes a NullPointerException carrying the message below instead of reaching the caller.
    return Preconditions.checkNotNull(instance.provideActiveDealsHistoryPresenter(context, assetManager, currencyFormatter, dateFormatter, configRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
