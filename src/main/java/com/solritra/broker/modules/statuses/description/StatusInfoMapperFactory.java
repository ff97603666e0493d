/*
 * Dagger factory that builds a StatusInfoMapper from a Context provider and a CurrencyFormatter
 * provider, with a static create that mirrors the constructor.
 */
package com.solritra.broker.modules.statuses.description;

import android.content.Context;

import com.solritra.broker.helpers.CurrencyFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatusInfoMapperFactory implements Factory<StatusInfoMapper> {
  private final Provider<Context> contextProvider;

  private final Provider<CurrencyFormatter> moneyFormatterProvider;

  public StatusInfoMapperFactory(Provider<Context> contextProvider,
      Provider<CurrencyFormatter> moneyFormatterProvider) {
    this.contextProvider = contextProvider;
    this.moneyFormatterProvider = moneyFormatterProvider;
  }

  @Override
  public StatusInfoMapper get() {
    // Nothing is cached here: every get call constructs a new mapper and calls both providers
    // again.
    return new StatusInfoMapper(contextProvider.get(), moneyFormatterProvider.get());
  }

  public static StatusInfoMapperFactory create(Provider<Context> contextProvider,
      Provider<CurrencyFormatter> moneyFormatterProvider) {
    return new StatusInfoMapperFactory(contextProvider, moneyFormatterProvider);
  }
}
