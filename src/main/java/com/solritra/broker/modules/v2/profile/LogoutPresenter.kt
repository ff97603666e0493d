/*
 * Handles the logout screen's two actions. logout first asks any attached view to show progress,
 * then calls ProfileManager.logout. exitFullscreen closes the screen through FullscreenNavigator.
 */
package com.solritra.broker.modules.v2.profile

import com.solritra.broker.modules.v2.trading.fullscreen.FullscreenNavigator
import com.solritra.broker.trading.ProfileManager
import nucleus.presenter.Presenter

class LogoutPresenter(private val authManager: ProfileManager,
                      private val fullscreenController: FullscreenNavigator) : Presenter<LogoutView>() {
    fun exitFullscreen() {
        fullscreenController.closeScreen()
    }
    fun logout() {
        getView()?.showLogoutProgress()
        authManager.logout()
    }
}
