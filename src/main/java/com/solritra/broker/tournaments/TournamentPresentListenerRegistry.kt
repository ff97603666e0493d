/*
 * Fans out "tournament_prize" socket events to every registered TournamentPresentListener. It also
 * holds one refresh callback, which notifyRefresh triggers. The socket listener is registered once
 * at construction, and each event reaches whatever listeners are in the set at that moment.
 */
package com.solritra.broker.tournaments

import com.solritra.broker.data.types.TournamentPresent
import com.solritra.broker.data.websockets.phoenix.eventlisteners.ActionListener
import com.solritra.broker.data.websockets.phoenix.topic.TopicType
import com.solritra.broker.websockets.phoenix.PhoenixService

class TournamentPresentListenerRegistry(private val phoenixSocketConnector: PhoenixService) {
    /**
     * Because this is a HashSet, adding the same listener twice keeps one entry, and the
     * notification order is not defined. Listeners must not add or remove themselves inside
     * onPresentReceived, since the set is being iterated at that point.
     */
    private val listeners = HashSet<TournamentPresentListener>()
    private var refreshCallback: (()->Unit)? = null
    private val presentListener = object : ActionListener<TournamentPresent>("tournament_prize", TopicType.BIN) {

        override fun onAction(tournamentPresent: TournamentPresent) {
            for (listener in listeners) {
                listener.onPresentReceived(tournamentPresent)
            }
        }
    }

    interface TournamentPresentListener {
        fun onPresentReceived(tournamentPresent: TournamentPresent)

    }

    init {
        phoenixSocketConnector.registerListener(presentListener)
    }

    fun removeListener(tournamentPresentListener: TournamentPresentListener) {
        listeners.remove(tournamentPresentListener)
    }

    /**
     * Only one refresh callback is kept; notifyRefresh does nothing while it is null.
     */
    fun setRefreshCallback(callback: (()->Unit)?){
        refreshCallback = callback
    }

    fun addListener(tournamentPresentListener: TournamentPresentListener) {
        listeners.add(tournamentPresentListener)
    }


    fun notifyRefresh() {
        refreshCallback?.invoke()
    }
}
