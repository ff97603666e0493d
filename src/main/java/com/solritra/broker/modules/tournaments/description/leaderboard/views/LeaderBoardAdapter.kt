/*
 * Supplies the leaderboard RecyclerView with one view holder per row, choosing the holder layout
 * from each row's view type and handing binding to LeaderBoardItemBinder. The row list is public
 * and mutable: its owner replaces the contents and then tells the adapter what changed, as
 * TournamentLeaderBoardView.setItems does with a DiffUtil result.
 */
package com.solritra.broker.modules.tournaments.description.leaderboard.views

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solritra.broker.modules.tournaments.description.leaderboard.items.LeaderBoardRow
import com.solritra.broker.modules.tournaments.description.leaderboard.views.holders.ButtonViewHolder
import com.solritra.broker.modules.tournaments.description.leaderboard.views.holders.ContainerViewHolder
import com.solritra.broker.modules.tournaments.description.leaderboard.views.holders.HeaderViewHolder
import com.solritra.broker.modules.tournaments.description.leaderboard.views.holders.ResultRowViewHolder
import com.solritra.tournaments.R

class LeaderBoardAdapter(private val onButtonClickListener: () -> Unit) :
    RecyclerView.Adapter<ContainerViewHolder>() {

    /**
     * Callers change this list directly, so every change must be followed by a notify call or a
     * dispatched diff, or the RecyclerView shows stale rows.
     */
    val items = mutableListOf<LeaderBoardRow>()

    override fun getItemCount() = items.size

    /**
     * The value from getType must be 0, 1 or 2 to match onCreateViewHolder; any other value throws
     * when a holder is created.
     */
    override fun getItemViewType(position: Int) = items[position].getType()

    override fun onBindViewHolder(holder: ContainerViewHolder, position: Int) {
        LeaderBoardItemBinder.bind(items[position], holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContainerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // view types: 0 title, 1 result row, 2 button
        return when (viewType) {
            0 -> HeaderViewHolder(inflater.inflate(R.layout.adapter_title_leader_board_view,
                parent, false))
            1 -> ResultRowViewHolder (inflater.inflate(R.layout.adapter_item_leader_board_view,
                parent, false))
            // Only the button holder gets the click callback; header and result rows take no
            // input.
            2 -> ButtonViewHolder(inflater.inflate(R.layout.adapter_button_leader_board_view,
                parent, false), onButtonClickListener)
            else -> throw IllegalArgumentException("unknown type of LeaderBoardItem : $viewType")
        }
    }
}
