/*
 * Holds only a static helper that forwards six trading dependencies to
 * DependencyModule.provideCreateDealBinUseCase and null-checks the result. The class does not
 * implement Factory and holds no state, so a caller must resolve every dependency before calling
 * it.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.modules.trading.deal.CreateDealBinUseCase;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.AssetManager;
import com.solritra.broker.trading.DemoBonusManager;
import com.solritra.broker.trading.ServerTimeRequest;
import com.solritra.broker.trading.TimeSlotManager;
import com.solritra.broker.deals.cache.DealsManager;
import dagger.internal.Preconditions;

public final class CreateDealBinFactory {
  /**
   * The parameters are passed to the module method in the same order; a null use case throws
   * NullPointerException with the message below.
   */
  public static CreateDealBinUseCase provideCreateDealBinUseCase(DependencyModule instance,
      AssetManager assetManager, TimeSlotManager timeSlotManager,
      DemoBonusManager demoBonusManager, ServerTimeRequest clockSource,
      AccountManager symbolManager, DealsManager dealsManager) {
    return Preconditions.checkNotNull(instance.provideCreateDealBinUseCase(assetManager, timeSlotManager, demoBonusManager, clockSource, symbolManager, dealsManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
