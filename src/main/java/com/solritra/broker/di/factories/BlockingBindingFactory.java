/*
 * Builds a MenuItemsProvider through AppModule.createMenuItemsProvider, giving it a FeatureToggle,
 * a TradingConfigManager and a PlatformBlockingChecker. The three providers are stored unresolved.
 * Each get() pulls one value from every provider and passes them to the static
 * provideBlockingBinding, which makes the module call and checks for null. The constructor and
 * create() only store references, so building the factory resolves nothing.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.menu.registry.MenuItemsProvider;
import com.solritra.broker.options.FeatureToggle;
import com.solritra.broker.helpers.TradingConfigManager;
import com.solritra.broker.modules.platformblocking.PlatformBlockingChecker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BlockingBindingFactory implements Factory<MenuItemsProvider>  {
  /**
   * The module whose createMenuItemsProvider builds the result; the same module serves every get()
   * on this factory.
   */
  private final AppModule component;

  private final Provider<FeatureToggle> bindingProvider;

  private final Provider<TradingConfigManager> helperProvider;

  private final Provider<PlatformBlockingChecker> blockingProvider;

  public BlockingBindingFactory(AppModule component, Provider<FeatureToggle> bindingProvider,
      Provider<TradingConfigManager> helperProvider,
      Provider<PlatformBlockingChecker> blockingProvider) {
    this.component = component;
    this.bindingProvider = bindingProvider;
    this.helperProvider = helperProvider;
    this.blockingProvider = blockingProvider;
  }

  @Override
  public MenuItemsProvider get() {
    // Java evaluates these arguments left to right, so the toggle provider is resolved first, then
    // the config manager, then the blocking checker. If a provider throws, the providers after it
    // are not resolved.
    return provideBlockingBinding(component, bindingProvider.get(), helperProvider.get(), blockingProvider.get());
  }

  public static BlockingBindingFactory create(AppModule component,
      Provider<FeatureToggle> bindingProvider, Provider<TradingConfigManager> helperProvider,
      Provider<PlatformBlockingChecker> blockingProvider) {
    return new BlockingBindingFactory(component, bindingProvider, helperProvider, blockingProvider);
  }

  /**
   * Static form taking resolved dependencies. Argument order must match createMenuItemsProvider.
   * A null result throws NullPointerException with this message.
   */
  public static MenuItemsProvider provideBlockingBinding(AppModule instance,
      FeatureToggle panelBlockingRouter, TradingConfigManager panelConfigCache,
      PlatformBlockingChecker platformBlockingChecker) {
    return Preconditions.checkNotNull(instance.createMenuItemsProvider(panelBlockingRouter, panelConfigCache, platformBlockingChecker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
