package com.solritra.broker.modules.trading.popups.holders;

import com.solritra.broker.modules.trading.toolbar.ToolbarMenuController;

public final class TradingToolbarHolder_MembersInjector implements dagger.MembersInjector<AchievementHolder> {

  /**
   * Stores the controller in the toolbarRouter field of an AchievementHolder.
   */
  public static void setToolbar(AchievementHolder instance, ToolbarMenuController toolbar) {
    instance.toolbarRouter = toolbar;
  }
}
