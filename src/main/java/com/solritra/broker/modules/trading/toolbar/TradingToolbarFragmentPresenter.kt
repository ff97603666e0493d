/*
 * Supplies the toolbar fragment with tournament data and handles its click and tracking actions.
 * onCreate fills the lateinit dependencies through the application subcomponent, and it must run
 * before any other method touches them. Each view take registers an account-type listener, passes
 * the "real" balance and an error handler to the rebuy controller, and loads the tournament.
 * onDropView undoes that registration and the handler. A tournament is loaded again whenever the
 * account type switches to "tournament", and the result goes to the rebuy controller.
 */
package com.solritra.broker.modules.trading.toolbar

import android.content.Context
import android.os.Bundle
import com.solritra.broker.MainApplication
import com.solritra.broker.analytics.AppAnalytics
import com.solritra.broker.analytics.TradingAnalytics
import com.solritra.broker.data.types.Error
import com.solritra.broker.data.types.Tournament
import com.solritra.broker.helpers.TradingConfigManager
import com.solritra.broker.modules.trading.AssetChangeNotifier
import com.solritra.broker.modules.trading.tournaments.TournamentRebuyFragmentController
import com.solritra.broker.modules.tournaments.details.TournamentDetailLoader
import com.solritra.broker.modules.v2.trading.fullscreen.FullscreenNavigator
import com.solritra.broker.commands.FullscreenScreen
import com.solritra.broker.menu.registry.MenuItemRegistry
import com.solritra.broker.trading.AccountManager
import com.solritra.broker.trading.AssetManager
import com.solritra.broker.trading.ServerTimeRequest

class TradingToolbarFragmentPresenter : nucleus.presenter.Presenter<TradingToolbarFragment>() {
    /**
     * These fields are set only by subcomponent.inject. Reading any of them before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    lateinit var serverTimeRequest: ServerTimeRequest
    lateinit var accountTypeManager: AccountManager
    lateinit var tabManager: AssetManager
    lateinit var tradingConfigManager: TradingConfigManager
    lateinit var tournamentUseCase: TournamentDetailLoader
    lateinit var tournamentRebuyFragmentController: TournamentRebuyFragmentController
    lateinit var tradingAnalytics: TradingAnalytics
    lateinit var appAnalytics: AppAnalytics
    lateinit var assetsToolbarController: AssetChangeNotifier
    lateinit var fullScreenController: FullscreenNavigator
    /**
     * Errors are dropped when getView() yields null.
     */
    private val errorsHandler: (MutableList<Error>) -> Unit = {
        getView()?.showErrors(it)
    }

    override fun onCreate(bundle: Bundle?) {
        val subcomponent = MainApplication.getAppInstance().subcomponent
        subcomponent.inject(this)
        // Runs once per presenter creation, not once per view attach.
        tradingAnalytics.trackEnabledTradingTools()

    }


    /**
     * Undoes the listener and error handler set in onTakeView(), before the superclass call.
     */
    override fun onDropView() {
        // Matches the addAccountTypeListener call in onTakeView, so the listener is registered
        // only while a view is held.
        accountTypeManager.removeAccountTypeListener(accountTypeListener)
        tournamentRebuyFragmentController.onApiErrors = null
        super.onDropView()
    }

    fun isAssetsToolbarExpanded(): Boolean {
        // The fragment reads this on ACTION_DOWN. It is true whenever the notifier reports any
        // active listener.
        return assetsToolbarController.isAnyListenerActive()
    }

    private val accountTypeListener = object : AccountManager.AccountTypeListener {
        override fun onAccountTypeChanged(previousType: String, newType: String) {
            // Only the new type is checked. For example, "real" to "tournament" reloads the
            // tournament, while "tournament" to "real" does nothing.
            if (newType == "tournament") {
                loadTournament()
            }
        }
    }

    fun refreshTabs() {
        // Called from the fragment's onResume.
        tabManager.restoreSelectedIfLoaded()
    }

    fun trackToolbarOpen() {
        tradingAnalytics.trackAssetSelectorOpened()
    }

    fun onStatusClicked() {
        fullScreenController.showScreen(FullscreenScreen(MenuItemRegistry.status))
        appAnalytics.trackStatusTableOpen("traderoom_icon")
    }

    override fun onTakeView(tradingToolbarFragment: TradingToolbarFragment) {
        accountTypeManager.addAccountTypeListener(accountTypeListener)
        // The balance is always read for the "real" type, whatever account type is current.
        val balance = accountTypeManager.getBalanceForType("real")
        tournamentRebuyFragmentController.onBalanceChanged(balance)
        tournamentRebuyFragmentController.onApiErrors = errorsHandler
        // Also loads on each view take, not only on a switch to the tournament account.
        loadTournament()

    }

    private fun loadTournament() {
        val userId = accountTypeManager.getUserId()?.toLong()
        // With no user id, no request is made and no result or error callback runs.
        userId?.let {
            tournamentUseCase.loadTournament(it, ::onResultTournament, ::onApiErrorTournament, ::onFailureTournament)
        }
    }

    private fun onResultTournament(tournament: Tournament) {
        // The tournament is stored before the callback fires, so the controller already holds it
        // when the callback runs.
        tournamentRebuyFragmentController.setTournament(tournament)
        tournamentRebuyFragmentController.onTournamentChange?.invoke(tournament)
    }

    private fun onApiErrorTournament(errors: List<Error>?) {
        // The error details are dropped. This path and onFailureTournament both send null, so a
        // callback cannot tell them apart.
        tournamentRebuyFragmentController.onTournamentChange?.invoke(null)
    }

    private fun onFailureTournament(e: Throwable?) {
        tournamentRebuyFragmentController.onTournamentChange?.invoke(null)
    }
}
