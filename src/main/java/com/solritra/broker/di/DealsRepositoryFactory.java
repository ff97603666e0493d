/*
 * Supplies an OfferConfigLoader by calling AppDependencies.createRemoteConfig with a
 * FeatureToggle, a Gson and a RemoteConfigHelper. The three dependencies arrive as providers and
 * are only resolved inside get, so nothing is built when the factory itself is constructed.
 * provideOfferConfigLoader is the single path that calls the module and checks the result.
 */
package com.solritra.broker.di;

import com.solritra.broker.options.FeatureToggle;
import com.solritra.broker.helpers.RemoteConfigHelper;
import com.solritra.broker.experiment.OfferConfigLoader;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DealsRepositoryFactory implements Factory<OfferConfigLoader> {
  private final AppDependencies module;

  private final Provider<FeatureToggle> featureToggleProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<RemoteConfigHelper> remoteConfigHelperProvider;

  public DealsRepositoryFactory(AppDependencies module, Provider<FeatureToggle> featureToggleProvider,
      Provider<Gson> gsonProvider, Provider<RemoteConfigHelper> remoteConfigHelperProvider) {
    this.module = module;
    this.featureToggleProvider = featureToggleProvider;
    this.gsonProvider = gsonProvider;
    this.remoteConfigHelperProvider = remoteConfigHelperProvider;
  }

  public static DealsRepositoryFactory create(AppDependencies module,
      Provider<FeatureToggle> featureToggleProvider, Provider<Gson> gsonProvider,
      Provider<RemoteConfigHelper> remoteConfigHelperProvider) {
    return new DealsRepositoryFactory(module, featureToggleProvider, gsonProvider, remoteConfigHelperProvider);
  }

  public static OfferConfigLoader provideOfferConfigLoader(AppDependencies module,
      FeatureToggle featureToggle, Gson gson, RemoteConfigHelper remoteConfigHelper) {
    // If createRemoteConfig yields null, a NullPointerException with this message is thrown
    // instead of returning it.
    return Preconditions.checkNotNull(module.createRemoteConfig(featureToggle, gson, remoteConfigHelper), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OfferConfigLoader get() {
    // Provider values are resolved in argument order on every call. A provider that throws stops
    // the call before the module is reached.
    return provideOfferConfigLoader(module, featureToggleProvider.get(), gsonProvider.get(), remoteConfigHelperProvider.get());
  }
}
