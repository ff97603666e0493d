/*
 * Turns a ProfileManager into an ErrorHandler. get() pulls the ProfileManager from its provider,
 * then the static provideErrorHandler hands it to AppDependencies.createAuthHelper and returns the
 * checked result.
 */
package com.solritra.broker.di;

import com.solritra.broker.helpers.ErrorHandler;
import com.solritra.broker.trading.ProfileManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies an ErrorHandler that createAuthHelper builds from the
 * ProfileManager.
 */
public final class ErrorHandlerFactory implements Factory<ErrorHandler> {
  private final AppDependencies module;

  /**
   * Read only inside get() and not in the constructor, so building the factory never asks for a
   * ProfileManager.
   */
  private final Provider<ProfileManager> profileManagerProvider;

  public ErrorHandlerFactory(AppDependencies module, Provider<ProfileManager> profileManagerProvider) {
    this.module = module;
    this.profileManagerProvider = profileManagerProvider;
  }

  public static ErrorHandlerFactory create(AppDependencies module,
      Provider<ProfileManager> profileManagerProvider) {
    return new ErrorHandlerFactory(module, profileManagerProvider);
  }

  /**
   * The ProfileManager is the only input. The result is checked with Preconditions.checkNotNull
   * before it is returned.
   */
  public static ErrorHandler provideErrorHandler(AppDependencies module, ProfileManager profile) {
    ErrorHandler handler = module.createAuthHelper(profile);
    Preconditions.checkNotNull(handler, "Cannot return null from a non-@Nullable @Provides method");
    return handler;
  }

  @Override
  public ErrorHandler get() {
    // The ProfileManager is fetched before createAuthHelper runs, so a failure in that provider
    // surfaces here before any handler is built, and each call fetches it again.
    return provideErrorHandler(module, profileManagerProvider.get());
  }
}
