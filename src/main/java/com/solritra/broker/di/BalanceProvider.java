/*
 * Supplies an AccountManager that the module builds from five inputs: an Android Context, a
 * PhoenixService, a TradingConfigManager, an AccountsLoader and AppPreferences. The constructor
 * and create() only store the providers, and none of them is resolved until get() runs. get() then
 * pulls each provider in turn and passes the values to the static provide(). provide() forwards
 * them to createAccountManager and turns a null result into a NullPointerException.
 */
package com.solritra.broker.di;

import android.content.Context;

import com.solritra.broker.helpers.TradingConfigManager;
import com.solritra.broker.modules.common.AppPreferences;
import com.solritra.broker.websockets.phoenix.PhoenixService;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.achievement.account.AccountsLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "cast",
        "RedundantRawTypeArguments"
})
public final class BalanceProvider implements Factory<AccountManager> {
  private final AppDependencies module;

  private final Provider<Context> contextProvider;

  private final Provider<PhoenixService> phoenixServiceProvider;

  private final Provider<TradingConfigManager> tradingConfigProvider;

  private final Provider<AccountsLoader> accountsLoaderProvider;

  private final Provider<AppPreferences> commonProvider;

  public BalanceProvider(AppDependencies module, Provider<Context> contextProvider,
      Provider<PhoenixService> phoenixServiceProvider, Provider<TradingConfigManager> tradingConfigProvider,
      Provider<AccountsLoader> accountsLoaderProvider, Provider<AppPreferences> commonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.phoenixServiceProvider = phoenixServiceProvider;
    this.tradingConfigProvider = tradingConfigProvider;
    this.accountsLoaderProvider = accountsLoaderProvider;
    this.commonProvider = commonProvider;
  }

  public static BalanceProvider create(AppDependencies module, Provider<Context> contextProvider,
      Provider<PhoenixService> phoenixServiceProvider, Provider<TradingConfigManager> tradingConfigProvider,
      Provider<AccountsLoader> accountsLoaderProvider,
      Provider<AppPreferences> commonProvider) {
    return new BalanceProvider(module, contextProvider, phoenixServiceProvider, tradingConfigProvider, accountsLoaderProvider, commonProvider);
  }

  // The argument order mirrors createAccountManager. Because of the null check, the module method
  // must never return null for this binding, or every injection of AccountManager fails.
  public static AccountManager provide(AppDependencies module, Context context, PhoenixService gate,
      TradingConfigManager config, AccountsLoader loader, AppPreferences common) {
    return Preconditions.checkNotNull(module.createAccountManager(context, gate, config, loader, common), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AccountManager get() {
    // Providers are resolved in parameter order, context first and preferences last, so any work
    // done while building them happens in that order. Every call repeats the whole chain.
    return provide(module, contextProvider.get(), phoenixServiceProvider.get(), tradingConfigProvider.get(), accountsLoaderProvider.get(), commonProvider.get());
  }
}
