/*
 * Holds the loaded tournament list and asks for fresh account data when a tournament account
 * should move from "future" to "actual" or from "actual" onward. Account changes feed
 * syncAccounts, which reloads the list when an active tournament account has no matching involved
 * tournament, and then sets needsRefresh. A one-second timer started in init posts
 * checkPendingFinish to the UI thread. While the flag is set, that check looks for a tournament
 * with an account whose start or end has passed by server time. If it finds one, it calls
 * loadAccounts and clears the flag until the next account change. Load errors are ignored and
 * leave the list unchanged.
 */
package com.solritra.broker.modules.tournaments

import com.solritra.broker.concurrency.UiThread
import com.solritra.broker.data.types.Account
import com.solritra.broker.data.types.Error
import com.solritra.broker.data.types.Tournament
import com.solritra.broker.modules.tournaments.list.TournamentListLoader
import com.solritra.broker.trading.AccountManager
import com.solritra.broker.trading.ServerTimeRequest
import com.solritra.broker.tournaments.TournamentListLoader as TournamentListRepository
import java.util.Timer
import java.util.TimerTask

class TournamentObserver(
    tournamentListRepository: TournamentListRepository,
    private val accountTypeManager: AccountManager,
    private val timeLoader: ServerTimeRequest
) {
    private val tournamentLoader = TournamentListLoader(tournamentListRepository)
    /**
     * Replaced as a whole by each successful load; read by findTournamentById and by the periodic
     * check.
     */
    private val tournaments: MutableList<Tournament> = ArrayList<Tournament>()
    private val timer = Timer()
    private var needsRefresh: Boolean = false

    private val accountListener = object : AccountManager.AccountsListener {
        override fun onAccountsChanged() {
            syncAccounts(accountTypeManager.accounts)
        }

        override fun onAccountsError() = Unit
    }

    private val pollTask = object : TimerTask() {
        override fun run() {
            // The timer fires on its own thread; the check itself runs on the UI thread.
            UiThread.runOnUiThread { checkPendingFinish() }
        }
    }

    init {
        // A delay of 0 makes the first check run immediately, then once every POLL_PERIOD_MS.
        timer.schedule(pollTask, 0L, POLL_PERIOD_MS)
        accountTypeManager.addAccountsListener(accountListener)
    }

    fun findTournamentById(id: Long?): Tournament? {
        // Returns null when no loaded tournament has this id, including before the first load
        // completes.
        return tournaments.firstOrNull { it.id == id }
    }

    private fun checkPendingFinish() {
        if (!needsRefresh) return

        val currentServerTimeMillis = timeLoader.serverTimeMillis
        // Only tournaments that have a tournament account count, and the first due one is enough
        // to trigger a single loadAccounts.
        val pending = tournaments.firstOrNull {
            val transitionDue = isTransitionDue(currentServerTimeMillis, it)
            accountTypeManager.getTournamentAccount(it.id) != null && transitionDue
        }
        if (pending != null) {
            accountTypeManager.loadAccounts()
            // If nothing is due, the flag stays set and the check repeats every second.
            needsRefresh = false
        }
    }

    private fun onLoadedTournamentResult(result: List<Tournament>) {
        tournaments.clear()
        tournaments.addAll(result)
    }

    private fun onLoadedTournamentApiError(errors: List<Error>?) = Unit

    private fun onLoadedTournamentFailure(throwable: Throwable?) = Unit

    private fun syncAccounts(accounts: List<Account>) {
        // entity is non-null here because the filter requires it.
        val ids = accounts
            .filter { isActiveTournamentAccount(it) }
            .map { it.entity!!.id }
            .toMutableList()
        val involvedIds = tournaments.asSequence()
            .filter { it.userInvolved }
            .map { it.id }
            .toList()

        // Reload when an active tournament account has no matching loaded tournament
        if (ids.isNotEmpty() && (!ids.removeAll(involvedIds) || ids.isNotEmpty())) {
            // Examples: ids [5, 7] with involved [5] leaves [7], so a reload starts. Ids [5] with
            // involved [5] empties the list, so nothing reloads. Empty ids never reload.
            loadTournamentResults()
        }
        // The flag is set on every account change, whether or not a reload was started.
        needsRefresh = true
    }

    private fun loadTournamentResults() {
        // Only the success callback changes state, replacing the whole list.
        tournamentLoader.loadTournaments(
            this::onLoadedTournamentResult,
            this::onLoadedTournamentApiError,
            this::onLoadedTournamentFailure
        )
    }

    private fun isActiveTournamentAccount(account: Account): Boolean {
        // Both "future" and "actual" statuses, or any other status except "finished", count as
        // active.
        return account.type == "tournament"
            && account.entity != null
            && account.entity?.timelineStatus != "finished"
    }

    private fun isTransitionDue(currentServerTimeMillis: Long, tournament: Tournament): Boolean {
        val account = accountTypeManager.getTournamentAccount(tournament.id)
        // A "future" account is due once server time reaches dateFrom, and an "actual" one once it
        // reaches dateTo, compared in milliseconds. A tournament with no account, or any other
        // status, is never due.
        return (account?.entity?.timelineStatus == "future"
            && currentServerTimeMillis >= tournament.dateFrom.time)
            || (account?.entity?.timelineStatus == "actual"
            && currentServerTimeMillis >= tournament.dateTo.time)
    }

    companion object {
        /**
         * Poll period in milliseconds.
         */
        private const val POLL_PERIOD_MS = 1000L
    }
}
