/*
 * Hands out the AuthTokenStorage that module.createAuthSettings builds. get delegates to the
 * static provideAuthTokenStorage, and callers holding the module can call that method directly;
 * nothing but the module is needed.
 */
package com.solritra.broker.di;

import com.solritra.broker.trading.AuthTokenStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthTokenStorageFactory implements Factory<AuthTokenStorage> {
  private final AppDependencies module;

  public AuthTokenStorageFactory(AppDependencies module) {
    this.module = module;
  }

  public static AuthTokenStorageFactory create(AppDependencies module) {
    return new AuthTokenStorageFactory(module);
  }

  /**
   * The result is checked with Preconditions.checkNotNull before it is returned.
   */
  public static AuthTokenStorage provideAuthTokenStorage(AppDependencies module) {
    AuthTokenStorage storage = module.createAuthSettings();
    Preconditions.checkNotNull(storage, "Cannot return null from a non-@Nullable @Provides method");
    return storage;
  }

  @Override
  public AuthTokenStorage get() {
    // Nothing is cached here, so each call asks the module again and returns whatever
    // createAuthSettings gives this time.
    return provideAuthTokenStorage(module);
  }
}
