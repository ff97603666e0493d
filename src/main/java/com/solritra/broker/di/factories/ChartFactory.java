/*
 * Produces a DealMarkersChart by handing a CandleCache, an AssetManager, a CurrencyFormatter, a
 * DealsManager and DisplayMetrics to DependencyModule.provideBinaryChartPresenter. Each get draws
 * one value from every provider in that order. It passes them to the static provideChart, which
 * rejects a null result with NullPointerException.
 */
package com.solritra.broker.di.factories;

import android.util.DisplayMetrics;

import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.modules.trading.binary.charts.markers.DealMarkersChart;
import com.solritra.broker.trading.AssetManager;
import com.solritra.broker.candles.CandleCache;
import com.solritra.broker.deals.cache.DealsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ChartFactory implements Factory<DealMarkersChart> {
    private final DependencyModule module;
    /**
     * Provider of the candle data; its value is the first argument to the module.
     */
    private final Provider<CandleCache> chartDataProvider;
    private final Provider<AssetManager> settingsProvider;
    private final Provider<CurrencyFormatter> helperProvider;
    private final Provider<DealsManager> resourcesProvider;
    /**
     * DisplayMetrics comes from a provider rather than from a Context, so each chart gets whatever
     * metrics the binding supplies at the time of that get.
     */
    private final Provider<DisplayMetrics> displayMetricsProvider;

    /**
     * The parameter spelled chartdataprovider is stored in chartDataProvider; all arguments are
     * stored as given, with no null checks.
     */
    public ChartFactory(DependencyModule module, Provider<CandleCache> chartdataprovider, Provider<AssetManager> settingsProvider, Provider<CurrencyFormatter> helperProvider, Provider<DealsManager> resourcesProvider, Provider<DisplayMetrics> displayMetricsProvider) {
        this.module = module;
        this.chartDataProvider = chartdataprovider;
        this.settingsProvider = settingsProvider;
        this.helperProvider = helperProvider;
        this.resourcesProvider = resourcesProvider;
        this.displayMetricsProvider = displayMetricsProvider;
    }

    public static ChartFactory create(DependencyModule module, Provider<CandleCache> chartdataprovider, Provider<AssetManager> settingsProvider, Provider<CurrencyFormatter> helperProvider, Provider<DealsManager> resourcesProvider, Provider<DisplayMetrics> displayMetricsProvider) {
        return new ChartFactory(module, chartdataprovider, settingsProvider, helperProvider, resourcesProvider, displayMetricsProvider);
    }

    /**
     * Argument order must match provideBinaryChartPresenter: candles, asset manager, formatter,
     * deals manager, metrics. All five types differ, so a swapped pair fails to compile instead of
     * running.
     */
    public static DealMarkersChart provideChart(DependencyModule instance, CandleCache chartData, AssetManager settings, CurrencyFormatter helper, DealsManager resources, DisplayMetrics displayMetrics) {
        return Preconditions.checkNotNull(instance.provideBinaryChartPresenter(chartData, settings, helper, resources, displayMetrics), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DealMarkersChart get() {
        // A new chart is requested from the module on every call.
        return provideChart(module, chartDataProvider.get(), settingsProvider.get(), helperProvider.get(), resourcesProvider.get(), displayMetricsProvider.get());
    }
}
