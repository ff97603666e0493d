/*
 * Fills the four dependency fields of ChartDealsFragmentBinPresenter for Dagger. injectMembers
 * asks each javax.inject Provider for a value in turn and passes it to a static setter that writes
 * the protected field directly. Direct field writes work because this class sits in the
 * presenter's package. The static setters can also be called alone to set a single field on an
 * existing presenter.
 */
package com.solritra.broker.modules.trading.binary.charts;

import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.AssetManager;
import com.solritra.broker.deals.cache.DealsManager;

import dagger.MembersInjector;

public final class ChartDealsFragmentBinPresenterInjector
  implements MembersInjector<ChartDealsFragmentBinPresenter> {
  private final javax.inject.Provider<AccountManager> sessionProvider;
  private final javax.inject.Provider<CurrencyFormatter> formatterProvider;
  private final javax.inject.Provider<DealsManager> dealsManagerProvider;
  private final javax.inject.Provider<AssetManager> assetsManagerProvider;

  public ChartDealsFragmentBinPresenterInjector(javax.inject.Provider<AccountManager> sessionProvider, javax.inject.Provider<CurrencyFormatter> formatterProvider, javax.inject.Provider<DealsManager> dealsManagerProvider, javax.inject.Provider<AssetManager> assetsManagerProvider) {
    this.sessionProvider = sessionProvider;
    this.formatterProvider = formatterProvider;
    this.dealsManagerProvider = dealsManagerProvider;
    this.assetsManagerProvider = assetsManagerProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor; the providers are stored and
   * only queried when injectMembers runs.
   */
  public static dagger.MembersInjector<ChartDealsFragmentBinPresenter> create(javax.inject.Provider<AccountManager> sessionProvider, javax.inject.Provider<CurrencyFormatter> formatterProvider, javax.inject.Provider<DealsManager> dealsManagerProvider, javax.inject.Provider<AssetManager> assetsManagerProvider) {
    return new ChartDealsFragmentBinPresenterInjector(sessionProvider, formatterProvider, dealsManagerProvider, assetsManagerProvider);
  }

  @Override
  public void injectMembers(ChartDealsFragmentBinPresenter instance) {
    // get() is called on every injection, so whether presenters share instances depends on each
    // provider's scope; if a provider throws, the fields after it stay unset.
    setSession(instance, sessionProvider.get());
    setFormatter(instance, formatterProvider.get());
    setDealsManager(instance, dealsManagerProvider.get());
    setAssetsManager(instance, assetsManagerProvider.get());
  }


  public static void setSession(
      ChartDealsFragmentBinPresenter instance, AccountManager session) {
    instance.session = session;
  }

  public static void setFormatter(
      ChartDealsFragmentBinPresenter instance, CurrencyFormatter formatter) {
    instance.formatter = formatter;
  }

  public static void setDealsManager(
      ChartDealsFragmentBinPresenter instance, DealsManager dealsManager) {
    instance.dealsManager = dealsManager;
  }

  public static void setAssetsManager(
      ChartDealsFragmentBinPresenter instance, AssetManager assetsManager) {
    instance.assetsManager = assetsManager;
  }
}
