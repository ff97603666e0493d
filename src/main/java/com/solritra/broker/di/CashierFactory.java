/*
 * Builds a CashierNavigator2 for the Dagger graph by passing a Context and a PurseProvider to
 * AppDependencies.createCashierModule. The constructor and create only keep the module and the
 * providers. get resolves both providers per call and goes through provideCashierNavigator, which
 * can also be called directly with ready values.
 */
package com.solritra.broker.di;

import android.content.Context;

import com.solritra.broker.modules.cashier.CashierNavigator2;
import com.solritra.broker.modules.cashier.PurseProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CashierFactory implements Factory<CashierNavigator2> {
  private final AppDependencies module;

  private final Provider<Context> contextProvider;

  private final Provider<PurseProvider> purseProvider;

  public CashierFactory(AppDependencies module, Provider<Context> contextProvider,
      Provider<PurseProvider> purseProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.purseProvider = purseProvider;
  }

  public static CashierFactory create(AppDependencies module, Provider<Context> contextProvider,
      Provider<PurseProvider> purseProvider) {
    return new CashierFactory(module, contextProvider, purseProvider);
  }

  public static CashierNavigator2 provideCashierNavigator(AppDependencies module, Context context,
      PurseProvider purseProvider) {
    // A null return from createCashierModule is turned into a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(module.createCashierModule(context, purseProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CashierNavigator2 get() {
    return provideCashierNavigator(module, contextProvider.get(), purseProvider.get());
  }
}
