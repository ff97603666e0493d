/*
 * Keeps the currently chosen master-detail menu item and tells one listener when it changes or
 * when the menu is dismissed. The initial value, and any null passed to setCurrentMenu, comes from
 * the provider's selected item. Each setListener call replaces the previous listener, and a null
 * listener silences both notifications.
 */
package com.solritra.broker.modules.trading.toolbar

import com.solritra.broker.menu.registry.MenuItemsProvider
import com.solritra.broker.modules.v2.trading.menu.masterdetail.MasterDetailMenuItem

class ToolbarMenuController(private val menuItemProvider: MenuItemsProvider) {

    interface MenuListener {
        fun onMenuChanged()

        fun onMenuDismissed()
    }

    private var listener: MenuListener? = null
    var currentMenu: MasterDetailMenuItem = menuItemProvider.selectedItem
        private set

    fun setListener(listener: MenuListener?) {
        this.listener = listener
    }

    fun setCurrentMenu(menu: MasterDetailMenuItem? = null) {
        currentMenu = menu ?: menuItemProvider.selectedItem
        listener?.onMenuChanged()
    }

    fun dismissMenu() {
        listener?.onMenuDismissed()
    }
}
