/*
 * Holds three string constants for tournament timeline status: future, actual and finished.
 */
package com.solritra.broker.data.types

class TournamentTimelineStatus {
    companion object {
        const val STATUS_FUTURE = "future"
        const val STATUS_ACTUAL = "actual"
        const val STATUS_FINISHED = "finished"
    }
}
