/*
 * Shows a tournament's leaderboard in a vertical list, with a progress bar while it loads and
 * snackbars for errors. The presenter calls showProgress first. It then calls showLeaderBoard for
 * a full load, or updateLeaderBoard for later changes. The list view and adapter are set up in
 * onViewCreated, so none of these calls may run before it.
 */
package com.solritra.broker.modules.tournaments.description.prize

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solritra.broker.ViewIds
import com.solritra.broker.base.BaseFragment
import com.solritra.broker.data.types.Error
import com.solritra.tournaments.R
import nucleus.factory.RequiresPresenter

@RequiresPresenter(TournamentPrizeListFragmentPresenter::class)
class PrizeListFragment : BaseFragment<TournamentPrizeListFragmentPresenter>() {

    private lateinit var adapter: PrizeListAdapter

    fun showError(error: Error) {
        showSnackbarAt(view?.findViewById<FrameLayout>(ViewIds.prizesContainer), error.message)
    }

    fun showProgress() {
        requireView().findViewById<ProgressBar>(ViewIds.tournamentPrizeProgressBar).visibility = View.VISIBLE
    }

    fun showLeaderBoard(leaderBoard: List<LeaderBoardItem>) {
        requireView().findViewById<ProgressBar>(ViewIds.tournamentPrizeProgressBar).visibility = View.GONE

        adapter.replaceItems(leaderBoard)
        // The last row is the item count minus one, so ten rows scroll to position 9.
        val lastPosition = adapter.itemCount - 1
        requireView().findViewById<RecyclerView>(ViewIds.prizesRecyclerView).scrollToPosition(lastPosition)
    }

    fun updateLeaderBoard(leaderBoard: List<LeaderBoardItem>) {
        // The diff is computed against the adapter's current items before they are replaced. It is
        // dispatched only after the new list is set, so the adapter reports the new size while it
        // applies the changes.
        val result = DiffUtil.calculateDiff(PrizeListDiffCallback(adapter.items, leaderBoard))
        adapter.items = leaderBoard
        result.dispatchUpdatesTo(adapter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tournament_prizes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(ViewIds.prizesRecyclerView).layoutManager = LinearLayoutManager(context!!)

        adapter = PrizeListAdapter(context!!)
        requireView().findViewById<RecyclerView>(ViewIds.prizesRecyclerView).adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object PrizeListFragmentCompanion
}
