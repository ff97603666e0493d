/*
 * Exposes only a static helper that passes analytics, deals data, modal screen state, rate-app
 * settings and a RateModel to DependencyModule.provideRateAppPresenter, then null-checks the
 * result. The ModalScreenRepository and AppRateSettingsProvider inputs have the types that
 * ModalScreenRepositoryFactory and ExchangeApiFactory supply.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.analytics.AppAnalytics;
import com.solritra.broker.modules.v2.rate.RateAppPresenter;
import com.solritra.broker.modules.v2.rate.RateModel;
import com.solritra.broker.modules.v2.trading.modal.ModalScreenRepository;
import com.solritra.broker.deals.cache.DealsManager;
import com.solritra.broker.ui.AppRateSettingsProvider;
import dagger.internal.Preconditions;

public final class RateAppPresenterFactory {
  public static RateAppPresenter provideRateAppPresenter(DependencyModule instance, AppAnalytics analytics,
      DealsManager dealsDataSource, ModalScreenRepository modalStateHolder,
      AppRateSettingsProvider rateAppSettingsProvider, RateModel rateModel) {
    return Preconditions.checkNotNull(instance.provideRateAppPresenter(analytics, dealsDataSource, modalStateHolder, rateAppSettingsProvider, rateModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
