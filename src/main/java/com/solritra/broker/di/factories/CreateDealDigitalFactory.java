/*
 * Constructs a CreateDealDigitalUseCase from an AssetManager, AccountManager, TimeSlotManager,
 * DealsManager and IntValueHolder by forwarding them to
 * DependencyModule.provideCreateDealDigitalUseCase.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.AssetManager;
import com.solritra.broker.trading.TimeSlotManager;
import com.solritra.broker.deals.cache.DealsManager;
import com.solritra.broker.modules.trading.binary.strike.IntValueHolder;
import com.solritra.broker.modules.trading.deal.CreateDealDigitalUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CreateDealDigitalFactory implements Factory<CreateDealDigitalUseCase> {
  public static CreateDealDigitalUseCase proxyProvideCreateDealDigitalUseCase(DependencyModule instance,
      AssetManager assetManager, AccountManager accountManager, TimeSlotManager timeManager,
      DealsManager dealsManager, IntValueHolder strikeRepository) {
    // The IntValueHolder arrives under the name strikeRepository and has the type
    // TradingConfigFactory supplies. A null result throws NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(instance.provideCreateDealDigitalUseCase(assetManager, accountManager, timeManager, dealsManager, strikeRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
