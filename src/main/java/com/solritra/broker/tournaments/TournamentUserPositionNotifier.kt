/*
 * Relays tournament position pushes from the Phoenix socket to registered callbacks. Construction
 * registers one ActionListener for the update_tournament_position event on the BIN topic. Each
 * TournamentUser received becomes a UserPositionLeaderBoard, which is handed to every callback in
 * the set.
 */
package com.solritra.broker.tournaments

import com.solritra.broker.data.types.TournamentUser
import com.solritra.broker.data.websockets.phoenix.eventlisteners.ActionListener
import com.solritra.broker.data.websockets.phoenix.topic.TopicType
import com.solritra.broker.modules.tournaments.description.prize.UserPositionLeaderBoard
import com.solritra.broker.websockets.phoenix.PhoenixService

class TournamentUserPositionNotifier(phoenixSocketConnector: PhoenixService) {

    /**
     * Being a HashSet, it keeps one entry if the same lambda instance is added twice. Removal
     * needs that exact instance, and invocation order is not defined.
     */
    private val listeners = HashSet<(UserPositionLeaderBoard) -> Unit>()

    private val listener = object : ActionListener<TournamentUser>(
            "update_tournament_position",
            TopicType.BIN
    ) {
        override fun onAction(tournamentUser: TournamentUser) {
            notifyListeners(tournamentUser)
        }
    }


    /**
     * This runs after the listener property above is initialized, because Kotlin runs initializers
     * in declaration order. Placing this block above that property would register it before it is
     * set.
     */
    init {
        phoenixSocketConnector.registerListener(listener)
    }

    fun addListener(tournamentUserPositionUpdateListener: (UserPositionLeaderBoard) -> Unit) {
        listeners.add(tournamentUserPositionUpdateListener)
    }

    fun removeListener(tournamentUserPositionUpdateListener: (UserPositionLeaderBoard) -> Unit) {
        listeners.remove(tournamentUserPositionUpdateListener)
    }

    private fun notifyListeners(tournamentUser: TournamentUser) {
        val position = UserPositionLeaderBoard(
                tournamentUser.tournamentId, -1, tournamentUser.position
        )
        listeners.forEach { it.invoke(position) }
    }

}
