/*
 * Keeps a live tournament leaderboard for the current account and pushes it, as display rows, to
 * one list listener. Position updates are listened for from construction on. The tournament
 * subscription is sent whenever the account type is or becomes "tournament", and the leaderboard
 * listener is registered only when the join reply arrives. Each leaderboard or position event
 * stores its payload and rebuilds the list, which needs both payloads: rows are sorted by position
 * and formatted, and the current user is appended when absent.
 */
package com.solritra.broker.tournaments

import com.solritra.broker.data.types.Error
import com.solritra.broker.data.types.TournamentPrize
import com.solritra.broker.data.types.TournamentUser
import com.solritra.broker.data.websockets.phoenix.eventlisteners.ActionListener
import com.solritra.broker.data.websockets.phoenix.eventlisteners.PhoenixSocketResponseListener
import com.solritra.broker.data.websockets.phoenix.response.PhoenixLeaderBoardUpdateEvent
import com.solritra.broker.data.websockets.phoenix.response.PhoenixWebServiceData
import com.solritra.broker.data.websockets.phoenix.topic.TopicType
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.broker.modules.tournaments.description.prize.LeaderBoardItem
import com.solritra.broker.websockets.phoenix.PhoenixService
import com.solritra.broker.trading.AccountManager

class TournamentLeaderboardManager(private val phoenixSocketConnector: PhoenixService, private val accountTypeManager: AccountManager, private val moneyFormatter: CurrencyFormatter, private val iso:String) {


    /**
     * Holds the user id sent with the last subscription; the unsubscription sends it back when the
     * account leaves the tournament type.
     */
    private var tournamentId: Long? = null
    /**
     * Latest payloads; notifyPositions stays silent until both have arrived.
     */
    private var leaderBoardEvent: PhoenixLeaderBoardUpdateEvent? = null
    private var currentUser: TournamentUser? = null

    private var listChangedListener: ((List<LeaderBoardItem>) -> Unit)? = null

    private val replyListener: TournamentReplyListener

    private val leaderBoardListener = object : ActionListener<PhoenixLeaderBoardUpdateEvent>("update_leaderboard", TopicType.BIN) {
        override fun onAction(phoenixLeaderBoardUpdateEvent: PhoenixLeaderBoardUpdateEvent) {
            leaderBoardEvent = phoenixLeaderBoardUpdateEvent
            notifyPositions()
        }
    }

    private val positionListener = object : ActionListener<TournamentUser>("update_tournament_position", TopicType.BIN) {
        override fun onAction(tournamentUser: TournamentUser) {
            currentUser = tournamentUser
            notifyPositions()
        }
    }

    private val joinReplyListener = object : PhoenixSocketResponseListener<PhoenixWebServiceData>("phx_reply", TopicType.BIN) {
        override fun onResponse(phoenixReplyResponse: PhoenixWebServiceData) {
            // Unregistering first keeps repeated join replies, one per subscription, from leaving
            // leaderBoardListener registered more than once.
            phoenixSocketConnector.unregisterListener(leaderBoardListener)
            phoenixSocketConnector.registerListener(leaderBoardListener)
        }

        // Join errors and failures are dropped, so a failed join does not register
        // leaderBoardListener.
        override fun onApiErrorResponse(errors: MutableList<Error>) {}

        override fun onFailure(e: Exception?) {}
    }

    private val accountTypeListener = object : AccountManager.AccountTypeListener {
        override fun onAccountTypeChanged(oldType: String, newType: String) {
            // Both checks run in order: a switch from "tournament" to "tournament" unsubscribes
            // the stored id and then subscribes again with the current user id.
            if (oldType == "tournament") {
                tournamentId?.let {
                    phoenixSocketConnector.sendTournamentUnsubscription(it, replyListener)
                }
            }

            if (newType == "tournament") {
                subscribeToTournament()
            }
        }
    }


