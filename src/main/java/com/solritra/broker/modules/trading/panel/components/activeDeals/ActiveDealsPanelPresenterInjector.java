/*
 * Sets four collaborators into an ActiveDealsPanelViewPresenter as a Dagger MembersInjector. The
 * constructor, and create, which only wraps it, store the providers; injectMembers reads them and
 * passes each result to a matching static setter. Provider and setter names do not match the
 * target fields: AccountManager goes to accountManager, DealsManager to dealsManager, AssetManager
 * to tabManager and TradingConfigManager to tradingToolConfig.
 */
package com.solritra.broker.modules.trading.panel.components.activeDeals;

import com.solritra.broker.helpers.TradingConfigManager;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.AssetManager;
import com.solritra.broker.deals.cache.DealsManager;

public final class ActiveDealsPanelPresenterInjector implements dagger.MembersInjector<ActiveDealsPanelViewPresenter> {
  private final javax.inject.Provider<AccountManager> dealsSourceProvider;
  private final javax.inject.Provider<DealsManager> dealsStoreProvider;
  private final javax.inject.Provider<AssetManager> assetStoreProvider;
  private final javax.inject.Provider<TradingConfigManager> userSessionProvider;

  public ActiveDealsPanelPresenterInjector(javax.inject.Provider<AccountManager> dealsSourceProvider, javax.inject.Provider<DealsManager> dealsStoreProvider, javax.inject.Provider<AssetManager> assetStoreProvider, javax.inject.Provider<TradingConfigManager> userSessionProvider) {
    this.dealsSourceProvider = dealsSourceProvider;
    this.dealsStoreProvider = dealsStoreProvider;
    this.assetStoreProvider = assetStoreProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static dagger.MembersInjector<ActiveDealsPanelViewPresenter> create(javax.inject.Provider<AccountManager> dealsSourceProvider, javax.inject.Provider<DealsManager> dealsStoreProvider, javax.inject.Provider<AssetManager> assetStoreProvider, javax.inject.Provider<TradingConfigManager> userSessionProvider) {
    return new ActiveDealsPanelPresenterInjector(dealsSourceProvider, dealsStoreProvider, assetStoreProvider, userSessionProvider);
  }

  @Override
  public void injectMembers(ActiveDealsPanelViewPresenter instance) {
    // Fields are filled in this fixed order, with one get() per provider; if a get() throws, the
    // fields after it keep their previous values.
    injectDealsSource(instance, dealsSourceProvider.get());
    injectDealsStore(instance, dealsStoreProvider.get());
    injectAssetStore(instance, assetStoreProvider.get());
    injectUserSession(instance, userSessionProvider.get());
  }

  public static void injectDealsSource(ActiveDealsPanelViewPresenter instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectDealsStore(ActiveDealsPanelViewPresenter instance,
      DealsManager dealsManager) {
    instance.dealsManager = dealsManager;
  }

  public static void injectAssetStore(ActiveDealsPanelViewPresenter instance,
      AssetManager assetManager) {
    // The asset manager ends up in the field named tabManager, so code reading tabManager gets
    // this AssetManager.
    instance.tabManager = assetManager;
  }

  public static void injectUserSession(ActiveDealsPanelViewPresenter instance,
      TradingConfigManager tradingConfigManager) {
    // This is the same TradingConfigManager type that PresentsPanelPresenterInjector stores in its
    // presenter's tradingToolConfig.
    instance.tradingToolConfig = tradingConfigManager;
  }
}
