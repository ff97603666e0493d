/*
 * Builds an AccountsMapper from a Context, a CurrencyFormatter and an AccountManager through
 * DependencyModule.provideAccountsMapper. The class is abstract, so the static method is the only
 * way in, and a null result throws NullPointerException.
 */
package com.solritra.broker.di.factories;

import android.content.Context;
import com.solritra.broker.accounts.AccountsMapper;
import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.trading.AccountManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BalanceDataSourceFactory implements Factory<AccountsMapper> {
  public static AccountsMapper proxyProvideBalanceDataSource(DependencyModule instance,
      Context context, CurrencyFormatter currencyFormatter,
      AccountManager manager) {
    return Preconditions.checkNotNull(instance.provideAccountsMapper(context, currencyFormatter, manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
