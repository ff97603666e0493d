/*
 * Keeps the latest tournament for each id and passes every update to the callbacks registered for
 * that id. A new subscriber at once receives the stored copy, if there is one, so it does not wait
 * for the next update.
 */
package com.solritra.broker.tournaments

import com.solritra.broker.data.types.Tournament

class TournamentChangeObserver {

    private val tournamentsById = HashMap<Long, Tournament>()
    private val listenersById = HashMap<Long, MutableSet<(Tournament) -> Unit>>()

    fun subscribe(tournamentId: Long, listener: (Tournament) -> Unit) {
        listenersById[tournamentId]?.let {
            // Listeners are kept in a set, so subscribing the same lambda instance twice keeps one
            // entry.
            it += listener
        } ?: run {
            listenersById[tournamentId] = mutableSetOf(listener)
        }
        tournamentsById[tournamentId]?.let {
            listener(it)
        }
    }

    fun updateTournament(tournament: Tournament) {
        tournamentsById[tournament.id] = tournament
        listenersById[tournament.id]?.forEach {
            it(tournament)
        }
    }
}
