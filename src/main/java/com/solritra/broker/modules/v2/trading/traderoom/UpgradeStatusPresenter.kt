/*
 * Connects the banner view to UpgradeStatusUseCase. Once a view attaches, the presenter collects
 * the use case's visibility flow, shows or hides the banner for each value and, when the banner is
 * shown, fills it from the selected asset. Upgrade clicks open the status screen fullscreen.
 */
package com.solritra.broker.modules.v2.trading.traderoom

import com.solritra.broker.base.BaseAsyncPresenter
import com.solritra.broker.menu.registry.MenuItemRegistry
import com.solritra.broker.commands.FullscreenScreen
import com.solritra.broker.helpers.DispatcherProvider
import com.solritra.broker.modules.v2.trading.fullscreen.FullscreenNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

class UpgradeStatusPresenter(
    dispatchersProvider: DispatcherProvider,
    coroutineScope: CoroutineScope,
    private val fullscreenController: FullscreenNavigator,
    private val upgradeStatusUseCase: UpgradeStatusUseCase
) : BaseAsyncPresenter<UpgradeStatusView>(dispatchersProvider, coroutineScope) {

    private fun showCurrentStatus() {
        upgradeStatusUseCase.getUpgradeStatusVO()?.let { upgradeVO ->
            view?.showUpgradeStatus(upgradeVO)
        }
    }

    fun onUpgradeClicked() {
        fullscreenController.showScreen(FullscreenScreen(MenuItemRegistry.status))
    }

    override fun attachView(view: UpgradeStatusView) {
        super.attachView(view)
        dispatchToSchedule {

            upgradeStatusUseCase.observeUpgradeStatus().collect { isUpgradeRequired ->
                view.setUpgradeVisible(isUpgradeRequired)
                // Content is refreshed on every true value, so switching between two assets that
                // both need an upgrade still updates the message.
                if (isUpgradeRequired) {
                    showCurrentStatus()
                }
            }
        }
    }

}
