/*
 * Section header rows for the tournament list, each holding a string resource for its title.
 */
package com.solritra.broker.modules.tournaments.menu.items

import androidx.annotation.StringRes
import com.solritra.tournaments.R

class TournamentHeader(@StringRes val text: Int, private val headerId: Long) : ListItem {

    override val id: Long
        get() = headerId

    /**
     * Headers always report row type 0, and the two shared instances below differ only by text and
     * by id, 0 and 1.
     */
    override val type: Int
        get() = 0
    companion object {
        val myTournaments = TournamentHeader(R.string.my_tournaments, 0L)
        val anotherTournaments = TournamentHeader(R.string.another_tournaments, 1L)
    }
}
