/*
 * Delegates to AppModule.createMenuSource. create() and the constructor only record the module,
 * and get() forwards to the static provideOrderBook. That method turns a null MenuSource into a
 * NullPointerException carrying the message shown.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.menu.item.MenuSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies MenuSource from AppModule.createMenuSource on every get(), with no caching here.
 */
public final class OrderBookFactory implements Factory<MenuSource>  {
  private final AppModule component;

  public OrderBookFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public MenuSource get() {
    return provideOrderBook(component);
  }

  public static OrderBookFactory create(AppModule component) {
    return new OrderBookFactory(component);
  }

  public static MenuSource provideOrderBook(AppModule instance) {
    return Preconditions.checkNotNull(instance.createMenuSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
