/*
 * Offers a static way to build a CreateDealTournamentUseCase from six dependencies the caller has
 * already resolved, forwarding them to DependencyModule.provideCreateDealTournamentUseCase. The
 * class is abstract, so it is never instantiated and its static method is the entry point.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.AssetManager;
import com.solritra.broker.trading.DemoBonusManager;
import com.solritra.broker.trading.ServerTimeRequest;
import com.solritra.broker.trading.TimeSlotManager;
import com.solritra.broker.deals.cache.DealsManager;
import com.solritra.broker.modules.trading.deal.CreateDealTournamentUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CreateDealTournamentFactory implements Factory<CreateDealTournamentUseCase> {
  /**
   * Builds the tournament-deal use case. The ServerTimeRequest arrives named configRepository and
   * is passed as the third module argument. A null module result throws NullPointerException.
   */
  public static CreateDealTournamentUseCase proxyProvideCreateDealTournamentUseCase(DependencyModule instance,
      AssetManager assetManager, DemoBonusManager demoBonusManager,
      ServerTimeRequest configRepository, TimeSlotManager timeManager,
      AccountManager accountManager, DealsManager dealsManager) {
    // Arguments are forwarded in the order received. Each of the six has a different declared type
    // here, which makes an accidental reorder show up as a type mismatch.
    return Preconditions.checkNotNull(instance.provideCreateDealTournamentUseCase(assetManager, demoBonusManager, configRepository, timeManager, accountManager, dealsManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
