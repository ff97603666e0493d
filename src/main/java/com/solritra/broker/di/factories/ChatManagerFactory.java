/*
 * Supplies ChatManager from DependencyModule.provideChatRepository, given a context and an
 * AgentMessageStore. Each get() asks both providers and passes their values, with the module, to
 * the static provideChatManager. That method holds the null check and can be called without a
 * factory.
 */
package com.solritra.broker.di.factories;

import android.content.Context;
import com.solritra.broker.trading.AgentMessageStore;
import com.solritra.broker.h.chat.ChatManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ChatManagerFactory implements Factory<ChatManager>  {
  private final DependencyModule module;

  private final Provider<Context> contextProvider;

  /**
   * Provider of the AgentMessageStore that becomes the second argument of provideChatRepository.
   */
  private final Provider<AgentMessageStore> settingsProvider;

  public ChatManagerFactory(DependencyModule module, Provider<Context> contextProvider,
      Provider<AgentMessageStore> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ChatManager get() {
    return provideChatManager(module, contextProvider.get(), settingsProvider.get());
  }

  public static ChatManagerFactory create(DependencyModule module,
      Provider<Context> contextProvider, Provider<AgentMessageStore> settingsProvider) {
    return new ChatManagerFactory(module, contextProvider, settingsProvider);
  }

  public static ChatManager provideChatManager(DependencyModule instance, Context context,
      AgentMessageStore agentMessageStore) {
    // A null from provideChatRepository becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideChatRepository(context, agentMessageStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
