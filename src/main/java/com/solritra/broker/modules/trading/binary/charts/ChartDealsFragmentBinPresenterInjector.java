package com.solritra.broker.modules.trading.binary.charts;

import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.AssetManager2;
import com.solritra.broker.deals.cache.DealsManager;

import dagger.MembersInjector;

/**
 * Static setters assign the presenter's fields directly, so this class must stay in the same
 * package. No value is checked, so a null argument leaves the field null.
 */
public final class ChartDealsFragmentBinPresenterInjector
  implements MembersInjector<ChartDealsFragmentBinPresenter> {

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
      ChartDealsFragmentBinPresenter instance, AssetManager2 assetsManager) {
    instance.assetsManager = assetsManager;
  }
}
