/*
 * Supplies a LinkObserver that the module's createNotificationRepo creates from a PushRouter.
 * get() resolves the PushRouter provider and delegates to the static provide(). A null return from
 * the module triggers a NullPointerException.
 */
package com.solritra.broker.di;

import com.solritra.broker.deeplink.LinkObserver;
import com.solritra.broker.h.tracking.PushRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "cast",
        "RedundantRawTypeArguments"
})
public final class LimitProvider implements Factory<LinkObserver> {
  private final AppDependencies module;

  // The PushRouter is fetched each time get() runs, not when this factory is built.
  private final Provider<PushRouter> pushRouterProvider;

  public LimitProvider(AppDependencies module, Provider<PushRouter> pushRouterProvider) {
    this.module = module;
    this.pushRouterProvider = pushRouterProvider;
  }

  public static LimitProvider create(AppDependencies module, Provider<PushRouter> pushRouterProvider) {
    return new LimitProvider(module, pushRouterProvider);
  }

  public static LinkObserver provide(AppDependencies module, PushRouter aTracker) {
    return Preconditions.checkNotNull(module.createNotificationRepo(aTracker), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LinkObserver get() {
    // No instance is cached here, so repeated calls may yield distinct observers, depending on the
    // module.
    return provide(module, pushRouterProvider.get());
  }
}
