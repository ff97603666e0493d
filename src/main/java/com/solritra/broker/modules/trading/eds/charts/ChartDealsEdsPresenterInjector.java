/*
 * Injects four dependencies into a ChartDealsEdsPresenter under Dagger's members-injection
 * contract. The constructor keeps the providers, and injectMembers pulls one value from each in
 * field order and assigns it directly to the presenter through the public static inject methods,
 * which can also set a single field alone.
 */
package com.solritra.broker.modules.trading.eds.charts;

import com.solritra.broker.deals.cache.DealsManager;
import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.AssetManager;

import dagger.MembersInjector;

public final class ChartDealsEdsPresenterInjector implements MembersInjector<ChartDealsEdsPresenter> {
  /**
   * Yields the AssetManager written to the presenter's tabManager field.
   */
  private final javax.inject.Provider<AssetManager> tabManagerProvider;
  private final javax.inject.Provider<DealsManager> dealsManagerProvider;
  private final javax.inject.Provider<AccountManager> accountTypeManagerProvider;
  /**
   * Yields the CurrencyFormatter written to the presenter's moneyFormatter field.
   */
  private final javax.inject.Provider<CurrencyFormatter> moneyFormatterProvider;

  public ChartDealsEdsPresenterInjector(javax.inject.Provider<AssetManager> tabManagerProvider, javax.inject.Provider<DealsManager> dealsManagerProvider, javax.inject.Provider<AccountManager> accountTypeManagerProvider, javax.inject.Provider<CurrencyFormatter> moneyFormatterProvider) {
    this.tabManagerProvider = tabManagerProvider;
    this.dealsManagerProvider = dealsManagerProvider;
    this.accountTypeManagerProvider = accountTypeManagerProvider;
    this.moneyFormatterProvider = moneyFormatterProvider;
  }

  public static dagger.MembersInjector<ChartDealsEdsPresenter> create(javax.inject.Provider<AssetManager> tabManagerProvider, javax.inject.Provider<DealsManager> dealsManagerProvider, javax.inject.Provider<AccountManager> accountTypeManagerProvider, javax.inject.Provider<CurrencyFormatter> moneyFormatterProvider) {
    return new ChartDealsEdsPresenterInjector(tabManagerProvider, dealsManagerProvider, accountTypeManagerProvider, moneyFormatterProvider);
  }

  @Override
  public void injectMembers(ChartDealsEdsPresenter instance) {
    // Every call invokes each get() again, so injecting two presenters asks each provider twice;
    // returned values, null included, are stored without checks.
    injectTabManager(instance, tabManagerProvider.get());
    injectDealsManager(instance, dealsManagerProvider.get());
    injectAccountTypeManager(instance, accountTypeManagerProvider.get());
    injectMoneyFormatter(instance, moneyFormatterProvider.get());
  }

  public static void injectTabManager(ChartDealsEdsPresenter instance, AssetManager tabManager) {
    instance.tabManager = tabManager;
  }

  public static void injectDealsManager(ChartDealsEdsPresenter instance, DealsManager dealsManager) {
    instance.dealsManager = dealsManager;
  }

  public static void injectAccountTypeManager(ChartDealsEdsPresenter instance, AccountManager accountTypeManager) {
    instance.accountTypeManager = accountTypeManager;
  }

  /**
   * Direct assignment, so moneyFormatter must not be private in the presenter; this class and the
   * presenter share a package.
   */
  public static void injectMoneyFormatter(ChartDealsEdsPresenter instance, CurrencyFormatter moneyFormatter) {
    instance.moneyFormatter = moneyFormatter;
  }
}
