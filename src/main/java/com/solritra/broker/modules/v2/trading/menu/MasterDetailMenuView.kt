package com.solritra.broker.modules.v2.trading.menu

import androidx.fragment.app.Fragment
import com.solritra.broker.modules.v2.trading.menu.masterdetail.MasterDetailMenuItem

/**
 * The master-detail menu screen: the item list on one side, the chosen item's fragment on the
 * other, and the user's id and e-mail in the header.
 */
interface MasterDetailMenuView {
    fun setMenuItems(menuItems: List<MasterDetailMenuItem>)

    fun showFragment(fragment: Fragment, fragmentTag: String)

    fun setUserId(id: String)

    fun setUserEmail(email: String)

    fun setMenuItemSelected(menuItem: MasterDetailMenuItem, selected: Boolean)

    fun selectMenuItem(item: MasterDetailMenuItem)

    /**
     * Starts the cashier for a "go_away" item; action is the item's tag.
     */
    fun openCashier(action: String)
}
