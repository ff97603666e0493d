package com.solritra.broker.modules.trading.toolbar.components.menu;

import com.solritra.broker.modules.trading.AssetChangeNotifier;
import com.solritra.broker.modules.trading.toolbar.ToolbarMenuController;
import com.solritra.broker.h.chat.ChatManager;

import dagger.MembersInjector;

/**
 * Static setters with no null checks. The ToolbarMenuController is stored as toolbarRouter.
 */
public final class MenuToolbarViewPresenterInjector
        implements MembersInjector<MenuToolbarViewPresenter> {

    public static void injectMenuRouter(
            MenuToolbarViewPresenter instance, ToolbarMenuController menuRouter) {
        instance.toolbarRouter = menuRouter;
    }

    public static void injectChatManager(
            MenuToolbarViewPresenter instance, ChatManager chatManager) {
        instance.chatManager = chatManager;
    }

    /**
     * This sets assetsToolbarController, the same field name and type as the trading and assets
     * toolbar injectors use.
     */
    public static void injectTradingRouter(
            MenuToolbarViewPresenter instance, AssetChangeNotifier tradingRouter) {
        instance.assetsToolbarController = tradingRouter;
    }
}
