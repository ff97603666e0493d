/*
 * Drives the tournament menu screen. Attaching a view logs analytics and loads the list on the
 * default dispatcher. setTournaments stores the list and rebuilds the menu from it through the
 * filter and the mapper. The UpdateScheduler, given updateTournaments as its callback, is started
 * after a non-empty load and stopped when the view is dropped. Load errors go to the exception
 * handler.
 */
package com.solritra.broker.modules.tournaments.menu

import com.solritra.broker.base.BaseAsyncPresenter
import com.solritra.broker.data.types.Tournament
import com.solritra.broker.helpers.DispatcherProvider
import com.solritra.broker.modules.tournaments.menu.adapter.TournamentItemMapper
import com.solritra.broker.modules.tournaments.menu.adapter.UpdateScheduler
import com.solritra.broker.modules.v2.trading.fullscreen.FullscreenNavigator
import com.solritra.broker.analytics.TradingAnalytics
import com.solritra.broker.logging.Logger
import com.solritra.broker.commands.TOURNAMENT_CARD
import com.solritra.broker.tournaments.TournamentsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class TournamentsMenuPresenter(
    dispatchers: DispatcherProvider,
    scope: CoroutineScope,
    private val fullscreenController: FullscreenNavigator,
    private val tournamentListRepository: TournamentsRepository,
    private val tradingAnalytics: TradingAnalytics,
    private val tournamentsMapper: TournamentItemMapper
) :
    BaseAsyncPresenter<TournamentMenuView>(dispatchers, scope) {

    /**
     * Cached last loaded list. Rebuilds use it instead of calling the repository again.
     */
    private var tournaments: List<Tournament> = listOf()

    private val updateScheduler = UpdateScheduler(::updateTournaments)

    /**
     * Any failure in launched work is logged, and the view falls back to showing its error view.
     */
    private val exceptionHandler = createExceptionHandler { throwable ->
        Logger.logError(throwable)
        view?.showLoadError()
    }

    /**
     * The scheduler is stopped first so that it does not keep rebuilding while no view is
     * attached.
     */
    override fun onDropView() {
        updateScheduler.stop()
        super.onDropView()
    }

    /**
     * Every attach reloads from the repository, including re-attaches.
     */
    override fun onTakeView(view: TournamentMenuView) {
        super.onTakeView(view)
        tradingAnalytics.trackTournamentListOpened()
        loadTournaments()
    }

    fun openTournament(id: Long) {
        fullscreenController.showScreen(TOURNAMENT_CARD(id))
    }

    /**
     * A new TournamentsMenuItems is built on each call so that sections and headers start over.
     * Mapped items whose type is not 1 or 2 are dropped. If the filter removes every tournament,
     * the empty state is shown even when the cached list is non-empty.
     */
    private fun updateTournaments() {
        val items = TournamentsMenuItems()
        tournaments.asSequence()
            .filter(::filterTournament)
            .map(tournamentsMapper::createItem)
            .forEach { items.addItem(it) }

        if (items.isEmpty()) {
            view?.showEmptyState()
        } else {
            // Loading is hidden only in this branch. The empty branch relies on showEmptyState to
            // replace the spinner.
            view?.hideMenuLoading()
            view?.showTournaments(items)
        }
    }

    fun loadTournaments() {
        dispatchToSchedule(exceptionHandler) {
            view?.showMenuLoading()
            // The repository call runs on the default dispatcher, and setTournaments then runs
            // back in the coroutine's original context.
            val list = withContext(dispatchers.defaultDispatcher) {
                tournamentListRepository.loadTournaments()
            }
            setTournaments(list)
        }
    }

    private fun setTournaments(list: List<Tournament>) {
        tournaments = list
        updateTournaments()

        // An empty load does not start the scheduler.
        if (list.isNotEmpty()) {
            updateScheduler.start()
        }
    }

    // Finished tournaments are only shown when the user took part in them
    private fun filterTournament(tournament: Tournament) =
        tournament.userInvolved || tournament.timelineStatus != "finished"
}
