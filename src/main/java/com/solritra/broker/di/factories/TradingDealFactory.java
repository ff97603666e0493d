/*
 * Assembles a DealPlacer by passing seven values to DependencyModule.provideDealsStateUseCase.
 * They are a LoadStateHolder, an AssetManager, an AccountManager, CreateDealBinUseCase,
 * CreateDealDigitalUseCase, CreateDealTournamentUseCase and UpgradeStatusUseCase. The class is
 * abstract, so only the static method is used.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.AssetManager;
import com.solritra.broker.h.assets.LoadStateHolder;
import com.solritra.broker.modules.trading.deal.CreateDealBinUseCase;
import com.solritra.broker.modules.trading.deal.CreateDealDigitalUseCase;
import com.solritra.broker.modules.trading.deal.CreateDealTournamentUseCase;
import com.solritra.broker.modules.trading.deal.DealPlacer;
import com.solritra.broker.modules.v2.trading.traderoom.UpgradeStatusUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TradingDealFactory implements Factory<DealPlacer> {
  public static DealPlacer proxyProvideTradingDeal(DependencyModule instance,
      LoadStateHolder loadStateHolder, AssetManager assetManager, AccountManager accountManager,
      CreateDealBinUseCase createBinaryDealUseCase,
      CreateDealDigitalUseCase createDigitalDealUseCase,
      CreateDealTournamentUseCase createTournamentDealUseCase,
      UpgradeStatusUseCase upgradeStatusUseCase) {
    // Arguments keep the order they were received in. The CreateDealDigitalUseCase is the type
    // that CreateDealDigitalFactory builds. A null result throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideDealsStateUseCase(loadStateHolder, assetManager, accountManager, createBinaryDealUseCase, createDigitalDealUseCase, createTournamentDealUseCase, upgradeStatusUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
