/*
 * Adapts an OracleSocketClient to the AbstractSocketClient contract. It installs its own
 * SocketEventListener at construction, builds the connect request from the EndpointConfig oracle
 * URL, and forwards subscribe and unsubscribe by ric. Connection callbacks fan out to strongly
 * held ConnectionListeners. Socket events are decoded by type and delivered to weakly held channel
 * listeners, and references whose listeners were collected are pruned on each add or dispatch.
 */
package com.solritra.broker.oracle

import android.util.Log
import com.solritra.broker.logging.Logger
import com.solritra.broker.data.types.ChannelsNetwork
import com.solritra.broker.data.types.Error
import com.solritra.broker.network.socket.AbstractSocketClient
import com.solritra.broker.network.socket.ConnectionListener
import com.solritra.broker.network.socket.DataListener
import com.solritra.broker.network.socket.SocketEvent
import com.solritra.broker.network.socket.SocketEventListener
import com.solritra.broker.trading.EndpointConfig
import okhttp3.Request
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArraySet

class OracleChannelsClient(private val oracleSocketClient: OracleSocketClient,private val apiProvider: EndpointConfig) : AbstractSocketClient() {

    /**
     * Weak references let a listener be garbage-collected without unregistering, and the
     * copy-on-write set lets dispatch iterate over a snapshot while listeners are added.
     */
    private val channelListeners = CopyOnWriteArraySet<WeakReference<DataListener<ChannelsNetwork>>>()
    /**
     * These listeners are held strongly and never removed here, and the set ignores a second add
     * of an equal listener.
     */
    private val connectionListeners = CopyOnWriteArraySet<ConnectionListener>()

    private val socketListener: SocketEventListener = object : SocketEventListener {
        override fun onConnected() {
            Logger.log(Log.DEBUG, OracleSocketClient::class.java, "connected")
            for (listener in connectionListeners) {
                setActive(true)
                listener.onConnected()
            }
        }

        override fun onEvent(eventType: SocketEvent, data: Any) {
            dispatchEvent(eventType, data)
        }

        override fun onError(throwable: Throwable) {
            Logger.log(Log.DEBUG, OracleSocketClient::class.java, "error$throwable")
            for (listener in connectionListeners) {
                listener.onError(throwable)
            }
        }

        override fun onDisconnected(code: Int, reason: String) {
            Logger.log(Log.DEBUG, OracleSocketClient::class.java, "disconnected")
            for (listener in connectionListeners) {
                listener.onDisconnected(code, reason)
            }
        }
    }

    /**
     * Done in init so the socket's callbacks reach this client from construction on.
     */
    init {
        oracleSocketClient.setSocketListener(socketListener)
    }

    override fun addListener(listener: ConnectionListener) {
        connectionListeners.add(listener)
    }

    override fun connect() {
        // The URL is read again on every connect and wrapped in a new OkHttp request each time.
        oracleSocketClient.connect(Request.Builder().url(apiProvider.getOracleUrl()).build())
    }

    override fun disconnect() {
        oracleSocketClient.disconnect()
    }

    fun subscribe(ric: String) {
        oracleSocketClient.subscribe(ric)
    }

    fun unsubscribe(ric: String) {
        oracleSocketClient.unsubscribe(ric)
    }

    /**
     * Duplicates are found by identity, so adding listener A twice keeps one reference. References
     * whose targets were collected are dropped in the same pass.
     */
    fun addChannelListener(listener: DataListener<ChannelsNetwork>) {
        val toRemove = ArrayList<WeakReference<DataListener<ChannelsNetwork>>>()
        var add = true

        for (ref in channelListeners) {
            val cache = ref.get()
            if (cache != null) {
                if (listener === cache) {
                    add = false
                }
            } else {
                toRemove.add(ref)
            }
        }
        // Stale references are removed after the scan, so the set does not keep growing with
        // collected listeners.
        channelListeners.removeAll(toRemove)
        if (add) {
            channelListeners.add(WeakReference(listener))
        }
    }

    /**
     * Delivers the event to each live listener in the snapshot, then prunes the references that
     * came back empty.
     */
    private fun dispatchEvent(eventType: SocketEvent, data: Any) {
        val toRemove = ArrayList<WeakReference<DataListener<ChannelsNetwork>>>()
        for (ref in channelListeners) {
            val cache = ref.get()
            if (cache != null) {
                dispatchToListener(cache, eventType, data)
            } else {
                toRemove.add(ref)
            }
        }
        channelListeners.removeAll(toRemove)
    }

    private fun dispatchToListener(
        listener: DataListener<ChannelsNetwork>,
        eventType: SocketEvent,
        data: Any
    ) {
        // The payload type follows the event: SUBSCRIBED carries a String, RECEIVED_DATA a
        // ChannelsNetwork and ERROR a list of Error, and a payload of another type makes the cast
        // throw. Any other event type is ignored.
        when (eventType) {
            SocketEvent.SUBSCRIBED -> run { listener.onSubscribed(data as String) }
            SocketEvent.RECEIVED_DATA -> run { listener.onData(data as ChannelsNetwork) }
            SocketEvent.ERROR -> run { listener.onErrors(data as List<Error>) }
            else -> {}
        }
    }

}
