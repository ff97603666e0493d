/*
 * Provides PushPreferences from AppDependencies.createPushSettings, which takes no arguments. The
 * factory therefore holds only the module, and each get call reaches the module again.
 */
package com.solritra.broker.di;

import com.solritra.broker.modules.common.PushPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModuleFactory implements Factory<PushPreferences> {
  private final AppDependencies module;

  public CommonModuleFactory(AppDependencies module) {
    this.module = module;
  }

  public static CommonModuleFactory create(AppDependencies module) {
    return new CommonModuleFactory(module);
  }

  public static PushPreferences provideCommonModule(AppDependencies module) {
    // A null from createPushSettings throws a NullPointerException here rather than flowing into
    // the graph.
    return Preconditions.checkNotNull(module.createPushSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PushPreferences get() {
    return provideCommonModule(module);
  }
}
