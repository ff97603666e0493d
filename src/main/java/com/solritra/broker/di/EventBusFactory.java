package com.solritra.broker.di;

import com.solritra.broker.experiment.FacebookViralEvents;
import com.solritra.broker.analytics.AnalyticsTracker;

import g.c.c_2;
import g.c.d_2;

import j.a.a;

/**
 * Supplies FacebookViralEvents from createEventBridge. Its sole input, from busProvider, is an
 * AnalyticsTracker.
 */
public final class EventBusFactory implements c_2<FacebookViralEvents> {
  private final AppDependencies module;

  private final a<AnalyticsTracker> busProvider;

  public EventBusFactory(AppDependencies module, a<AnalyticsTracker> busProvider) {
    this.module = module;
    this.busProvider = busProvider;
  }

  public static EventBusFactory create(AppDependencies module, a<AnalyticsTracker> busProvider) {
    return new EventBusFactory(module, busProvider);
  }

  /**
   * The static form lets a caller pass an AnalyticsTracker directly instead of a provider.
   */
  public static FacebookViralEvents provideEventBus(AppDependencies module, AnalyticsTracker bus) {
    FacebookViralEvents events = module.createEventBridge(bus);
    d_2.a(events, "Cannot return null from a non-@Nullable @Provides method");
    return events;
  }

  @Override
  public FacebookViralEvents get() {
    return provideEventBus(module, busProvider.get());
  }
}
