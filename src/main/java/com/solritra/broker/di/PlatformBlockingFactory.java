/*
 * Provides a PlatformBlockingChecker that AppDependencies.createPlatformBlockingService makes from
 * a ConfigRepository and a PlatformBlockingScreenMapper. The mapper is the type
 * PlatformBlockingManagerFactory produces from a Context. When both factories are bound together,
 * a get here triggers that factory's get as well. The constructor and create only store the
 * providers, and providePlatformBlockingChecker does the module call and the null check.
 */
package com.solritra.broker.di;

import com.solritra.broker.modules.platformblocking.PlatformBlockingChecker;
import com.solritra.broker.modules.platformblocking.PlatformBlockingScreenMapper;
import com.solritra.broker.trading.ConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlatformBlockingFactory implements Factory<PlatformBlockingChecker> {
  private final AppDependencies module;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<PlatformBlockingScreenMapper> platformBlockingScreenMapperProvider;

  public PlatformBlockingFactory(AppDependencies module,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<PlatformBlockingScreenMapper> platformBlockingScreenMapperProvider) {
    this.module = module;
    this.configRepositoryProvider = configRepositoryProvider;
    this.platformBlockingScreenMapperProvider = platformBlockingScreenMapperProvider;
  }

  public static PlatformBlockingFactory create(AppDependencies module,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<PlatformBlockingScreenMapper> platformBlockingScreenMapperProvider) {
    return new PlatformBlockingFactory(module, configRepositoryProvider, platformBlockingScreenMapperProvider);
  }

  public static PlatformBlockingChecker providePlatformBlockingChecker(AppDependencies module,
      ConfigRepository configRepository, PlatformBlockingScreenMapper platformBlockingScreenMapper) {
    // A null checker makes checkNotNull throw a NullPointerException with this message.
    return Preconditions.checkNotNull(module.createPlatformBlockingService(configRepository, platformBlockingScreenMapper), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PlatformBlockingChecker get() {
    // Both providers are resolved on each call, so the checker receives whatever instances they
    // hand out at that moment.
    return providePlatformBlockingChecker(module, configRepositoryProvider.get(), platformBlockingScreenMapperProvider.get());
  }
}
