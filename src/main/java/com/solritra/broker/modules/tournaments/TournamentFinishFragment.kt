/*
 * Shows the results of a finished tournament: the participant count, the user's place and, when
 * one can be derived, the prize. newInstance puts the Tournament in the arguments, and
 * onCreateView hands it to the presenter before the layout is inflated. The presenter then fills
 * the screen through bindResults once the view is attached. Both labels pop the back stack, and
 * "more info" then asks the presenter to open the tournament card.
 */
package com.solritra.broker.modules.tournaments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solritra.broker.ViewIds
import com.solritra.broker.base.BaseFragment
import com.solritra.broker.data.types.Tournament
import com.solritra.tournaments.R
import nucleus.factory.RequiresPresenter

@RequiresPresenter(TournamentFinishFragmentPresenter::class)
class TournamentFinishFragment : BaseFragment<TournamentFinishFragmentPresenter>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The presenter receives the tournament before any view exists; with no argument it gets
        // null and later binds nothing.
        presenter.setTournament(arguments?.getSerializable(ARG_TOURNAMENT) as Tournament?)
        return inflater.inflate(R.layout.fragment_tournament_results, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(ViewIds.moreInfoLabel).setOnClickListener {
            // The results screen leaves the back stack first, and only then is the card requested.
            requireFragmentManager().popBackStack()
            presenter.openTournamentCard()
        }
        requireView().findViewById<TextView>(ViewIds.closeLabel).setOnClickListener {
            requireFragmentManager().popBackStack()
        }
    }

    fun bindResults(userCount: Int, place: Int?, prizeText: String?) {
        requireView().findViewById<View>(ViewIds.participantsCount)
            .findViewById<TextView>(ViewIds.itemHeader).text =
            requireContext().getString(R.string.participants)

        requireView().findViewById<View>(ViewIds.participantsCount)
            .findViewById<TextView>(ViewIds.itemText).text = userCount.toString()

        // A null place clears the text to an empty string; only the participant block's header is
        // set from a string resource, the place block's header is not.
        requireView().findViewById<View>(ViewIds.participantPlace)
            .findViewById<TextView>(ViewIds.itemText).text = place?.toString() ?: ""

        // The value text is written only when a prize exists; otherwise both prize views are
        // hidden just below, so whatever text is there stays invisible.
        if (prizeText != null) {
            requireView().findViewById<TextView>(ViewIds.prizeValue).text = prizeText
        }

        requireView().findViewById<TextView>(ViewIds.prizeLabel).visibility =
            if (prizeText != null) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(ViewIds.prizeValue).visibility =
            if (prizeText == null) View.GONE else View.VISIBLE
    }

    companion object {
        private const val ARG_TOURNAMENT = "tournament"

        @JvmStatic
        fun newInstance(tournament: Tournament): TournamentFinishFragment {
            return TournamentFinishFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_TOURNAMENT, tournament)
                }
            }
        }
    }
}
