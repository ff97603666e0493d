/*
 * Injects its dependencies on creation. Then, on each view attach, it reads the tournament id from
 * the fragment arguments and subscribes to that tournament's changes. Each update is pushed to
 * whichever view is attached at that moment.
 */
package com.solritra.broker.modules.tournaments.description.terms

import android.os.Bundle
import com.solritra.broker.MainApplication
import com.solritra.broker.managers.tournaments.TournamentChangeObserver
import nucleus.presenter.Presenter
import javax.inject.Inject

class TournamentTermsFragmentPresenter : Presenter<TournamentTermsFragment>() {
    @Inject
    lateinit var tournamentChangeObserver: TournamentChangeObserver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = MainApplication.getInstance()
        application.appComponent().inject(this)
    }

    override fun onTakeView(view: TournamentTermsFragment) {
        super.onTakeView(view)
        view.arguments?.let {
            // Bundle.getLong returns 0 when the key is absent.
            val id = it.getLong("tournament_id")

            // The callback goes through the presenter's current view, which is null after the view
            // is dropped, so updates arriving then are skipped.
            tournamentChangeObserver.observe(id) { tournament ->
                this@TournamentTermsFragmentPresenter.view?.bindTournament(tournament)
            }
        }
    }
}
