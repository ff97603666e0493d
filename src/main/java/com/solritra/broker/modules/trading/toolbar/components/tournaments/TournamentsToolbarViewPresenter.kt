package com.solritra.broker.modules.trading.toolbar.components.tournaments

import com.solritra.broker.MainApplication
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.broker.modules.trading.tournaments.TournamentRebuyFragmentController
import com.solritra.broker.modules.v2.trading.fullscreen.FullscreenNavigator
import com.solritra.broker.modules.v2.trading.modal.ModalDialogController
import com.solritra.broker.tournaments.TournamentDetailsLoader
import com.solritra.broker.tournaments.TournamentUserPositionNotifier
import com.solritra.broker.tournaments.TournamentUsersObserver
import com.solritra.broker.trading.AccountManager
import com.solritra.broker.trading.ConfigRepository
import nucleus.presenter.Presenter

/**
 * Presenter of the toolbar's tournament block. Its dependencies are set by
 * TournamentsToolbarViewPresenterInjector when it is built.
 */
class TournamentsToolbarViewPresenter : Presenter<Any>() {

    lateinit var modalController: ModalDialogController
    lateinit var fullscreenController: FullscreenNavigator
    lateinit var accountTypeManager: AccountManager
    lateinit var tournamentUserPositionObserver: TournamentUserPositionNotifier
    lateinit var leaderBoardRepository: TournamentUsersObserver
    lateinit var tournamentRepository: TournamentDetailsLoader
    lateinit var configLoader: ConfigRepository
    lateinit var moneyFormatter: CurrencyFormatter
    lateinit var tournamentRebuyFragmentController: TournamentRebuyFragmentController

    init {
        MainApplication.getAppInstance().subcomponent.inject(this)
    }
}
