package com.solritra.broker.tournaments

import com.solritra.broker.data.types.Tournament

object TournamentTimes {

// Time until the tournament ends once it has started, otherwise until it starts.
fun timeLeft(tournament: Tournament, now: Long): Long {
    val timeTo = if (isStarted(tournament, now)) {
        tournament.dateTo.time
    } else {
        tournament.dateFrom.time
    }
    // Goes negative once dateTo has passed; formatRemaining clamps that to zero.
    return timeTo - now
}

/**
 * Strictly after dateTo, so at dateTo itself the tournament is started but not finished.
 */
fun isFinished(tournament: Tournament, now: Long): Boolean {
    return now > tournament.dateTo.time
}

fun isStarted(tournament: Tournament, now: Long): Boolean {
    return now >= tournament.dateFrom.time
}
}
