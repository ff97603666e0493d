package com.solritra.broker.modules.trading.eds;

import android.content.Context;

import com.solritra.broker.deals.cache.DealsManager;
import com.solritra.broker.modules.v2.trading.fullscreen.FullscreenNavigator;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.AssetManager2;
import com.solritra.broker.trading.DemoBonusManager;
import com.solritra.broker.trading.ProfileManager;
import com.solritra.broker.h.assets.LoadStateHolder;
import com.solritra.broker.h.channels.ChannelsDataManager;

import dagger.MembersInjector;

/**
 * Each static method writes one dependency straight into a presenter field, so those fields must
 * stay visible to this package and must not be final.
 */
public final class EdsDealsPresenterInjector implements MembersInjector<EdsDealsPresenter> {
  /**
   * Each call overwrites whatever value the field already held. No null check is made.
   */
  public static void injectContext(EdsDealsPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectTabManager(EdsDealsPresenter instance, AssetManager2 tabManager) {
    instance.tabManager = tabManager;
  }

  public static void injectChartStateRepository(EdsDealsPresenter instance, LoadStateHolder chartStateRepository) {
    instance.chartStateRepository = chartStateRepository;
  }

  public static void injectDealsManager(EdsDealsPresenter instance, DealsManager dealsManager) {
    instance.dealsManager = dealsManager;
  }

  public static void injectMarketDataManager(EdsDealsPresenter instance, DemoBonusManager marketDataManager) {
    instance.marketDataManager = marketDataManager;
  }

  public static void injectSettingsStore(EdsDealsPresenter instance, ProfileManager settingsStore) {
    instance.settingsStore = settingsStore;
  }

  public static void injectAccountTypeManager(EdsDealsPresenter instance, AccountManager accountTypeManager) {
    instance.accountTypeManager = accountTypeManager;
  }

  public static void injectChannelsDataManager(EdsDealsPresenter instance, ChannelsDataManager channelsDataManager) {
    instance.channelsDataManager = channelsDataManager;
  }

  public static void injectFullscreen(EdsDealsPresenter instance, FullscreenNavigator fullScreenController) {
    instance.fullScreenController = fullScreenController;
  }
}