    init {
        // Assigned before the account type listener is added, so a type change can never reach the
        // unsubscription with this field unset.
        this.replyListener = TournamentReplyListener("phx_reply", TopicType.BIN)
        if (accountTypeManager.getCurrentType() == "tournament") {
            //the tournament account is already active
            subscribeToTournament()
        }
        accountTypeManager.addAccountTypeListener(accountTypeListener)
        phoenixSocketConnector.registerListener(positionListener)
    }

    private fun subscribeToTournament() {
        // A user id must exist whenever the account is of tournament type, because !! throws
        // otherwise.
        val tournamentUserId = accountTypeManager.getUserId()!!
        phoenixSocketConnector.sendTournamentSubscription(tournamentUserId, joinReplyListener)
        tournamentId = tournamentUserId
    }

    private fun notifyPositions() {
        val leagueBoard = leaderBoardEvent
        val currentUser = currentUser
        if (leagueBoard != null && currentUser != null) {

            var containsCurrentUser = false
            // The sequence is lazy, so the map side effect runs during toMutableList and
            // containsCurrentUser is final by the check below.
            val items: MutableList<LeaderBoardItem> = leagueBoard.leaderBoard
                    .asSequence()
                    .sortedWith(TournamentPositionComparator())
                    .map {
                        val item = buildEntry(it, currentUser)
                        if (!containsCurrentUser) {
                            containsCurrentUser = containsCurrentUser || item.isCurrentUser
                        }
                        item
                    }.toMutableList()

            // the current user is appended when the leaderboard does not contain him
            if (!containsCurrentUser) {
                // Example: board positions 3, 1, 2 without the current user, who is at position
                // 57, yield rows 1, 2, 3, 57; the appended row is built from the user's own
                // payload and flagged as current.
                val entry = buildEntry(currentUser, currentUser)
                items.add(entry)
            }
            listChangedListener?.invoke(items)
        }

    }

    /**
     * Single slot: a new listener replaces the previous one, and null has the same effect as
     * clearListChangedListener.
     */
    fun setListChangedListener(listener: ((List<LeaderBoardItem>) -> Unit)?) {
        this.listChangedListener = listener
    }

    fun clearListChangedListener() {
        listChangedListener = null
    }

    private fun buildEntry(tournamentUser: TournamentUser, currentUser: TournamentUser): LeaderBoardItem {
        val id = tournamentUser.id
        val position = tournamentUser.position
        // A missing nickname, value or prize each becomes an empty string in the row.
        val name = tournamentUser.nickName ?: ""
        // Matched by id: only the entry whose id equals the current user's is
        // flagged.
        val isCurrentUser = currentUser.id == tournamentUser.id
        val value = tournamentUser.value?.run {
            formatValue(this)
        } ?: ""

        val prize = tournamentUser.prize?.run {
            formatPrize(this)
        } ?: ""
        return LeaderBoardItem(id, position, name, isCurrentUser, value, prize)
    }

    private fun formatPrize(prize: TournamentPrize): String {
        // getValue throws if prize.amounts has no entry for iso, so every prize must carry an
        // amount under the configured key.
        val cents = prize.amounts.getValue(iso).toLong()
        return moneyFormatter.formatAdaptive(cents)
    }

    private fun formatValue(value: String): String {
        return moneyFormatter.formatTugrikString(value)
    }


    /**
     * Orders by position through compareValues, which places a null ahead of any value; the casts
     * throw for anything that is not a TournamentUser.
     */
    class TournamentPositionComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            o1 as TournamentUser
            o2 as TournamentUser
            val position = o1.position
            return compareValues(position, o2.position)
        }
    }


    /**
     * Used for unsubscription replies; every callback is empty, so the outcome of unsubscribing is
     * not acted on.
     */
    internal class TournamentReplyListener(name: String, topicType: TopicType) : PhoenixSocketResponseListener<PhoenixWebServiceData>(name, topicType) {

        override fun onResponse(phoenixReplyResponse: PhoenixWebServiceData) {

        }

        override fun onApiErrorResponse(errors: MutableList<Error>) {

        }

        override fun onFailure(e: Exception?) {

        }
    }
}
