/*
 * Supplies a PushScenarioScheduler that the module's createPaymentService builds from
 * PushPreferences, a ServerTimeRequest and an OfferConfigLoader. Instances of this factory are
 * built with its constructor, which only stores the providers. get() resolves the three in order
 * and delegates to the static provide(), which null-checks the module result.
 */
package com.solritra.broker.di;

import com.solritra.broker.experiment.OfferConfigLoader;
import com.solritra.broker.modules.common.PushPreferences;
import com.solritra.broker.trading.PushScenarioScheduler;
import com.solritra.broker.trading.ServerTimeRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "cast",
        "RedundantRawTypeArguments"
})
public final class SessionProvider implements Factory<PushScenarioScheduler> {
  private final AppDependencies module;

  private final Provider<PushPreferences> preferencesProvider;

  private final Provider<ServerTimeRequest> timeRequestProvider;

  private final Provider<OfferConfigLoader> configLoaderProvider;

  public SessionProvider(AppDependencies module, Provider<PushPreferences> preferencesProvider,
      Provider<ServerTimeRequest> timeRequestProvider, Provider<OfferConfigLoader> configLoaderProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.timeRequestProvider = timeRequestProvider;
    this.configLoaderProvider = configLoaderProvider;
  }

  // The third argument is an OfferConfigLoader and is passed on in third position; a null result
  // throws a NullPointerException.
  public static PushScenarioScheduler provide(AppDependencies module, PushPreferences aPreferences,
      ServerTimeRequest aTimeRequest, OfferConfigLoader aDateHelper) {
    return Preconditions.checkNotNull(module.createPaymentService(aPreferences, aTimeRequest, aDateHelper), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PushScenarioScheduler get() {
    // Preferences are resolved first and the config loader last; every call repeats the
    // resolution.
    return provide(module, preferencesProvider.get(), timeRequestProvider.get(), configLoaderProvider.get());
  }
}
