/*
 * Drives the toolbar's tournament place display. When the view is attached, the presenter
 * registers for position updates and account type changes, then runs showPosition. showPosition
 * hides the place and, for a tournament account, loads the tournament to show the first place.
 * Later position updates only move an already shown place. Detaching the view unregisters both
 * listeners.
 */
package com.solritra.broker.modules.trading.toolbar.components.tournaments

import com.solritra.broker.MainApplication
import com.solritra.broker.data.types.Tournament
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.broker.modules.tournaments.description.prize.UserPositionLeaderBoard
import com.solritra.broker.modules.trading.tournaments.TournamentRebuyFragmentController
import com.solritra.broker.modules.v2.trading.fullscreen.FullscreenNavigator
import com.solritra.broker.modules.v2.trading.modal.ModalDialogController
import com.solritra.broker.tournaments.TournamentDetailsLoader
import com.solritra.broker.tournaments.ResultListener
import com.solritra.broker.tournaments.TournamentUserPositionNotifier
import com.solritra.broker.tournaments.TournamentUsersObserver
import com.solritra.broker.trading.AccountManager
import com.solritra.broker.trading.ConfigRepository
import nucleus.presenter.Presenter

/**
 * Presenter of the toolbar's tournament block. Its dependencies are set by
 * TournamentsToolbarViewPresenterInjector when it is built. On a tournament account the view shows
 * the user's place, loaded with the tournament and then moved by the server's position updates;
 * demo and real accounts hide it.
 */
class TournamentsToolbarViewPresenter : Presenter<TournamentsToolbarView>() {

    lateinit var modalController: ModalDialogController
    lateinit var fullscreenController: FullscreenNavigator
    lateinit var accountTypeManager: AccountManager
    lateinit var tournamentUserPositionObserver: TournamentUserPositionNotifier
    lateinit var leaderBoardRepository: TournamentUsersObserver
    lateinit var tournamentRepository: TournamentDetailsLoader
    lateinit var configLoader: ConfigRepository
    lateinit var moneyFormatter: CurrencyFormatter
    lateinit var tournamentRebuyFragmentController: TournamentRebuyFragmentController

    /**
     * Injection runs before the listener properties below are created, but those lambdas read
     * accountTypeManager only when invoked, not when built.
     */
    init {
        MainApplication.getAppInstance().subcomponent.inject(this)
    }

    /**
     * Updates of another tournament than the selected account's are not shown.
     */
    private val positionListener: (UserPositionLeaderBoard) -> Unit = { position ->
        if (accountTypeManager.isTournament() && position.tournamentId == accountTypeManager.getUserId()) {
            // The view's updatePosition does nothing while no place has been shown, so an update
            // that arrives before the load finishes is dropped.
            getView()?.updatePosition(position)
        }
    }

    /**
     * Every account switch reruns showPosition, which hides the old place before loading the new
     * tournament.
     */
    private val accountTypeListener = object : AccountManager.AccountTypeListener {
        override fun onAccountTypeChanged(old: String, current: String) = showPosition()
    }

    override fun onTakeView(view: TournamentsToolbarView) {
        super.onTakeView(view)
        // Listeners are registered before the first showPosition, so an account change right after
        // attach is not missed.
        tournamentUserPositionObserver.addListener(positionListener)
        accountTypeManager.addAccountTypeListener(accountTypeListener)
        showPosition()
    }

    override fun onDropView() {
        // Unregisters the same listener instances that onTakeView added, so it removes exactly
        // what was registered.
        tournamentUserPositionObserver.removeListener(positionListener)
        accountTypeManager.removeAccountTypeListener(accountTypeListener)
        super.onDropView()
    }

    private fun showPosition() {
        // Hides the place first, so that switching to a demo or real account, or lacking an id,
        // leaves the block hidden.
        getView()?.hidePosition()
        val tournamentId = accountTypeManager.getUserId()
        // The value from getUserId is what loadTournament receives as the tournament id, and a
        // null value stops here.
        if (!accountTypeManager.isTournament() || tournamentId == null) return
        tournamentRepository.loadTournament(tournamentId, object : ResultListener<Tournament> {
            override fun onSuccess(result: Tournament) {
                // The account may have changed while the tournament was loading.
                val position = result.userPosition
                // Example: load starts for id 7, the user switches to id 9 before it returns, so
                // result.id 7 no longer matches and nothing is shown.
                if (accountTypeManager.isTournament() && accountTypeManager.getUserId() == result.id && position != null) {
                    getView()?.showPosition(UserPositionLeaderBoard(result.id, result.usersCount, position))
                }
            }

            // Errors and failures are ignored, leaving the block hidden as showPosition left it.
            override fun onErrors(errors: List<com.solritra.broker.data.types.Error>?) {}

            override fun onFailure(throwable: Throwable?) {}
        })
    }
}
