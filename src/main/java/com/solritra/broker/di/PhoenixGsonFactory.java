/*
 * Wraps AppDependencies.createPhoenixGson so a Gson can be injected: get() calls the static
 * providePhoenixGson, which null-checks the module's result.
 */
package com.solritra.broker.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Gson from createPhoenixGson, so whoever injects Gson through this factory gets that
 * instance.
 */
public final class PhoenixGsonFactory implements Factory<Gson> {
  private final AppDependencies module;

  public PhoenixGsonFactory(AppDependencies module) {
    this.module = module;
  }

  public static PhoenixGsonFactory create(AppDependencies module) {
    return new PhoenixGsonFactory(module);
  }

  public static Gson providePhoenixGson(AppDependencies module) {
    Gson gson = module.createPhoenixGson();
    // A null Gson throws NullPointerException here, and each get() repeats the module call, so
    // reuse depends on createPhoenixGson.
    Preconditions.checkNotNull(gson, "Cannot return null from a non-@Nullable @Provides method");
    return gson;
  }

  @Override
  public Gson get() {
    return providePhoenixGson(module);
  }
}
