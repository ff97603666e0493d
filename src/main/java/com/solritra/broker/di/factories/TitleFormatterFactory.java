/*
 * Supplies a TitleFormatter from DependencyModule.provideModalMapper, a module method whose name
 * differs from the bound type. Each get() repeats that call through the static
 * provideTitleFormatter, which throws NullPointerException on a null result.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.modules.v2.trading.modal.TitleFormatter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TitleFormatterFactory implements Factory<TitleFormatter>  {
  private final DependencyModule module;

  public TitleFormatterFactory(DependencyModule module) {
    this.module = module;
  }

  @Override
  public TitleFormatter get() {
    return provideTitleFormatter(module);
  }

  public static TitleFormatterFactory create(DependencyModule module) {
    return new TitleFormatterFactory(module);
  }

  public static TitleFormatter provideTitleFormatter(DependencyModule instance) {
    return Preconditions.checkNotNull(instance.provideModalMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
