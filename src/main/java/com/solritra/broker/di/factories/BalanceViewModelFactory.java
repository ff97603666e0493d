/*
 * Wires a BalanceStateUseCase from a BalanceUpdatesSource, an AccountListFlow and an
 * AccountManager through DependencyModule.provideAccountBalanceUseCase.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.accounts.AccountListFlow;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.modules.trading.toolbar.components.balance.usecases.BalanceStateUseCase;
import com.solritra.broker.modules.trading.toolbar.components.balance.usecases.BalanceUpdatesSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BalanceViewModelFactory implements Factory<BalanceStateUseCase> {
  public static BalanceStateUseCase proxyProvideBalanceViewModel(DependencyModule instance,
      BalanceUpdatesSource balanceComponent, AccountListFlow accountFlow,
      AccountManager accountManager) {
    // The BalanceUpdatesSource argument has the type that BalanceComponentFactory produces. A null
    // from the module throws NullPointerException rather than being injected.
    return Preconditions.checkNotNull(instance.provideAccountBalanceUseCase(balanceComponent, accountFlow, accountManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
