/*
 * Builds the events object that module.createEventBridge returns from a single AnalyticsTracker.
 * get fetches the tracker from busProvider and forwards it with the module to provideEventBus,
 * which rejects a null result with NullPointerException.
 */
package com.solritra.broker.di;

import com.solritra.broker.experiment.FacebookViralEvents;
import com.solritra.broker.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventBusFactory implements Factory<FacebookViralEvents> {
  private final AppDependencies module;

  /**
   * Supplies the AnalyticsTracker; it is asked again on each get call.
   */
  private final Provider<AnalyticsTracker> busProvider;

  public EventBusFactory(AppDependencies module, Provider<AnalyticsTracker> busProvider) {
    this.module = module;
    this.busProvider = busProvider;
  }

  public static EventBusFactory create(AppDependencies module, Provider<AnalyticsTracker> busProvider) {
    return new EventBusFactory(module, busProvider);
  }

  public static FacebookViralEvents provideEventBus(AppDependencies module, AnalyticsTracker bus) {
    FacebookViralEvents events = module.createEventBridge(bus);
    Preconditions.checkNotNull(events, "Cannot return null from a non-@Nullable @Provides method");
    return events;
  }

  @Override
  public FacebookViralEvents get() {
    // No result is kept, so every call fetches a tracker and calls the module anew.
    return provideEventBus(module, busProvider.get());
  }
}
