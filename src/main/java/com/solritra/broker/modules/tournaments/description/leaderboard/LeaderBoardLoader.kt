/*
 * Loads a tournament's users once, orders them with PositionComparator and maps each one to a row
 * view object.
 */
package com.solritra.broker.modules.tournaments.description.leaderboard

import com.solritra.broker.data.types.Tournament
import com.solritra.broker.modules.tournaments.description.leaderboard.items.BettyLeaderBoardItemVO
import com.solritra.broker.modules.tournaments.description.leaderboard.items.LeaderBoardMapper
import com.solritra.broker.tournaments.TournamentUsersRepository

class LeaderBoardLoader(
    private val leaderBoardRepository: TournamentUsersRepository,
    private val leaderBoardMapper: LeaderBoardMapper
) {

    /**
     * Sorting runs before mapping because the comparator works on TournamentUser, not on the view
     * object; an empty repository result gives an empty list.
     */
    suspend fun loadLeaderBoard(tournament: Tournament): List<BettyLeaderBoardItemVO> {
        return leaderBoardRepository.loadTournamentUsers(tournament.id).asSequence()
            .sortedWith(PositionComparator())
            .map { leaderBoardMapper.mapTournamentUserToVO(it) }
            .toList()
    }

}
