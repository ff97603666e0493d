/*
 * Drives the settings menu. When a view is attached, the presenter subscribes to profile change
 * events over the Phoenix socket and shows the items from SettingsItemsProvider. When the view is
 * dropped, it unsubscribes. A tap arrives as an item type number and opens the profile editor, a
 * fullscreen screen or the rate-app flow.
 */
package com.solritra.broker.modules.v2.settings

import com.solritra.broker.base.BasePresenter
import com.solritra.broker.data.types.Profile
import com.solritra.broker.data.websockets.phoenix.eventlisteners.ActionListener
import com.solritra.broker.data.websockets.phoenix.topic.TopicType
import com.solritra.broker.menu.registry.MenuItemRegistry
import com.solritra.broker.commands.FullscreenScreen
import com.solritra.broker.commands.ProfileEditScreen
import com.solritra.broker.menu.adapter.MenuItem
import com.solritra.broker.modules.v2.rate.RateAppController
import com.solritra.broker.modules.v2.trading.fullscreen.FullscreenNavigator
import com.solritra.broker.websockets.phoenix.PhoenixService
import com.solritra.broker.analytics.AppAnalytics

class BettySettingsPresenter(
    private val bettySettingsProvider: SettingsItemsProvider,
    private val fullscreenController: FullscreenNavigator,
    private val rateApplicationController: RateAppController,
    private val phoenixSocketConnector: PhoenixService,
    private val appAnalytics: AppAnalytics
) : BasePresenter<BettySettingsView>() {
    /**
     * Fires on each "profile_changed" event of the BIN topic and rebuilds the full list, so the
     * name, email and status rows follow profile edits; view?. makes the refresh do nothing when
     * no view is attached.
     */
    private val profileListener = object : ActionListener<Profile>("profile_changed", TopicType.BIN) {
        override fun onAction(profile: Profile) {
            view?.showItems(bettySettingsProvider.getMenuItems())
        }

    }

    override fun onDropView() {
        // Unregister before super.onDropView() so that no more profile events reach this presenter
        // after the view is released.
        phoenixSocketConnector.unregisterListener(profileListener)
        super.onDropView()
    }

    override fun onTakeView(view: BettySettingsView) {
        super.onTakeView(view)
        // The listener is registered before the first list is shown, so a profile change from this
        // point on triggers a refresh.
        phoenixSocketConnector.registerListener(profileListener)
        view.showItems(bettySettingsProvider.getMenuItems())
    }

    private fun openRateApp() {
        rateApplicationController.open()
    }

    fun onItemClick(item: MenuItem) {
        // Item types: 0 profile, 1 status, 2 verification, 3 notifications, 4 rate app
        when (item.type) {
            0 -> fullscreenController.showScreen(ProfileEditScreen())
            1 -> {
                fullscreenController.showScreen(FullscreenScreen(MenuItemRegistry.status))
                appAnalytics.trackStatusTableOpen("settings")
            }
            2 -> fullscreenController.showScreen(FullscreenScreen(MenuItemRegistry.verification))
            3 -> fullscreenController.showScreen(FullscreenScreen(MenuItemRegistry.notifications))
            4 -> openRateApp()
        }
    }
}
