/*
 * Supplies a DeepLinkRouter that the module's createPresenterFactory assembles from a LinkRouter,
 * a LinkObserver and AppAnalytics. get() resolves the three providers in that order and hands them
 * to the static provide(), which null-checks the result. The LinkObserver input has the type that
 * LimitProvider produces, so a LimitProvider can be passed in as rateProvider.
 */
package com.solritra.broker.di;

import com.solritra.broker.analytics.AppAnalytics;
import com.solritra.broker.deeplink.DeepLinkRouter;
import com.solritra.broker.deeplink.LinkObserver;
import com.solritra.broker.deeplink.LinkRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "cast",
        "RedundantRawTypeArguments"
})
public final class OrderProvider implements Factory<DeepLinkRouter> {
  private final AppDependencies module;

  // Supplies the LinkRouter, which is passed first to createPresenterFactory.
  private final Provider<LinkRouter> limitsProvider;

  // Supplies the LinkObserver, which is passed second; each get() here resolves it anew.
  private final Provider<LinkObserver> rateProvider;

  private final Provider<AppAnalytics> analyticsProvider;

  public OrderProvider(AppDependencies module, Provider<LinkRouter> limitsProvider,
      Provider<LinkObserver> rateProvider, Provider<AppAnalytics> analyticsProvider) {
    this.module = module;
    this.limitsProvider = limitsProvider;
    this.rateProvider = rateProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static OrderProvider create(AppDependencies module,
      Provider<LinkRouter> limitsProvider,
      Provider<LinkObserver> rateProvider, Provider<AppAnalytics> analyticsProvider) {
    return new OrderProvider(module, limitsProvider, rateProvider, analyticsProvider);
  }

  public static DeepLinkRouter provide(AppDependencies module, LinkRouter aRouter,
      LinkObserver aObserver, AppAnalytics aAnalytics) {
    return Preconditions.checkNotNull(module.createPresenterFactory(aRouter, aObserver, aAnalytics), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DeepLinkRouter get() {
    // Argument order must match the parameter order of provide(); nothing is kept between calls.
    return provide(module, limitsProvider.get(), rateProvider.get(), analyticsProvider.get());
  }
}
