/*
 * Builds an AssetStatusProvider by passing a Context and a StatusManager to
 * module.provideAssetsStatusProvider. The class is abstract and has no get(), so only the static
 * method can be called.
 */
package com.solritra.broker.di.factories;

import android.content.Context;

import com.solritra.broker.status.StatusManager;
import com.solritra.broker.modules.v2.trading.assets.AssetStatusProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AssetsListFactory implements Factory<AssetStatusProvider> {
    public static AssetStatusProvider provideAssetsList(DependencyModule module,
                                                     Context statsProvider,
                                                     StatusManager ratingProvider) {
        // A null from the module throws NullPointerException with the message below instead of
        // being returned.
        return Preconditions.checkNotNull(
                module.provideAssetsStatusProvider(statsProvider, ratingProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
