package com.solritra.broker.di.factories;

import com.solritra.broker.features.flavor.callbacks.AssetCallback;
import com.solritra.broker.options.FeatureToggle;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.AssetManager;
import com.solritra.broker.trading.CurrencyLimits;
import com.solritra.broker.trading.PaymentManager;
import com.solritra.broker.trading.ServerTimeRequest;
import com.solritra.broker.trading.SucceedPreferences;
import com.solritra.broker.deals.cache.DealsManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies AssetCallback through AppModule.createAssetCallback, not through DependencyModule or
 * CoroutineModule. Match each field by its type parameter: userProvider yields AccountManager,
 * sessionProvider PaymentManager, storageProvider AssetManager, networkProvider DealsManager,
 * cacheProvider FeatureToggle, preferencesProvider ServerTimeRequest, clockProvider CurrencyLimits
 * and analyticsProvider SucceedPreferences.
 */
public final class SettingsRepositoryFactory implements Factory<AssetCallback> {
  private final AppModule module;

  private final Provider<AccountManager> userProvider;

  private final Provider<PaymentManager> sessionProvider;

  private final Provider<AssetManager> storageProvider;

  private final Provider<DealsManager> networkProvider;

  private final Provider<FeatureToggle> cacheProvider;

  private final Provider<ServerTimeRequest> preferencesProvider;

  private final Provider<CurrencyLimits> clockProvider;

  private final Provider<SucceedPreferences> analyticsProvider;

  public SettingsRepositoryFactory(AppModule module, Provider<AccountManager> userProvider,
      Provider<PaymentManager> sessionProvider, Provider<AssetManager> storageProvider,
      Provider<DealsManager> networkProvider, Provider<FeatureToggle> cacheProvider,
      Provider<ServerTimeRequest> preferencesProvider, Provider<CurrencyLimits> clockProvider,
      Provider<SucceedPreferences> analyticsProvider) {
    this.module = module;
    this.userProvider = userProvider;
    this.sessionProvider = sessionProvider;
    this.storageProvider = storageProvider;
    this.networkProvider = networkProvider;
    this.cacheProvider = cacheProvider;
    this.preferencesProvider = preferencesProvider;
    this.clockProvider = clockProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AssetCallback get() {
    // The eight providers are resolved left to right on every call. If one throws, the later ones
    // and createAssetCallback are skipped. No instance is kept here.
    return proxyProvideSettingsRepository(module, userProvider.get(), sessionProvider.get(), storageProvider.get(), networkProvider.get(), cacheProvider.get(), preferencesProvider.get(), clockProvider.get(), analyticsProvider.get());
  }

  public static SettingsRepositoryFactory create(AppModule module,
      Provider<AccountManager> userProvider, Provider<PaymentManager> sessionProvider,
      Provider<AssetManager> storageProvider, Provider<DealsManager> networkProvider,
      Provider<FeatureToggle> cacheProvider, Provider<ServerTimeRequest> preferencesProvider,
      Provider<CurrencyLimits> clockProvider, Provider<SucceedPreferences> analyticsProvider) {
    return new SettingsRepositoryFactory(module, userProvider, sessionProvider, storageProvider, networkProvider, cacheProvider, preferencesProvider, clockProvider, analyticsProvider);
  }

  public static AssetCallback proxyProvideSettingsRepository(AppModule instance,
      AccountManager accountManager, PaymentManager paymentManager, AssetManager assetManager,
      DealsManager dealsManager, FeatureToggle featureToggle,
      ServerTimeRequest serverTimeRequest, CurrencyLimits currencyLimits,
      SucceedPreferences succeedPreferences) {
    // Argument order must match the parameters of createAssetCallback. All eight types differ, so
    // a swapped argument fails to compile rather than miswiring. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(instance.createAssetCallback(accountManager, paymentManager, assetManager, dealsManager, featureToggle, serverTimeRequest, currencyLimits, succeedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
