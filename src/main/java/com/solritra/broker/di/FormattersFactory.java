/*
 * Creates an AttributionHelper for the Dagger graph from four dependencies, which
 * AppDependencies.createHelperFacade combines: an InstallDataSender, InstallDataPreferences, a
 * LinkObserver and AppAnalytics. The constructor and create only record the module and four
 * providers, so none of the dependencies is built until get runs. get then resolves each provider
 * in that order and passes the values to the static provideAttributionHelper. That method can also
 * be used on its own when the values are already at hand.
 */
package com.solritra.broker.di;

import com.solritra.broker.helpers.AttributionHelper;
import com.solritra.broker.helpers.InstallDataPreferences;
import com.solritra.broker.helpers.InstallDataSender;
import com.solritra.broker.analytics.AppAnalytics;
import com.solritra.broker.deeplink.LinkObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FormattersFactory implements Factory<AttributionHelper> {
  private final AppDependencies module;

  private final Provider<InstallDataSender> installDataSenderProvider;

  private final Provider<InstallDataPreferences> installDataPreferencesProvider;

  private final Provider<LinkObserver> linkObserverProvider;

  private final Provider<AppAnalytics> analyticsProvider;

  public FormattersFactory(AppDependencies module,
      Provider<InstallDataSender> installDataSenderProvider,
      Provider<InstallDataPreferences> installDataPreferencesProvider,
      Provider<LinkObserver> linkObserverProvider, Provider<AppAnalytics> analyticsProvider) {
    this.module = module;
    this.installDataSenderProvider = installDataSenderProvider;
    this.installDataPreferencesProvider = installDataPreferencesProvider;
    this.linkObserverProvider = linkObserverProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static FormattersFactory create(AppDependencies module,
      Provider<InstallDataSender> installDataSenderProvider,
      Provider<InstallDataPreferences> installDataPreferencesProvider,
      Provider<LinkObserver> linkObserverProvider, Provider<AppAnalytics> analyticsProvider) {
    return new FormattersFactory(module, installDataSenderProvider, installDataPreferencesProvider, linkObserverProvider, analyticsProvider);
  }

  public static AttributionHelper provideAttributionHelper(AppDependencies module,
      InstallDataSender installDataSender, InstallDataPreferences installDataPreferences,
      LinkObserver linkObserver, AppAnalytics analytics) {
    // The module call is wrapped in checkNotNull, so a null facade throws a NullPointerException
    // with this message at injection time.
    return Preconditions.checkNotNull(module.createHelperFacade(installDataSender, installDataPreferences, linkObserver, analytics), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AttributionHelper get() {
    // Each call resolves all four providers and calls the module afresh; any caching has to come
    // from whoever wraps this factory.
    return provideAttributionHelper(module, installDataSenderProvider.get(), installDataPreferencesProvider.get(), linkObserverProvider.get(), analyticsProvider.get());
  }
}
