/*
 * Supplies an ExperimentRegistry to the dependency graph. It pulls an AppAnalytics, a
 * FeatureToggle and a RemoteConfigHelper from their providers and hands them, with the
 * AppDependencies module, to the module's factory method. The instance get() path resolves the
 * three providers and passes them to the static provide(). Callers that already hold the three
 * values can call provide() directly. A null result from the module becomes a NullPointerException
 * instead of being returned.
 */
package com.solritra.broker.di;

import com.solritra.broker.analytics.AppAnalytics;
import com.solritra.broker.experiment.ExperimentRegistry;
import com.solritra.broker.options.FeatureToggle;
import com.solritra.broker.helpers.RemoteConfigHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "cast",
        "RedundantRawTypeArguments"
})
public final class AccountProvider implements Factory<ExperimentRegistry> {
  private final AppDependencies module;

  private final Provider<AppAnalytics> analyticsProvider;

  private final Provider<FeatureToggle> featureToggleProvider;

  // The RemoteConfigHelper source is resolved last in get(), after analytics and the feature
  // toggle, because Java evaluates call arguments left to right.
  private final Provider<RemoteConfigHelper> keyProvider;

  public AccountProvider(AppDependencies module, Provider<AppAnalytics> analyticsProvider,
      Provider<FeatureToggle> featureToggleProvider, Provider<RemoteConfigHelper> keyProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
    this.featureToggleProvider = featureToggleProvider;
    this.keyProvider = keyProvider;
  }

  public static AccountProvider create(AppDependencies module, Provider<AppAnalytics> analyticsProvider,
      Provider<FeatureToggle> featureToggleProvider, Provider<RemoteConfigHelper> keyProvider) {
    return new AccountProvider(module, analyticsProvider, featureToggleProvider, keyProvider);
  }

  public static ExperimentRegistry provide(AppDependencies module, AppAnalytics aAnalytics,
      FeatureToggle config, RemoteConfigHelper jsonConfigManager) {
    // checkNotNull throws a NullPointerException carrying this message when the module returns
    // null, so callers always receive a non-null registry.
    return Preconditions.checkNotNull(module.createFacebookInviteModule(aAnalytics, config, jsonConfigManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ExperimentRegistry get() {
    // Nothing is cached here: each call re-resolves all three providers and calls the module
    // again, so whether the same registry comes back depends on them.
    return provide(module, analyticsProvider.get(), featureToggleProvider.get(), keyProvider.get());
  }
}
