/*
 * Produces a VerificationView from a PageSelectionNotifier. get() resolves the notifier provider
 * and passes it, with the module, to the static provideVerificationView. That method calls
 * DependencyModule.provideVerificationRepository with the notifier, then null-checks the notifier
 * itself and casts it to VerificationView.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.modules.verification.PageSelectionNotifier;
import com.solritra.broker.modules.verification.VerificationView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class VerificationViewFactory implements Factory<VerificationView>  {
  private final DependencyModule module;

  private final Provider<PageSelectionNotifier> verificationProvider;

  public VerificationViewFactory(DependencyModule module,
      Provider<PageSelectionNotifier> verificationProvider) {
    this.module = module;
    this.verificationProvider = verificationProvider;
  }

  @Override
  public VerificationView get() {
    return provideVerificationView(module, verificationProvider.get());
  }

  public static VerificationViewFactory create(DependencyModule module,
      Provider<PageSelectionNotifier> verificationProvider) {
    return new VerificationViewFactory(module, verificationProvider);
  }

  /**
   * The returned object is the same instance the provider gave. If it is null, the check throws
   * NullPointerException; if it does not implement VerificationView, the cast throws
   * ClassCastException.
   */
  public static VerificationView provideVerificationView(DependencyModule instance,
      PageSelectionNotifier verificationRemoteSource) {
    // The module call's result is not used; the given notifier itself is returned as the view.
    instance.provideVerificationRepository(verificationRemoteSource);
    return (VerificationView) Preconditions.checkNotNull(verificationRemoteSource, "Cannot return null from a non-@Nullable @Provides method");
  }
}
