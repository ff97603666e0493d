/*
 * Drives the tournament list screen. On creation it injects dependencies and builds a loader. Each
 * time a view attaches, it sets the push prompt, configures the adapter, starts a load, tracks the
 * screen view and attaches to the left panel controller. Load results arrive through three
 * callbacks that either filter and show tournaments or show an empty list with an error snackbar.
 * Dropping the view closes any open details fragment and detaches from the panel controller.
 */
package com.solritra.broker.modules.tournaments.list

import android.os.Bundle
import com.solritra.broker.MainApplication
import com.solritra.broker.analytics.TradingAnalytics
import com.solritra.broker.managers.ConfigRepository
import com.solritra.broker.managers.PushSettingsManager
import com.solritra.broker.managers.TimeLoader
import com.solritra.broker.managers.tournaments.TournamentListRepository
import com.solritra.broker.data.types.Error
import com.solritra.broker.data.types.Tournament
import com.solritra.broker.helpers.MoneyFormatter
import com.solritra.broker.modules.trading.LeftPanelController
import com.solritra.tournaments.R
import nucleus.presenter.Presenter
import javax.inject.Inject

class TournamentListPresenter : Presenter<TournamentListFragment>() {
    @Inject
    lateinit var tournamentListRepository: TournamentListRepository

    @Inject
    lateinit var configRepository: ConfigRepository

    @Inject
    lateinit var timeLoader: TimeLoader

    @Inject
    lateinit var leftPanelController :LeftPanelController

    @Inject
    lateinit var moneyFormatter: MoneyFormatter

    @Inject
    lateinit var pushSettingsManager: PushSettingsManager

    @Inject
    lateinit var tradingAnalytics: TradingAnalytics

    /**
     * Built in onCreate after injection, because it needs the injected repository.
     */
    private var tournamentLoader: TournamentListLoader? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = MainApplication.getInstance()
        application.appComponent().inject(this)
        tournamentLoader = TournamentListLoader(tournamentListRepository)
    }

    override fun onTakeView(view: TournamentListFragment?) {
        super.onTakeView(view)
        // The prompt is visible exactly when tournament push is reported disabled.
        pushSettingsManager.isEnabled("tournaments").let {
            view?.setPushNotificationsVisible(!it)
        }

        // The adapter is set up before loading starts, so the results have an adapter to notify.
        view?.let { it.setupAdapter(configRepository.currentCurrency(), moneyFormatter, timeLoader) }

        // A new load starts on every attach. Its results go to whatever view is attached when they
        // arrive.
        tournamentLoader?.loadTournaments(onTournamentsLoaded, onErrorsLoaded, onLoadFailed)

        tradingAnalytics.trackScreenView()

        // The same key is used for attach, detach and show, so all three calls must stay in step.
        leftPanelController.attach("TournamentList")
    }

    /**
     * Reads view when the result arrives, so a result that comes after the view is dropped is
     * discarded. For example, a "finished" tournament the user skipped is removed, while an
     * "active" one is kept.
     */
    private val onTournamentsLoaded: (List<Tournament>) -> Unit = {
        view?.let { view ->
            // Finished tournaments are shown only if the user took part in them
            val data = it.filter { it.userInvolved || it.timelineStatus != "finished" }
            view.showTournaments(data)
        }
    }

    /**
     * Errors and failures end the progress bar with an empty list and say that the load failed.
     * The next view attach loads again.
     */
    private val onErrorsLoaded: (List<Error>?) -> Unit = {
        view?.showTournaments(emptyList())
        view?.showErrorSnackbar(R.string.unknown_error)
    }

    /**
     * Transport failures get the connection-lost message, while server errors get the generic
     * unknown-error message.
     */
    private val onLoadFailed: (Throwable?) -> Unit = {
        view?.showTournaments(emptyList())
        view?.showErrorSnackbar(R.string.connection_to_server_lost)
    }

    /**
     * Removes the details fragment first, while the view is still attached.
     */
    override fun onDropView() {
        view?.removeTournamentFragment()
        leftPanelController.detach("TournamentList")
        super.onDropView()
    }

    /**
     * Triggered by the close image and block view taps in the fragment.
     */
    fun showPanel(){
        leftPanelController.show("TournamentList")
    }

}
