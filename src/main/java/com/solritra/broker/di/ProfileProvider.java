/*
 * Supplies a CurrencyFormatter that the module builds from a ConfigRepository and an
 * AccountManager. get() resolves the repository first, then the account manager, and delegates to
 * the static provide(), which null-checks the module result. If accountManagerProvider is a
 * BalanceProvider, each get() here also runs createAccountManager with all five of its inputs.
 */
package com.solritra.broker.di;

import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.ConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "cast",
        "RedundantRawTypeArguments"
})
public final class ProfileProvider implements Factory<CurrencyFormatter> {
  private final AppDependencies module;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public ProfileProvider(AppDependencies module, Provider<ConfigRepository> configRepositoryProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.module = module;
    this.configRepositoryProvider = configRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  public static ProfileProvider create(AppDependencies module,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new ProfileProvider(module, configRepositoryProvider, accountManagerProvider);
  }

  public static CurrencyFormatter provide(AppDependencies module, ConfigRepository store,
      AccountManager service) {
    // A null formatter from the module ends in a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.createCurrencyFormatter(store, service), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CurrencyFormatter get() {
    // Nothing is memoised, so the cost of resolving both dependencies is paid on each call.
    return provide(module, configRepositoryProvider.get(), accountManagerProvider.get());
  }
}
