package com.solritra.broker.modules.trading.toolbar.components.menu

import com.solritra.broker.MainApplication
import com.solritra.broker.h.chat.ChatManager
import com.solritra.broker.modules.trading.AssetChangeNotifier
import com.solritra.broker.modules.trading.toolbar.ToolbarMenuController
import nucleus.presenter.Presenter

/**
 * Presenter of the toolbar's menu button. Its dependencies are set by
 * MenuToolbarViewPresenterInjector when it is built.
 */
class MenuToolbarViewPresenter : Presenter<Any>() {

    lateinit var toolbarRouter: ToolbarMenuController
    lateinit var chatManager: ChatManager
    lateinit var assetsToolbarController: AssetChangeNotifier

    init {
        MainApplication.getAppInstance().subcomponent.inject(this)
    }

    /** A tap opens the menu on the provider's selected item, or closes the menu when it is open. */
    fun onMenuClicked(menuShown: Boolean) {
        if (menuShown) toolbarRouter.dismissMenu() else toolbarRouter.setCurrentMenu()
    }
}
