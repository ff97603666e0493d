/*
 * Forwards show and close requests to a single replaceable FullscreenView; while no listener is
 * set, the requests are silently dropped.
 */
package com.solritra.broker.modules.v2.trading.fullscreen

import com.solritra.broker.commands.ScreenUtils

class FullscreenNavigator {
    private var listener: FullscreenView? = null

    fun setListener(listener: FullscreenView?) {
        this.listener = listener
    }

    fun showScreen(screen: ScreenUtils) {
        listener?.showScreen(screen)
    }

    fun closeScreen() {
        listener?.closeScreen()
    }
}
