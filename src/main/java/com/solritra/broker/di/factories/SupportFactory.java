/*
 * Provides a static helper only. It hands a FeatureToggle, the Betty support menu items and a
 * PlatformBlockingChecker to DependencyModule.provideBettySupportPresenter and returns the result
 * as a BettySupportItemsProvider. The caller must already hold all three inputs.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.options.FeatureToggle;
import com.solritra.broker.modules.platformblocking.PlatformBlockingChecker;
import com.solritra.broker.modules.v2.support.BettySupportItemsProvider;
import com.solritra.broker.modules.v2.support.BettySupportMenuItems;
import dagger.internal.Preconditions;

public final class SupportFactory {
  public static BettySupportItemsProvider provideSupport(DependencyModule instance,
      FeatureToggle supportFeatureToggle, BettySupportMenuItems supportAccountMenuItems,
      PlatformBlockingChecker blockingChecker) {
    // A null result from provideBettySupportPresenter throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideBettySupportPresenter(supportFeatureToggle, supportAccountMenuItems, blockingChecker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
