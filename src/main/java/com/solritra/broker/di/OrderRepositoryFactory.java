/*
 * Builds a UserAuthReceiver through module.createAnalyticsEvents from a ProfileManager, a
 * ConnectionManager and an AppAnalytics. get pulls one value from each of its three providers and
 * passes them in that order to provideOrderRepository. That method calls the module and throws
 * NullPointerException if the module gives back null.
 */
package com.solritra.broker.di;

import com.solritra.broker.analytics.AppAnalytics;
import com.solritra.broker.analytics.UserAuthReceiver;
import com.solritra.broker.net.ConnectionManager;
import com.solritra.broker.trading.ProfileManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderRepositoryFactory implements Factory<UserAuthReceiver> {
  private final AppDependencies module;

  /**
   * Supplies the ProfileManager, the first module argument.
   */
  private final Provider<ProfileManager> preferencesProvider;

  /**
   * Supplies the ConnectionManager, the second module argument.
   */
  private final Provider<ConnectionManager> apiProvider;

  /**
   * Supplies the AppAnalytics, the third module argument.
   */
  private final Provider<AppAnalytics> mapperProvider;

  public OrderRepositoryFactory(AppDependencies module, Provider<ProfileManager> preferencesProvider, Provider<ConnectionManager> apiProvider, Provider<AppAnalytics> mapperProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.apiProvider = apiProvider;
    this.mapperProvider = mapperProvider;
  }

  public static OrderRepositoryFactory create(AppDependencies module, Provider<ProfileManager> preferencesProvider, Provider<ConnectionManager> apiProvider, Provider<AppAnalytics> mapperProvider) {
    return new OrderRepositoryFactory(module, preferencesProvider, apiProvider, mapperProvider);
  }

  public static UserAuthReceiver provideOrderRepository(AppDependencies module, ProfileManager profile, ConnectionManager connection, AppAnalytics analytics) {
    UserAuthReceiver receiver = module.createAnalyticsEvents(profile, connection, analytics);
    Preconditions.checkNotNull(receiver, "Cannot return null from a non-@Nullable @Provides method");
    return receiver;
  }

  @Override
  public UserAuthReceiver get() {
    // Each call asks all three providers again and calls the module again. The three types differ,
    // so putting them in the wrong order would not compile.
    return provideOrderRepository(module, preferencesProvider.get(), apiProvider.get(), mapperProvider.get());
  }
}
