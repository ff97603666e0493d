/*
 * Deep-link handler for the FAQ menu entry: it holds only the navigator passed in and asks it to
 * show a fullscreen screen built from that entry.
 */
package com.solritra.broker.deeplink

import com.solritra.broker.data.types.ParsedLink
import com.solritra.broker.modules.v2.trading.fullscreen.FullscreenNavigator
import com.solritra.broker.commands.FullscreenScreen
import com.solritra.broker.menu.registry.MenuItemRegistry

class FaqLinkHandler(private val fullscreenController: FullscreenNavigator) : LinkHandler {

    override fun handle(parsedLink: ParsedLink) {
        // Ignores the link's contents and always opens the faq screen.
        fullscreenController.showScreen(FullscreenScreen(MenuItemRegistry.faq))
    }
}
