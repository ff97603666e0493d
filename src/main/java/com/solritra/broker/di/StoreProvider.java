/*
 * Supplies an InviteConfigLoader that the module's createEventSource builds from a FeatureToggle,
 * a Gson instance and a RemoteConfigHelper. get() resolves the three providers in that order and
 * passes them to the static provide(), which throws a NullPointerException if the module returns
 * null. It shares the FeatureToggle and RemoteConfigHelper input types with AccountProvider.
 */
package com.solritra.broker.di;

import com.solritra.broker.experiment.InviteConfigLoader;
import com.solritra.broker.options.FeatureToggle;
import com.solritra.broker.helpers.RemoteConfigHelper;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "cast",
        "RedundantRawTypeArguments"
})
public final class StoreProvider implements Factory<InviteConfigLoader> {
  private final AppDependencies module;

  private final Provider<FeatureToggle> featureToggleProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<RemoteConfigHelper> keyProvider;

  public StoreProvider(AppDependencies module, Provider<FeatureToggle> featureToggleProvider,
      Provider<Gson> gsonProvider, Provider<RemoteConfigHelper> keyProvider) {
    this.module = module;
    this.featureToggleProvider = featureToggleProvider;
    this.gsonProvider = gsonProvider;
    this.keyProvider = keyProvider;
  }

  public static StoreProvider create(AppDependencies module, Provider<FeatureToggle> featureToggleProvider,
      Provider<Gson> gsonProvider, Provider<RemoteConfigHelper> keyProvider) {
    return new StoreProvider(module, featureToggleProvider, gsonProvider, keyProvider);
  }

  public static InviteConfigLoader provide(AppDependencies module, FeatureToggle aConfig, Gson aGson,
      RemoteConfigHelper config) {
    // The arguments are forwarded in the same order they were received.
    return Preconditions.checkNotNull(module.createEventSource(aConfig, aGson, config), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public InviteConfigLoader get() {
    // Each call resolves all three providers again; no loader is cached.
    return provide(module, featureToggleProvider.get(), gsonProvider.get(), keyProvider.get());
  }
}
