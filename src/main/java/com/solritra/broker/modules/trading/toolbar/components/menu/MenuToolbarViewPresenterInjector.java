/*
 * Injects a toolbar menu controller, a ChatManager and an AssetChangeNotifier into a
 * MenuToolbarViewPresenter. The providers are stored unresolved at construction. injectMembers
 * resolves all three per call and assigns them through static helpers that do plain field writes
 * with no checks.
 */
package com.solritra.broker.modules.trading.toolbar.components.menu;

import com.solritra.broker.modules.trading.AssetChangeNotifier;
import com.solritra.broker.modules.trading.toolbar.ToolbarMenuController;
import com.solritra.broker.h.chat.ChatManager;

import dagger.MembersInjector;

public final class MenuToolbarViewPresenterInjector
        implements MembersInjector<MenuToolbarViewPresenter> {
    private final javax.inject.Provider<ToolbarMenuController> menuRouterProvider;
    private final javax.inject.Provider<ChatManager> chatManagerProvider;
    private final javax.inject.Provider<AssetChangeNotifier> tradingRouterProvider;

    public MenuToolbarViewPresenterInjector(javax.inject.Provider<ToolbarMenuController> menuRouterProvider, javax.inject.Provider<ChatManager> chatManagerProvider, javax.inject.Provider<AssetChangeNotifier> tradingRouterProvider) {
        this.menuRouterProvider = menuRouterProvider;
        this.chatManagerProvider = chatManagerProvider;
        this.tradingRouterProvider = tradingRouterProvider;
    }

    public static dagger.MembersInjector<MenuToolbarViewPresenter> create(javax.inject.Provider<ToolbarMenuController> menuRouterProvider, javax.inject.Provider<ChatManager> chatManagerProvider, javax.inject.Provider<AssetChangeNotifier> tradingRouterProvider) {
        return new MenuToolbarViewPresenterInjector(menuRouterProvider, chatManagerProvider, tradingRouterProvider);
    }

    /**
     * One get per provider per call. Repeated calls overwrite the three fields with fresh get
     * results, and a throwing get leaves the fields after it untouched.
     */
    @Override
    public void injectMembers(MenuToolbarViewPresenter instance) {
        injectMenuRouter(instance, menuRouterProvider.get());
        injectChatManager(instance, chatManagerProvider.get());
        injectTradingRouter(instance, tradingRouterProvider.get());
    }


    /**
     * The ToolbarMenuController value is written to the field toolbarRouter.
     */
    public static void injectMenuRouter(
            MenuToolbarViewPresenter instance, ToolbarMenuController menuRouter) {
        instance.toolbarRouter = menuRouter;
    }

    public static void injectChatManager(
            MenuToolbarViewPresenter instance, ChatManager chatManager) {
        instance.chatManager = chatManager;
    }

    /**
     * The AssetChangeNotifier value is written to assetsToolbarController, even though the helper
     * and provider use the router name.
     */
    public static void injectTradingRouter(
            MenuToolbarViewPresenter instance, AssetChangeNotifier tradingRouter) {
        instance.assetsToolbarController = tradingRouter;
    }
}
