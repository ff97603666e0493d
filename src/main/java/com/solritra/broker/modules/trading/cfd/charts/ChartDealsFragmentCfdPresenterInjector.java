/*
 * Fills four service fields of a ChartDealsFragmentCfdPresenter through Dagger's MembersInjector
 * contract. Providers are held from construction. injectMembers asks each provider for an instance
 * and passes it to a matching static setter. Each setter assigns one presenter field directly, so
 * those fields must be reachable from this package. The setters can also be called on their own
 * with ready instances, without going through any provider.
 */
package com.solritra.broker.modules.trading.cfd.charts;

import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.AssetManager;
import com.solritra.broker.deals.cache.DealsManager;

import dagger.MembersInjector;

/**
 * Static setters for the presenter's fields.
 */
public final class ChartDealsFragmentCfdPresenterInjector implements MembersInjector<ChartDealsFragmentCfdPresenter> {
  /**
   * Providers rather than instances are stored, so each injectMembers call asks them again.
   * Whether a call returns a fresh or a shared object depends on the provider.
   */
  private final javax.inject.Provider<CurrencyFormatter> moneyFormatterProvider;
  private final javax.inject.Provider<DealsManager> dealsFeedProvider;
  private final javax.inject.Provider<AssetManager> assetsRepositoryProvider;
  private final javax.inject.Provider<AccountManager> accountManagerProvider;

  /**
   * The constructor only stores the four providers; nothing is fetched until injectMembers runs.
   */
  public ChartDealsFragmentCfdPresenterInjector(javax.inject.Provider<CurrencyFormatter> moneyFormatterProvider, javax.inject.Provider<DealsManager> dealsFeedProvider, javax.inject.Provider<AssetManager> assetsRepositoryProvider, javax.inject.Provider<AccountManager> accountManagerProvider) {
    this.moneyFormatterProvider = moneyFormatterProvider;
    this.dealsFeedProvider = dealsFeedProvider;
    this.assetsRepositoryProvider = assetsRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  /**
   * create is a static factory that returns the same object the constructor would build, typed as
   * the MembersInjector interface.
   */
  public static dagger.MembersInjector<ChartDealsFragmentCfdPresenter> create(javax.inject.Provider<CurrencyFormatter> moneyFormatterProvider, javax.inject.Provider<DealsManager> dealsFeedProvider, javax.inject.Provider<AssetManager> assetsRepositoryProvider, javax.inject.Provider<AccountManager> accountManagerProvider) {
    return new ChartDealsFragmentCfdPresenterInjector(moneyFormatterProvider, dealsFeedProvider, assetsRepositoryProvider, accountManagerProvider);
  }

  @Override
  public void injectMembers(ChartDealsFragmentCfdPresenter instance) {
    // The four fields are fetched and assigned in declaration order: formatter, deals, assets,
    // then account. A provider that throws leaves the later fields unset.
    injectMoneyFormatter(instance, moneyFormatterProvider.get());
    injectDealsRepository(instance, dealsFeedProvider.get());
    injectAssetRepository(instance, assetsRepositoryProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
  }


    /**
     * Each setter overwrites whatever value the field held before.
     */
    public static void injectMoneyFormatter(ChartDealsFragmentCfdPresenter instance, CurrencyFormatter moneyFormatter) {
        instance.moneyFormatter = moneyFormatter;
    }

    /**
     * This setter writes the presenter's dealsFeed field. In injectMembers the value comes from
     * dealsFeedProvider.
     */
    public static void injectDealsRepository(ChartDealsFragmentCfdPresenter instance, DealsManager dealsFeed) {
        instance.dealsFeed = dealsFeed;
    }

    /**
     * This setter writes the assetsRepository field with the AssetManager from
     * assetsRepositoryProvider.
     */
    public static void injectAssetRepository(ChartDealsFragmentCfdPresenter instance, AssetManager assetsRepository) {
        instance.assetsRepository = assetsRepository;
    }

    /**
     * This setter writes the accountManager field and is the last assignment made by
     * injectMembers.
     */
    public static void injectAccountManager(ChartDealsFragmentCfdPresenter instance, AccountManager accountManager) {
        instance.accountManager = accountManager;
    }

}
