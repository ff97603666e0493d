package com.solritra.broker.di.factories;

import android.util.DisplayMetrics;

import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.modules.trading.cfd.charts.deals.DealLabelLayer;
import com.solritra.broker.modules.trading.charts.deals.DealClickHandlers;
import com.solritra.broker.deals.cache.DealsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the DealLabelLayer via provideCfdDealsLabelsPresenter from a formatter, deals manager,
 * click handlers and display metrics. Field names do not follow the types (settingsProvider holds
 * the DealsManager, chartProvider holds the DealClickHandlers), so match by type when editing.
 */
public final class DealsChartFactory implements Factory<DealLabelLayer> {
    private final DependencyModule module;
    private final Provider<CurrencyFormatter> helperProvider;
    private final Provider<DealsManager> settingsProvider;
    private final Provider<DealClickHandlers> chartProvider;
    private final Provider<DisplayMetrics> displayMetricsProvider;

    public DealsChartFactory(DependencyModule module, Provider<CurrencyFormatter> helperProvider, Provider<DealsManager> settingsProvider, Provider<DealClickHandlers> chartProvider, Provider<DisplayMetrics> displayMetricsProvider) {
        this.module = module;
        this.helperProvider = helperProvider;
        this.settingsProvider = settingsProvider;
        this.chartProvider = chartProvider;
        this.displayMetricsProvider = displayMetricsProvider;
    }

    public static DealsChartFactory create(DependencyModule module, Provider<CurrencyFormatter> helperProvider, Provider<DealsManager> settingsProvider, Provider<DealClickHandlers> chartProvider, Provider<DisplayMetrics> displayMetricsProvider) {
        return new DealsChartFactory(module, helperProvider, settingsProvider, chartProvider, displayMetricsProvider);
    }

    /**
     * Arguments are forwarded in the module method's order. A null result throws
     * NullPointerException.
     */
    public static DealLabelLayer provideDealsChart(DependencyModule instance, CurrencyFormatter helper, DealsManager settings, DealClickHandlers chart, DisplayMetrics displayMetrics) {
        return Preconditions.checkNotNull(instance.provideCfdDealsLabelsPresenter(helper, settings, chart, displayMetrics), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DealLabelLayer get() {
        // All four providers are queried on every call, left to right.
        return provideDealsChart(module, helperProvider.get(), settingsProvider.get(), chartProvider.get(), displayMetricsProvider.get());
    }
}
