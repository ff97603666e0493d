/*
 * Adapts AppModule.createPanelFactory to a Dagger Factory. get() calls the module again each time
 * through the static provideExchangeBinding. With a module such as BrokerModule, which builds a
 * new FaqPanelProviderAlt per call, each get() therefore returns a separate PanelFactory.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.panels.PanelFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExchangeBindingFactory implements Factory<PanelFactory>  {
  private final AppModule component;

  public ExchangeBindingFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public PanelFactory get() {
    return provideExchangeBinding(component);
  }

  public static ExchangeBindingFactory create(AppModule component) {
    return new ExchangeBindingFactory(component);
  }

  /**
   * Throws NullPointerException with this message if createPanelFactory returns null.
   */
  public static PanelFactory provideExchangeBinding(AppModule instance) {
    return Preconditions.checkNotNull(instance.createPanelFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
