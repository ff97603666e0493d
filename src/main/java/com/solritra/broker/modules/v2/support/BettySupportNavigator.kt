/*
 * Maps a tapped support item's type to the matching fullscreen screen and asks the fullscreen
 * navigator to show it.
 */
package com.solritra.broker.modules.v2.support

import com.solritra.broker.menu.registry.MenuItemRegistry
import com.solritra.broker.commands.FullscreenScreen
import com.solritra.broker.modules.v2.menu.list.BettyMenuListItem
import com.solritra.broker.modules.v2.trading.fullscreen.FullscreenNavigator

class BettySupportNavigator(private  val fullscreenController: FullscreenNavigator) {

    fun navigate(bettyMenuListItem: BettyMenuListItem) {
        // Item types: 5 chat, 6 FAQ, 7 contacts, 8 client agreement
        when (bettyMenuListItem.type) {
            5 -> fullscreenController.showScreen(FullscreenScreen(MenuItemRegistry.chat))
            6 -> fullscreenController.showScreen(FullscreenScreen(MenuItemRegistry.faq))
            7 -> fullscreenController.showScreen(FullscreenScreen(MenuItemRegistry.contacts))
            // Types other than 5 to 8 match no branch, so the tap does nothing and raises no
            // error.
            8 -> fullscreenController.showScreen(FullscreenScreen(MenuItemRegistry.clientAgreement))

        }
    }
}
