/*
 * Creates a VirtualBalanceResetter by handing the ApiService, ErrorHandler, PaymentAnalytics,
 * ProfileManager and DemoBonusManager to DependencyModule.provideRefreshDemoBalanceUseCase.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.analytics.PaymentAnalytics;
import com.solritra.broker.helpers.ErrorHandler;
import com.solritra.broker.trading.DemoBonusManager;
import com.solritra.broker.trading.ProfileManager;
import com.solritra.broker.modules.trading.toolbar.components.balance.usecases.VirtualBalanceResetter;
import com.solritra.broker.net.api.ApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BalanceStateFactory implements Factory<VirtualBalanceResetter> {
  public static VirtualBalanceResetter proxyProvideBalanceState(DependencyModule instance,
      ApiService service, ErrorHandler errorHandler, PaymentAnalytics analytics,
      ProfileManager profileManager, DemoBonusManager demoBonusManager) {
    // The five arguments are forwarded in the order received. A null result throws
    // NullPointerException with the message below instead of being returned to the caller.
    return Preconditions.checkNotNull(instance.provideRefreshDemoBalanceUseCase(service, errorHandler, analytics, profileManager, demoBonusManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
