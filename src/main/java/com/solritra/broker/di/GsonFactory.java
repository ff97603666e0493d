/*
 * Exposes the module's Gson to the Dagger graph, calling createGson on every get request.
 */
package com.solritra.broker.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
  private final AppDependencies module;

  public GsonFactory(AppDependencies module) {
    this.module = module;
  }

  public static GsonFactory create(AppDependencies module) {
    return new GsonFactory(module);
  }

  public static Gson provideGson(AppDependencies module) {
    // Whether Gson instances are shared is up to the module or an outer cache; a null result
    // throws a NullPointerException.
    return Preconditions.checkNotNull(module.createGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }
}
