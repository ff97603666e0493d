package com.solritra.broker.di;

import android.content.Context;

import com.solritra.broker.logging.LogListener;
import com.solritra.broker.modules.common.AppPreferences;
import com.solritra.broker.modules.trading.TradingPreferences;

import dagger.internal.Factory;

import java.util.List;

/**
 * Being abstract, this class cannot be instantiated. The LogListener list comes from the static
 * method, which calls createChartProviders.
 */
public abstract class TradeListFactory implements Factory<List<LogListener>> {
    public static List<LogListener> provideTradeList(AppDependencies appDependencies, Context context, AppPreferences appPreferences, TradingPreferences tradingPreferences) {
        List<LogListener> instance = appDependencies.createChartProviders(context, appPreferences, tradingPreferences);
        dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}
