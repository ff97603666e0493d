/*
 * Dagger members injector for AchievementHolder. It fetches a ToolbarMenuController from its one
 * provider and stores it through setToolbar.
 */
package com.solritra.broker.modules.trading.popups.holders;

import com.solritra.broker.modules.trading.toolbar.ToolbarMenuController;

public final class AchievementHolder_MembersInjector implements dagger.MembersInjector<AchievementHolder> {
  private final javax.inject.Provider<ToolbarMenuController> toolbarProvider;

  public AchievementHolder_MembersInjector(javax.inject.Provider<ToolbarMenuController> toolbarProvider) {
    this.toolbarProvider = toolbarProvider;
  }

  public static dagger.MembersInjector<AchievementHolder> create(javax.inject.Provider<ToolbarMenuController> toolbarProvider) {
    return new AchievementHolder_MembersInjector(toolbarProvider);
  }

  @Override
  public void injectMembers(AchievementHolder instance) {
    // Takes a value from the provider on every call. The setter is named setToolbar, but the field
    // it writes is toolbarRouter.
    setToolbar(instance, toolbarProvider.get());
  }


  /**
   * Stores the controller in the toolbarRouter field of an AchievementHolder.
   */
  public static void setToolbar(AchievementHolder instance, ToolbarMenuController toolbar) {
    instance.toolbarRouter = toolbar;
  }
}
