package com.solritra.broker.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Gson from createPhoenixGson, so whoever injects Gson through this factory gets that
 * instance.
 */
public final class GsonFactory4 implements Factory<Gson> {
  private final AppDependencies module;

  public GsonFactory4(AppDependencies module) {
    this.module = module;
  }

  public static GsonFactory4 create(AppDependencies module) {
    return new GsonFactory4(module);
  }

  public static Gson provideGson(AppDependencies module) {
    Gson gson = module.createPhoenixGson();
    Preconditions.checkNotNull(gson, "Cannot return null from a non-@Nullable @Provides method");
    return gson;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }
}
