/*
 * Supplies an AgentMessageStore from the module's createChatSettings, with no dependencies other
 * than the module. A null return from the module raises a NullPointerException.
 */
package com.solritra.broker.di;

import com.solritra.broker.trading.AgentMessageStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "cast",
        "RedundantRawTypeArguments"
})
public final class TransportProvider implements Factory<AgentMessageStore> {
  private final AppDependencies module;

  public TransportProvider(AppDependencies module) {
    this.module = module;
  }

  public static TransportProvider create(AppDependencies module) {
    return new TransportProvider(module);
  }

  public static AgentMessageStore provide(AppDependencies module) {
    return Preconditions.checkNotNull(module.createChatSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AgentMessageStore get() {
    // Delegates on every call; this class holds no store instance between calls.
    return provide(module);
  }
}
