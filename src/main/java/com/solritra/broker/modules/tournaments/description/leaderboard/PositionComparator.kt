/*
 * Orders tournament users by ascending position, so position 2 comes before 5 in the loader's
 * sort.
 */
package com.solritra.broker.modules.tournaments.description.leaderboard

import com.solritra.broker.data.types.TournamentUser

class PositionComparator : Comparator<TournamentUser> {
    override fun compare(o1: TournamentUser, o2: TournamentUser): Int {
        return compareValues(o1.position, o2.position)
    }
}
