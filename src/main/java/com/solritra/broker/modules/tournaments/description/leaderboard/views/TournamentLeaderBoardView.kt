/*
 * Custom layout that shows a tournament leaderboard, driven by a Nucleus presenter through the
 * LeaderboardView callbacks. The presenter takes the tournament from loadTournament and reloads
 * when the retry button is pressed. It then switches the view between progress, error and list
 * states, and new rows are diffed into the adapter.
 */
package com.solritra.broker.modules.tournaments.description.leaderboard.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.solritra.broker.MainApplication
import com.solritra.broker.data.types.Tournament
import com.solritra.broker.modules.tournaments.description.leaderboard.TournamentLeaderBoardPresenter
import com.solritra.broker.modules.tournaments.description.leaderboard.items.LeaderBoardRow
import com.solritra.tournaments.R
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.view_leader_board.view.*

class TournamentLeaderBoardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    deffStyle: Int = 0
) : nucleus.view.NucleusLayout<TournamentLeaderBoardPresenter>(context, attrs, deffStyle),
    LeaderboardView,
    LayoutContainer {

    // Pressing the adapter's button row asks the presenter to collapse or expand the list; the
    // safe call skips this when no presenter exists.
    private val adapter = LeaderBoardAdapter {
        presenter?.toggleCollapsed()
    }

    init {
        setPresenterFactory { MainApplication.getAppInstance().subcomponent.tournamentLeaderBoardPresenter() }
        // The layout is inflated into this view itself, so the synthetic properties below resolve
        // against it through containerView.
        View.inflate(context, R.layout.view_leader_board, this)

        leaderBoardList.adapter = adapter
        leaderBoardList.addItemDecoration(LeaderBoardItemDecoration(context))
        // Nested scrolling is turned off so the list scrolls together with an enclosing scrolling
        // parent instead of on its own.
        leaderBoardList.isNestedScrollingEnabled = false
        tryAgainButton.setOnClickListener {
            presenter.reload()
        }
    }

    fun loadTournament(tournament: Tournament) {
        presenter.setTournament(tournament)
    }

    override val containerView = this

    override fun showItems(list: List<LeaderBoardRow>) {
        leaderBoardProgress.visibility = View.GONE
        leaderBoardList.visibility = View.VISIBLE
        setItems(list)
    }

    // This shows the list even when no items have arrived yet.
    override fun hideLoading() {
        leaderBoardProgress.visibility = View.GONE
        leaderBoardList.visibility = View.VISIBLE
        leaderBoardErrorView.visibility = View.GONE
    }

    override fun showLoading() {
        leaderBoardProgress.visibility = View.VISIBLE
        leaderBoardList.visibility = View.GONE
        leaderBoardErrorView.visibility = View.GONE
    }

    override fun showError() {
        leaderBoardErrorView.visibility = View.VISIBLE
        leaderBoardProgress.visibility = View.GONE
        leaderBoardList.visibility = View.GONE
    }

    // The diff must be computed against the adapter's current items before they are cleared; if it
    // ran after the clear, both lists would be the same and no change would reach the
    // RecyclerView. The diff runs on the calling thread.
    override fun setItems(list: List<LeaderBoardRow>) {
        val diffCallback = LeaderBoardDiffCallback(this.adapter.items, list)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        adapter.items.clear()
        adapter.items.addAll(list)
        diffResult.dispatchUpdatesTo(adapter)
    }
}
