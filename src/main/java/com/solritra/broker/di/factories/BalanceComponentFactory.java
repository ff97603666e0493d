/*
 * Produces a BalanceUpdatesSource by passing an AccountsMapper, an AccountManager and a
 * TournamentRebuyFragmentController to DependencyModule.provideCurrentAccountUseCase, through a
 * static method on an abstract class.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.accounts.AccountsMapper;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.modules.trading.toolbar.components.balance.usecases.BalanceUpdatesSource;
import com.solritra.broker.modules.trading.tournaments.TournamentRebuyFragmentController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BalanceComponentFactory implements Factory<BalanceUpdatesSource> {
  public static BalanceUpdatesSource proxyProvideBalanceComponent(DependencyModule instance,
      AccountsMapper balanceDataSource, AccountManager manager,
      TournamentRebuyFragmentController rebuyPopupUpdatesSource) {
    // A null return from the module becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.provideCurrentAccountUseCase(balanceDataSource, manager, rebuyPopupUpdatesSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
