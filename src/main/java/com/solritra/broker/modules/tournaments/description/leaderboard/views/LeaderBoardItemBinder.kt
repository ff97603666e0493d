/*
 * Copies the fields of one leaderboard row into the view holder that the adapter created for that
 * row's view type. The row's class chooses the bind method, and the holder is cast to the matching
 * holder class.
 */
package com.solritra.broker.modules.tournaments.description.leaderboard.views

import com.solritra.broker.modules.tournaments.description.leaderboard.items.ButtonLeaderBoardItem
import com.solritra.broker.modules.tournaments.description.leaderboard.items.BettyLeaderBoardItemVO as LeaderBoardItem
import com.solritra.broker.modules.tournaments.description.leaderboard.items.LeaderBoardRow
import com.solritra.broker.modules.tournaments.description.leaderboard.items.BettyLeaderBoardTitle as LeaderBoardTitle
import com.solritra.broker.modules.tournaments.description.leaderboard.views.holders.ButtonViewHolder
import com.solritra.broker.modules.tournaments.description.leaderboard.views.holders.ContainerViewHolder
import com.solritra.broker.modules.tournaments.description.leaderboard.views.holders.HeaderViewHolder
import com.solritra.broker.modules.tournaments.description.leaderboard.views.holders.ResultRowViewHolder

object LeaderBoardItemBinder {

    /**
     * Each row class must report the view type of the holder it is cast to here; otherwise the
     * cast throws ClassCastException. Because the when has no else branch, a row of any other
     * LeaderBoardRow class is left unbound and keeps whatever the recycled holder last showed.
     */
    @JvmStatic
    fun bind(item: LeaderBoardRow, holder: ContainerViewHolder) {
        when (item) {
            is LeaderBoardItem -> bindPlayer(holder as ResultRowViewHolder, item)
            is LeaderBoardTitle -> bindTitle(holder as HeaderViewHolder, item)
            is ButtonLeaderBoardItem -> bindButton(holder as ButtonViewHolder, item)
        }
    }

    private fun bindButton(holder: ButtonViewHolder, item: ButtonLeaderBoardItem) {
        holder.setButtonText(item.label)
    }

    private fun bindTitle(holder: HeaderViewHolder, item: LeaderBoardTitle) {
        holder.setTitle(item.title)
    }

    /**
     * All five fields are set on every bind. Recycled holders carry over values from earlier rows,
     * so a field left out here would show another player's data.
     */
    private fun bindPlayer(holder: ResultRowViewHolder, item: LeaderBoardItem) {
        holder.setPlace(item.place)
        holder.setName(item.name)
        holder.setPrize(item.prize)
        holder.setBalance(item.balance)
        holder.setTextColor(item.textColor)
    }
}
