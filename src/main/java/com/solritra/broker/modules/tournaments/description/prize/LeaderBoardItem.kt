/*
 * Holds one display row of a tournament leaderboard, with nickname, balance and prize already
 * formatted as text and a flag marking the current user's row.
 */
package com.solritra.broker.modules.tournaments.description.prize

data class LeaderBoardItem(
    // Если id = 0 то эо предвиденная позиция
    val id: Long = 0L,

    // локальная позиция
    var position: Int = 0,
    val nickName: String = "",
    val isCurrentUser: Boolean = false,
    val balance: String = "",
    val prize: String = ""
){
    override fun toString(): String {
        return "LeaderBoardItemVO(id=$id, position=$position, nickName=$nickName, isCurrentUser=$isCurrentUser, balance=$balance, prize=$prize)"
    }
}
