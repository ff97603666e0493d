package com.solritra.broker.commands

import androidx.fragment.app.Fragment
import com.solritra.broker.modules.v2.trading.fullscreen.MenuItemFullscreenFragment
import com.solritra.broker.modules.v2.trading.menu.masterdetail.MasterDetailMenuItem

/**
 * Screen that opens a fullscreen view for a menu item.
 */
class FullscreenScreen(private val menuItem: MasterDetailMenuItem) : FragmentSpec() {
    override fun createFragment(): Fragment = MenuItemFullscreenFragment.newInstance(menuItem)

    /**
     * This tag is the same for every menu item, so fullscreen fragments cannot be told apart by
     * tag.
     */
    override fun getTag(): String = "FullscreenFragment"
}
