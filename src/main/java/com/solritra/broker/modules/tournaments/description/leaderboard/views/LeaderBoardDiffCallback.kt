/*
 * Tells DiffUtil how an old and a new leaderboard list line up, so that only changed rows are
 * animated and rebound.
 */
package com.solritra.broker.modules.tournaments.description.leaderboard.views

import androidx.recyclerview.widget.DiffUtil
import com.solritra.broker.modules.tournaments.description.leaderboard.items.LeaderBoardRow

class LeaderBoardDiffCallback(
    private val oldItems: List<LeaderBoardRow>,
    private val newItems: List<LeaderBoardRow>
) : DiffUtil.Callback() {

    override fun getNewListSize() = newItems.size

    override fun getOldListSize() = oldItems.size

    /**
     * Rows with the same id are taken as the same row, even if their other fields differ.
     */
    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        return oldItems[oldPosition].id == newItems[newPosition].id
    }

    /**
     * Relies on the row type's equals; if it is identity equality, every row counts as changed and
     * is rebound.
     */
    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        return oldItems[oldPosition] == newItems[newPosition]
    }
}
