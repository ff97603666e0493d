/*
 * Shows a tournament's prize leaderboard in a RecyclerView, driven by its presenter. showLoading
 * turns the progress bar on. showLeaderBoard hides it, replaces every item and scrolls.
 * updateLeaderBoard applies a DiffUtil diff between the current and new lists, and showError shows
 * a long error snackbar. The factory always stores "tournament_id" and adds "tournament" only when
 * one is given.
 */
package com.solritra.broker.modules.tournaments.description.prize

import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.util.DiffUtil
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solritra.broker.base.SnackbarFragment
import com.solritra.broker.data.types.Error
import com.solritra.broker.data.types.Tournament
import com.solritra.tournaments.R
import nucleus.factory.RequiresPresenter
import kotlinx.android.synthetic.main.fragment_tournament_prizes.*

@RequiresPresenter(TournamentPrizeListFragmentPresenter::class)
class TournamentPrizeListFragment : SnackbarFragment<TournamentPrizeListFragmentPresenter>() {

    // Assigned in onViewCreated; any show or update call before that throws
    // UninitializedPropertyAccessException.
    private lateinit var adapter: PrizeAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tournament_prizes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // context!! throws if the fragment is not attached when the view is created.
        prizesRecyclerView.layoutManager = LinearLayoutManager(context!!)
        adapter = PrizeAdapter(context!!)
        prizesRecyclerView.adapter = adapter
    }

    fun showLoading() {
        tournamentPrizeProgressBar.visibility = View.VISIBLE
    }

    fun showLeaderBoard(leaderBoard: List<LeaderBoardItem>) {
        // Only this method hides the progress bar; showError leaves its visibility unchanged.
        tournamentPrizeProgressBar.visibility = View.GONE
        adapter.setItems(leaderBoard)
        // The position is taken from the adapter after setItems, so it reflects the list just set.
        val position = adapter.scrollPosition()
        prizesRecyclerView.a(position)
    }

    fun showError(error: Error) {
        newSnackbarFragmentBuilder(prizesContainer, error.message, Snackbar.LENGTH_LONG).setErrorStyle().build().show(true)
    }

    fun updateLeaderBoard(leaderBoard: List<LeaderBoardItem>) {
        // The old list is captured before updateItems replaces it, because the diff needs both
        // lists.
        val items = adapter.items
        val diff = DiffUtil.calculateDiff(PrizeDiffCallback(items, leaderBoard))
        adapter.updateItems(leaderBoard)
        // Dispatching after updateItems lets the adapter's change notifications read the new list.
        diff.dispatchUpdatesTo(adapter)
    }

    companion object Factory {
        fun newInstance(tournamentId: Long, tournament: Tournament? = null): TournamentPrizeListFragment {
            val args = Bundle()

            val fragment = TournamentPrizeListFragment()
            args.putLong("tournament_id", tournamentId)
            // When no tournament is passed the key is absent, so reading it back with
            // getSerializable yields null.
            if (tournament != null) {
                args.putSerializable("tournament", tournament)
            }

            fragment.arguments = args

            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
