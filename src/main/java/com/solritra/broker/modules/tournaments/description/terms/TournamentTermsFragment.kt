/*
 * Shows a tournament's terms of participation. The factory stores the tournament id, and
 * optionally the tournament, in the fragment arguments. The paired presenter reads that id and
 * calls bindTournament each time the tournament changes, which fills the header and the body text.
 */
package com.solritra.broker.modules.tournaments.description.terms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solritra.broker.base.BaseFragment
import com.solritra.broker.data.types.Tournament
import com.solritra.tournaments.R
import nucleus.factory.RequiresPresenter
import kotlinx.android.synthetic.main.fragment_tournament_terms.*

@RequiresPresenter(TournamentTermsFragmentPresenter::class)
class TournamentTermsFragment : BaseFragment<TournamentTermsFragmentPresenter>() {

    companion object Factory {
        /**
         * The id is always stored. The tournament is stored only when it is not null.
         */
        fun newInstance(id: Long, tournament: Tournament? = null): TournamentTermsFragment {
            val bundle = Bundle()
            val fragment = TournamentTermsFragment()
            bundle.putLong("tournament_id", id)
            tournament?.let {
                bundle.putSerializable("tournament", tournament)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
           inflater.inflate(R.layout.fragment_tournament_terms, container, false)

    // Uses synthetic view references, so it must only run while the fragment's view exists. The
    // header is a fixed string resource and the body comes from the tournament's content.
    fun bindTournament(tournament: Tournament) {
        termsHeader.text = getString(R.string.terms_of_participation)
        termsText.text = tournament.content
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
