package com.solritra.broker.di.factories;

import com.solritra.broker.accounts.AccountListFlow;
import com.solritra.broker.helpers.TradingConfigManager;
import com.solritra.broker.trading.AssetManager;
import com.solritra.broker.trading.AccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Abstract and without get(), so only the static method is callable. It forwards AccountManager,
 * TradingConfigManager and AssetManager to provideListAccountsUseCase and throws
 * NullPointerException on a null result.
 */
public abstract class ChartPresenterFactory implements Factory<AccountListFlow> {
    public static AccountListFlow provideChartPresenter(DependencyModule module,
                                                        AccountManager statsProvider,
                                                        TradingConfigManager ratingProvider,
                                                        AssetManager contextProvider) {
        return Preconditions.checkNotNull(
                module.provideListAccountsUseCase(statsProvider, ratingProvider, contextProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
