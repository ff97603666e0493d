/*
 * Builds an UpgradeStatusMapper by passing a Context to module.provideUpgradeStatusMapper.
 * Abstract with no get(), it exposes only the static method, and a null result throws
 * NullPointerException.
 */
package com.solritra.broker.di.factories;

import android.content.Context;

import com.solritra.broker.modules.v2.trading.traderoom.UpgradeStatusMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TraderoomFactory implements Factory<UpgradeStatusMapper> {
    public static UpgradeStatusMapper provideTraderoom(DependencyModule module,
                                                       Context context) {
        return Preconditions.checkNotNull(
                module.provideUpgradeStatusMapper(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
