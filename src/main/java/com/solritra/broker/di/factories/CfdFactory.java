/*
 * Produces an ErrorMapper by handing a TranslationHelper, an Android Context and a
 * ConfigRepository to DependencyModule.provideCfdPresenter. On each call, get() resolves the three
 * providers in that order and passes the values to the static provideCfd, which makes the module
 * call and rejects a null result. create() and the constructor only store the module and the
 * providers, so nothing is resolved until the first get().
 */
package com.solritra.broker.di.factories;

import android.content.Context;
import com.solritra.broker.helpers.TranslationHelper;
import com.solritra.broker.modules.trading.cfd.ErrorMapper;
import com.solritra.broker.trading.ConfigRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CfdFactory implements Factory<ErrorMapper>  {
  private final DependencyModule module;

  private final Provider<TranslationHelper> translationHelperProvider;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the ConfigRepository passed as the module's third argument.
   */
  private final Provider<ConfigRepository> dataProvider;

  public CfdFactory(DependencyModule module,
      Provider<TranslationHelper> translationHelperProvider, Provider<Context> contextProvider,
      Provider<ConfigRepository> dataProvider) {
    this.module = module;
    this.translationHelperProvider = translationHelperProvider;
    this.contextProvider = contextProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public ErrorMapper get() {
    return provideCfd(module, translationHelperProvider.get(), contextProvider.get(), dataProvider.get());
  }

  public static CfdFactory create(DependencyModule module,
      Provider<TranslationHelper> translationHelperProvider, Provider<Context> contextProvider,
      Provider<ConfigRepository> dataProvider) {
    return new CfdFactory(module, translationHelperProvider, contextProvider, dataProvider);
  }

  /**
   * Can be called without a factory instance when the caller already holds the three dependencies;
   * a null result throws NullPointerException.
   */
  public static ErrorMapper provideCfd(DependencyModule instance,
      TranslationHelper translationHelper, Context context, ConfigRepository configDataSource) {
    return Preconditions.checkNotNull(instance.provideCfdPresenter(translationHelper, context, configDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
