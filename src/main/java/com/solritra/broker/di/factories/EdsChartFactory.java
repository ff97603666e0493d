/*
 * Supplies a DealChartController by passing one CurrencyFormatter to
 * DependencyModule.provideEdsChartsPresenter; get fetches the formatter and delegates to the
 * static provideEdsChart.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.modules.trading.eds.charts.deal.DealChartController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EdsChartFactory implements Factory<DealChartController> {
    private final DependencyModule module;
    private final Provider<CurrencyFormatter> helperProvider;

    public EdsChartFactory(DependencyModule module, Provider<CurrencyFormatter> helperProvider) {
        this.module = module;
        this.helperProvider = helperProvider;
    }

    public static EdsChartFactory create(DependencyModule module, Provider<CurrencyFormatter> helperProvider) {
        return new EdsChartFactory(module, helperProvider);
    }

    public static DealChartController provideEdsChart(DependencyModule instance, CurrencyFormatter helper) {
        // Throws NullPointerException with this message if the module returns null, so callers of
        // get never see a null controller.
        return Preconditions.checkNotNull(instance.provideEdsChartsPresenter(helper), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DealChartController get() {
        // The formatter provider is asked on every call, not once at construction.
        return provideEdsChart(module, helperProvider.get());
    }
}
