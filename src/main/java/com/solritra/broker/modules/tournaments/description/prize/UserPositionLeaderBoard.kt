/*
 * Holds, for one tournament id, the number of participants and the current user's position. The id
 * is -1 and both counts are 0 unless given.
 */
package com.solritra.broker.modules.tournaments.description.prize

data class UserPositionLeaderBoard(
    val tournamentId: Long = -1L,
    var participantsCount: Int = 0,
    var currentUserPosition: Int = 0,
) {
    companion object UserPositionCompanion

    override fun toString(): String {
        return "UserPositionLeaderBoardVO(tournamentId=$tournamentId, participantsCount=$participantsCount, currentUserPosition=$currentUserPosition)"
    }
}
