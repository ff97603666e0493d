/*
 * Header row with view type 0 and a fixed id of -1.
 */
package com.solritra.broker.modules.tournaments.description.leaderboard.items

data class BettyLeaderBoardTitle(val title: String) : LeaderBoardRow {
    override val id: Long
        get() = -1L
    override fun getType() = 0
}
