package com.solritra.broker.di.factories;

import com.solritra.broker.accounts.AccountListFlow;
import com.solritra.broker.accounts.AccountsMapper;
import com.solritra.broker.accounts.AccountsInteractor;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.modules.trading.toolbar.components.balance.usecases.VirtualBalanceResetter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BalanceHistoryFactory implements Factory<AccountsInteractor> {
  /**
   * Builds AccountsInteractor through provideAccountsUseCase, forwarding the four arguments
   * unchanged and in order. A null result throws NullPointerException instead of being injected.
   */
  public static AccountsInteractor proxyProvideBalanceHistory(DependencyModule instance,
      AccountManager manager, AccountsMapper accountsMapper,
      VirtualBalanceResetter refreshDemoBalanceUseCase, AccountListFlow accountListFlow) {
    return Preconditions.checkNotNull(instance.provideAccountsUseCase(manager, accountsMapper, refreshDemoBalanceUseCase, accountListFlow), "Cannot return null from a non-@Nullable @Provides method");
  }
}
