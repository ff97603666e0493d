package com.solritra.broker.di;

import android.content.Context;

import com.solritra.broker.logging.LogListener;
import com.solritra.broker.modules.common.AppPreferences;
import com.solritra.broker.modules.trading.TradingPreferences;

import dagger.internal.Factory;

import java.util.List;

/**
 * Being abstract, this class cannot be instantiated. The LogListener list comes from the static
 * method, which calls createLogListeners.
 */
public abstract class LogListenersFactory implements Factory<List<LogListener>> {
    public static List<LogListener> provideLogListeners(AppDependencies appDependencies, Context context, AppPreferences appPreferences, TradingPreferences tradingPreferences) {
        List<LogListener> instance = appDependencies.createLogListeners(context, appPreferences, tradingPreferences);
        dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}
