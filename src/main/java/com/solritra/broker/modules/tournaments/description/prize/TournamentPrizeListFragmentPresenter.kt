/*
 * Drives the prize list fragment: it injects its collaborators, picks the tournament when the view
 * is attached and routes results to the view. A first load goes to showLeaderBoard, which replaces
 * the list and scrolls to the end. Pushes from the leaderboard manager go to updateLeaderBoard,
 * which applies a diff. The change listener is set in onTakeView and cleared in onDropView.
 */
package com.solritra.broker.modules.tournaments.description.prize

import android.os.Bundle
import com.solritra.broker.MainApplication
import com.solritra.broker.data.types.Error
import com.solritra.broker.data.types.Tournament
import com.solritra.broker.tournaments.TournamentChangeObserver
import com.solritra.broker.tournaments.TournamentLeaderboardManager
import com.solritra.tournaments.R
import nucleus.presenter.Presenter
import javax.inject.Inject

class TournamentPrizeListFragmentPresenter : Presenter<PrizeListFragment>() {
    @Inject
    lateinit var useCase: PrizeListUseCase
    @Inject
    lateinit var tournamentChangeObserver: TournamentChangeObserver
    @Inject
    lateinit var tournamentLeaderBoardObserver: TournamentLeaderboardManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here, before any view is taken, so the lateinit fields are set by the
        // time onTakeView uses them.
        MainApplication.appInstance.subcomponent.inject(this)
    }

    override fun onDropView() {
        tournamentLeaderBoardObserver.clearListChangedListener()
        super.onDropView()
    }

    override fun onTakeView(view: PrizeListFragment) {
        super.onTakeView(view)
        // A whole tournament found in the arguments is loaded at once. Otherwise the id is used to
        // subscribe, and each tournament the observer delivers starts a new load.
        val tournament = view.arguments?.getSerializable("tournament") as Tournament?
        if (tournament != null) {
            loadTournament(tournament)
        } else {
            view.arguments?.let {
                val id = it.getLong("tournament_id")
                tournamentChangeObserver.subscribe(id) {
                    loadTournament(it)
                }
            }
        }

        tournamentLeaderBoardObserver.setListChangedListener(onLeaderBoardUpdate)
    }


    private fun loadTournament(tournament: Tournament) {
        getView()?.showProgress()
        useCase.loadLeaderBoard(tournament, onLeaderBoard, onApiErrors, onFailure)
    }

    private fun showLeaderBoard(leaderBoard: List<LeaderBoardItem>) {
        getView()?.updateLeaderBoard(leaderBoard)
    }

    private val onLeaderBoard: (leaderBoard: List<LeaderBoardItem>) -> Unit = {
        getView()?.showLeaderBoard(it)
    }

    private val onApiErrors: (errors: List<Error>?) -> Unit = {
        if (it != null) {
            // Each error gets its own snackbar. A null list shows nothing and leaves the progress
            // bar as it is.
            for (error in it) {
                getView()?.showError(error)
            }
        }
    }

    /**
     * Ends the loading with an empty list and says the server could not be reached.
     */
    private val onFailure: (error: Throwable?) -> Unit = {
        getView()?.showLeaderBoard(emptyList())
        getView()?.showErrorSnackbar(R.string.connection_to_server_lost)
    }

    private val onLeaderBoardUpdate: (leaderBoard: List<LeaderBoardItem>) -> Unit = {
        showLeaderBoard(it)
    }
}
