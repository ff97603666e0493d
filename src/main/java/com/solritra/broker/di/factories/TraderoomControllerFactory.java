package com.solritra.broker.di.factories;

import com.solritra.broker.status.StatusManager;
import com.solritra.broker.modules.trading.popups.PopupQueue;
import com.solritra.broker.modules.v2.trading.traderoom.UpgradeStatusMapper;
import com.solritra.broker.modules.v2.trading.traderoom.UpgradeStatusUseCase;
import com.solritra.broker.trading.AssetManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Abstract and without get(), so only the static method is usable. It passes AssetManager,
 * StatusManager, PopupQueue and UpgradeStatusMapper, in that order, to provideUpgradeStatusUseCase
 * and rejects a null result with NullPointerException.
 */
public abstract class TraderoomControllerFactory implements Factory<UpgradeStatusUseCase> {
    public static UpgradeStatusUseCase provideTraderoomController(DependencyModule module,
                                                                  AssetManager statsProvider,
                                                                  StatusManager ratingProvider,
                                                                  PopupQueue contextProvider,
                                                                  UpgradeStatusMapper statusProvider) {
        return Preconditions.checkNotNull(
                module.provideUpgradeStatusUseCase(statsProvider, ratingProvider, contextProvider, statusProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
