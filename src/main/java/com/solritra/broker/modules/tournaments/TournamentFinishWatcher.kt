/*
 * Tracks whether a tournament is found for the current user and drives a countdown for it. start
 * performs a lookup, reports the active state, starts a timer that ticks every 500 ms, and
 * subscribes to finish and account-type events; stop unsubscribes and cancels the timer. An
 * account-type change repeats the whole lookup. A finish event for the tracked tournament stops
 * the countdown and reports it inactive.
 */
package com.solritra.broker.modules.tournaments

import com.solritra.broker.data.types.Tournament
import com.solritra.broker.trading.AccountManager
import com.solritra.broker.trading.ServerTimeRequest
import com.solritra.broker.tournaments.TournamentCountdownFormatter
import com.solritra.broker.tournaments.TournamentTimes
import com.solritra.broker.ui.PeriodicCounterTask
import java.util.Timer

class TournamentFinishWatcher(
    private val timeLoader: ServerTimeRequest,
    private val accountTypeManager: AccountManager,
    private val tournamentObserver: TournamentObserver
) {
    interface TournamentWatcherListener {
        fun onTimeLeft(timeLeft: String)
        fun onActiveChanged(active: Boolean)
    }

    var listener: TournamentWatcherListener? = null

    /**
     * Result of the last lookup; when it is null, scheduleTimer leaves timer null as well.
     */
    private var tournament: Tournament? = null
    private var timer: Timer? = null

    private val tournamentFinishedListener = object : AccountManager.TournamentListener {
        override fun onTournamentFinished(finishedTournament: Tournament) {
            val finishedId = finishedTournament.id
            val currentTournament = tournament
            // Finish events for other tournaments are ignored. The tracked tournament stays set
            // after its own finish, so only a later refresh restarts the countdown.
            if (currentTournament != null && finishedId == currentTournament.id) {
                stopTimer()
                listener?.onActiveChanged(false)
            }
        }
    }

    private val accountTypeListener = object : AccountManager.AccountTypeListener {
        override fun onAccountTypeChanged(from: String, newType: String) {
            refreshTournament()
        }
    }

    fun start() {
        // The lookup and first notification happen before the listeners are registered.
        refreshTournament()
        accountTypeManager.addTournamentListener(tournamentFinishedListener)
        accountTypeManager.addAccountTypeListener(accountTypeListener)
    }

    fun stop() {
        accountTypeManager.removeTournamentListener(tournamentFinishedListener)
        accountTypeManager.removeAccountTypeListener(accountTypeListener)
        // Cancelling matters because the timer is created with Timer(false), a non-daemon thread
        // that runs until it is cancelled.
        stopTimer()
    }

    private fun stopTimer() {
        timer?.cancel()
        timer = null
    }

    private fun scheduleTimer() {
        // Any earlier timer is cancelled first, so repeated refreshes never leave two countdowns
        // running.
        stopTimer()
        // The tournament is captured when the timer is built, so ticks keep using that instance
        // until the next refresh. With a delay of 0 and a period of 500 ms, the first update is
        // immediate, followed by two per second.
        timer = tournament?.let { currentTournament ->
            Timer(false).also { newTimer ->
                newTimer.schedule(
                    PeriodicCounterTask(object : PeriodicCounterTask.CounterListener {
                        override fun onTick(tick: Int) {
                            notifyTimeLeft(currentTournament)
                        }
                    }),
                    0L,
                    COUNTER_TIMEOUT.toLong()
                )
            }
        }
    }

    private fun refreshTournament() {
        // The observer is queried with the value returned by getUserId(); a miss yields null and
        // reports inactive.
        tournament = tournamentObserver.findTournamentById(accountTypeManager.getUserId())
        notifyListener()
        scheduleTimer()
    }

    private fun notifyListener() {
        listener?.onActiveChanged(tournament != null)
    }

    private fun notifyTimeLeft(tournament: Tournament) {
        // Remaining time is measured against server time, not the device clock.
        val secondsLeft = TournamentTimes.timeLeft(tournament, timeLoader.serverTimeMillis)
        listener?.onTimeLeft(TournamentCountdownFormatter.formatRemaining(secondsLeft))
    }

    companion object {
        /**
         * Tick period in milliseconds.
         */
        private const val COUNTER_TIMEOUT = 500
    }
}
