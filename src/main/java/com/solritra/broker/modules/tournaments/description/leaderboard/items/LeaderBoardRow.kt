/*
 * Rows share an id and a view type: 0 for a title, 1 for an entry.
 */
package com.solritra.broker.modules.tournaments.description.leaderboard.items

interface LeaderBoardRow {
    val id: Long
    fun getType(): Int
}
