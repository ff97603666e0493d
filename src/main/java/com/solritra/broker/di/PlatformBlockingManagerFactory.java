/*
 * Creates a PlatformBlockingScreenMapper from a Context through
 * AppDependencies.createPlatformBlocking. The Context provider is resolved only inside get, once
 * per call. The static providePlatformBlockingScreenMapper holds the module call plus its null
 * check, and can be used directly when a Context is already available.
 */
package com.solritra.broker.di;

import android.content.Context;

import com.solritra.broker.modules.platformblocking.PlatformBlockingScreenMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlatformBlockingManagerFactory implements Factory<PlatformBlockingScreenMapper> {
  private final AppDependencies module;

  private final Provider<Context> contextProvider;

  public PlatformBlockingManagerFactory(AppDependencies module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static PlatformBlockingManagerFactory create(AppDependencies module,
      Provider<Context> contextProvider) {
    return new PlatformBlockingManagerFactory(module, contextProvider);
  }

  public static PlatformBlockingScreenMapper providePlatformBlockingScreenMapper(
      AppDependencies module, Context context) {
    // createPlatformBlocking must not return null; if it does, a NullPointerException with this
    // message is thrown.
    return Preconditions.checkNotNull(module.createPlatformBlocking(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PlatformBlockingScreenMapper get() {
    return providePlatformBlockingScreenMapper(module, contextProvider.get());
  }
}
