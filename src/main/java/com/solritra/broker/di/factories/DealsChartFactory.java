/*
 * Each get pulls a formatter, a deals manager, click handlers and display metrics from their
 * providers, in that order, and passes them to the static provideDealsChart. Callers that already
 * hold those four values can use that static method without a factory instance. Construction
 * through create or the constructor only stores references.
 */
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
 * click handlers and display metrics.
 */
public final class DealsChartFactory implements Factory<DealLabelLayer> {
    private final DependencyModule module;
    private final Provider<CurrencyFormatter> moneyFormatterProvider;
    private final Provider<DealsManager> dealsManagerProvider;
    /**
     * The DealClickHandlers value reaches the module unchanged; this factory adds no click
     * handling of its own.
     */
    private final Provider<DealClickHandlers> dealClickHandlersProvider;
    /**
     * As in ChartFactory, DisplayMetrics comes from a provider, so each layer gets the metrics the
     * binding supplies at the time of that get.
     */
    private final Provider<DisplayMetrics> displayMetricsProvider;

    public DealsChartFactory(DependencyModule module, Provider<CurrencyFormatter> moneyFormatterProvider, Provider<DealsManager> dealsManagerProvider, Provider<DealClickHandlers> dealClickHandlersProvider, Provider<DisplayMetrics> displayMetricsProvider) {
        this.module = module;
        this.moneyFormatterProvider = moneyFormatterProvider;
        this.dealsManagerProvider = dealsManagerProvider;
        this.dealClickHandlersProvider = dealClickHandlersProvider;
        this.displayMetricsProvider = displayMetricsProvider;
    }

    public static DealsChartFactory create(DependencyModule module, Provider<CurrencyFormatter> moneyFormatterProvider, Provider<DealsManager> dealsManagerProvider, Provider<DealClickHandlers> dealClickHandlersProvider, Provider<DisplayMetrics> displayMetricsProvider) {
        return new DealsChartFactory(module, moneyFormatterProvider, dealsManagerProvider, dealClickHandlersProvider, displayMetricsProvider);
    }

    public static DealLabelLayer provideDealsChart(DependencyModule instance, CurrencyFormatter moneyFormatter, DealsManager dealsManager, DealClickHandlers dealClickHandlers, DisplayMetrics displayMetrics) {
        // The four argument types are distinct, so a reordering mistake here fails to compile; a
        // null from the module throws NullPointerException.
        return Preconditions.checkNotNull(instance.provideCfdDealsLabelsPresenter(moneyFormatter, dealsManager, dealClickHandlers, displayMetrics), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DealLabelLayer get() {
        // Nothing is cached here, so sharing one layer depends on the module itself returning the
        // same object.
        return provideDealsChart(module, moneyFormatterProvider.get(), dealsManagerProvider.get(), dealClickHandlersProvider.get(), displayMetricsProvider.get());
    }
}
