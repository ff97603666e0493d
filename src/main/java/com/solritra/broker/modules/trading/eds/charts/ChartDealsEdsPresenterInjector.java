package com.solritra.broker.modules.trading.eds.charts;

import com.solritra.broker.deals.cache.DealsManager;
import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.AssetManager2;

import dagger.MembersInjector;

/**
 * Each static method writes one dependency straight into a presenter field, so those fields must
 * stay visible to this package and must not be final.
 */
public final class ChartDealsEdsPresenterInjector implements MembersInjector<ChartDealsEdsPresenter> {
  public static void injectTabManager(ChartDealsEdsPresenter instance, AssetManager2 tabManager) {
    instance.tabManager = tabManager;
  }

  public static void injectDealsManager(ChartDealsEdsPresenter instance, DealsManager dealsManager) {
    instance.dealsManager = dealsManager;
  }

  public static void injectAccountTypeManager(ChartDealsEdsPresenter instance, AccountManager accountTypeManager) {
    instance.accountTypeManager = accountTypeManager;
  }

  public static void injectMoneyFormatter(ChartDealsEdsPresenter instance, CurrencyFormatter moneyFormatter) {
    instance.moneyFormatter = moneyFormatter;
  }
}
