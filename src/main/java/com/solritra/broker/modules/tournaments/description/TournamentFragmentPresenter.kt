/*
 * Presenter for the tournament description screen. Once onCreate has injected its dependencies,
 * attaching the view reads the tournament id from the fragment arguments, subscribes to changes
 * for that id, starts the load and sets up the pager; detaching undoes each of these
 * registrations. Load results come back through three reusable callbacks that push the tournament,
 * server errors or a failure message to whichever view is attached at that moment.
 */
package com.solritra.broker.modules.tournaments.description

import android.os.Bundle
import com.solritra.broker.MainApplication
import com.solritra.broker.analytics.TradingAnalytics
import com.solritra.broker.data.types.Error
import com.solritra.broker.data.types.Tournament
import com.solritra.broker.managers.AccountTypeManager
import com.solritra.broker.managers.tournaments.TournamentChangeObserver
import com.solritra.broker.managers.tournaments.TournamentRepository
import com.solritra.broker.modules.trading.LeftPanelController
import nucleus.presenter.Presenter

class TournamentFragmentPresenter : Presenter<TournamentFragment>() {
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Fills the lateinit fields below. onTakeView uses them, so this must run first or an
        // UninitializedPropertyAccessException is thrown.
        MainApplication.getInstance().appComponent.inject(this)
    }

    override fun onTakeView(view: TournamentFragment?) {
        super.onTakeView(view)
        accountTypeManager.addTournamentListener(tournamentFinishedListener)
        leftPanelController.register("tournamentFragment")

        // Bundle.getLong returns 0 for a missing key, so id is null only when the view or its
        // arguments are null, and only then does the screen back out.
        val id = view?.arguments?.getLong("tournament_id")
        if (id != null) {
            tournamentChangeObserver.subscribe(id, ShowContentAction(view))
            tournamentId = id
            loadTournament(id)
            view?.setupPager(id)
            view?.disableTabs()
            tradingAnalytics.onTournamentOpened(id)
        } else {
            // can't find tournament's id
            view?.activity?.onBackPressed()
        }
    }

    lateinit var tournamentChangeObserver: TournamentChangeObserver
    lateinit var tournamentRepository: TournamentRepository
    lateinit var leftPanelController: LeftPanelController
    lateinit var accountTypeManager: AccountTypeManager

    var tournamentId: Long? = null
    lateinit var tradingAnalytics: TradingAnalytics

    private val tournamentFinishedListener = object : AccountTypeManager.TournamentListener {
        override fun onTournamentFinished(finishedTournament: Tournament) {
            // Copied into a local because a mutable property can't be smart-cast from Long? after
            // the null check.
            val tournamentId = tournamentId
            if (tournamentId != null && tournamentId == finishedTournament.id) {
                getView()?.hideParticipationButton()
            }
        }
    }

    /**
     * Keeps the fragment passed at subscribe time instead of calling getView(), so the observer
     * acts on that fragment.
     */
    private inner class ShowContentAction(
            private val fragment: TournamentFragment?
    ) : () -> Unit {
        override fun invoke() {
            fragment?.disableParticipationButton()
        }
    }

    private inner class TournamentLoadedCallback : (Tournament) -> Unit {
        override fun invoke(tournament: Tournament) {
            showTournament(tournament)
        }

        private fun showTournament(tournament: Tournament) {
            getView()?.setTitle(tournament)
            getView()?.showTournament(tournament)
        }
    }

    private inner class ErrorsCallback : (List<Error>?) -> Unit {
        override fun invoke(errors: List<Error>?) {
            showErrors(errors)
        }

        /**
         * A null list shows nothing; otherwise each error is shown separately, in list order.
         */
        private fun showErrors(errors: List<Error>?) {
            if (errors != null) {
                for (error in errors) {
                    getView()?.showError(error)
                }
            }
        }
    }

    private inner class FailureCallback : (Throwable?) -> Unit {
        override fun invoke(throwable: Throwable?) {
            showFailure(throwable)
        }

        private fun showFailure(throwable: Throwable?) {
            // Only the message reaches the view; a null throwable or one without a message is
            // dropped silently.
            throwable?.message?.let {
                getView()?.onError(it)
            }
        }
    }

    private val tournamentLoadedCallback = TournamentLoadedCallback()

    private val errorsCallback = ErrorsCallback()

    private val failureCallback = FailureCallback()

    /**
     * A new TournamentLoader is built for each call, but every load shares the same three callback
     * instances.
     */
    private fun loadTournament(tournamentId: Long) {
        TournamentLoader(tournamentRepository).load(
                tournamentId,
                tournamentLoadedCallback,
                errorsCallback,
                failureCallback
        )
    }

    /**
     * Cleanup mirrors onTakeView. The id for unsubscribe is read again from the fragment arguments
     * rather than taken from tournamentId.
     */
    override fun onDropView() {
        accountTypeManager.removeTournamentListener(tournamentFinishedListener)
        getView()?.arguments?.getLong("tournament_id")?.let {
            tournamentChangeObserver.unsubscribe(it)
        }
        leftPanelController.unregister("tournamentFragment")
        super.onDropView()
    }
}
