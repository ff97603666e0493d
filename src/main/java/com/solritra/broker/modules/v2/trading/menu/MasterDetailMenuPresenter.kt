package com.solritra.broker.modules.v2.trading.menu

import com.solritra.broker.base.BasePresenter
import com.solritra.broker.commands.FullscreenScreen
import com.solritra.broker.menu.registry.MenuItemsProvider
import com.solritra.broker.modules.trading.toolbar.ToolbarMenuController
import com.solritra.broker.modules.v2.trading.fullscreen.FullscreenNavigator
import com.solritra.broker.modules.v2.trading.menu.masterdetail.MasterDetailMenuItem
import com.solritra.broker.trading.ProfileManager

/**
 * Fills the menu from the provider, opens the selected item and routes each clicked item by its
 * content type: into the detail pane, full screen over the trade room, or out to the cashier.
 */
class MasterDetailMenuPresenter(
    private val menuItemsProvider: MenuItemsProvider,
    private val fullscreenNavigator: FullscreenNavigator,
    private val profileManager: ProfileManager,
    private val toolbarMenuController: ToolbarMenuController
) : BasePresenter<MasterDetailMenuView>() {

    /**
     * Called once the fragment's view exists. Selecting the item the menu was opened on
     * (ToolbarMenuController.setCurrentMenu) goes through the adapter's click path, so the item is
     * opened by onMenuItemClick; an item the list does not show is opened directly. The fragment
     * calls this from onViewCreated, before the presenter takes the view, so the work waits for it.
     */
    fun onViewReady() = whenReady { view ->
        view.setMenuItems(menuItemsProvider.getMenuItems())
        profileManager.profile?.let { profile ->
            view.setUserId(profile.id.toString())
            view.setUserEmail(profile.email)
        }
        val current = toolbarMenuController.currentMenu
        if (current in menuItemsProvider.getMenuItems()) view.selectMenuItem(current) else onMenuItemClick(current)
    }

    fun onMenuItemClick(menuItem: MasterDetailMenuItem) {
        val content = menuItemsProvider.createMenuFragment(menuItem)
        when (content.type) {
            "fullscreen" -> fullscreenNavigator.showScreen(FullscreenScreen(menuItem))
            "go_away" -> view?.openCashier(content.tag)
            else -> content.fragment?.let { view?.showFragment(it, content.tag) }
        }
    }
}
