/*
 * Pre-formatted leaderboard entry row; getType 1 separates it from the title row, and id defaults
 * to -1.
 */
package com.solritra.broker.modules.tournaments.description.leaderboard.items

data class BettyLeaderBoardItemVO(
    val place: String = "",
    val name: String = "",
    val balance: String = "",
    val prize: String = "",
    val textColor: Int,
    val isCurrnentUser: Boolean = false,
    override val id: Long = -1L
) : LeaderBoardRow {
    override fun getType() = 1
}
