/*
 * Manages one OkHttp WebSocket for the oracle service with a connection state of disconnected,
 * connecting or connected. Subscriptions made while not connected are queued and sent once the
 * socket opens, and a ping timer then keeps the connection alive. Incoming text is parsed with
 * Gson on the UI thread and passed to the listener as subscribed, data or error events. Callbacks
 * from any socket other than the current one are ignored, so a replaced socket cannot change the
 * state. setSocketListener must be called before connecting, because every notification reads that
 * listener.
 */
package com.solritra.broker.oracle

import android.util.Log
import com.solritra.broker.logging.Logger
import com.solritra.broker.concurrency.UiThread
import com.solritra.broker.data.rest.api.response.OracleServiceResponse
import com.solritra.broker.data.types.OracleServiceData
import com.solritra.broker.data.websockets.webservice.request.WebServicePingRequest
import com.solritra.broker.network.socket.ConnectionState
import com.solritra.broker.network.socket.SocketClient
import com.solritra.broker.network.socket.SocketEvent
import com.solritra.broker.network.socket.SocketEventListener
import com.google.gson.Gson
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class OracleSocketClient(private val httpClient: OkHttpClient) : SocketClient {
    /**
     * RICs requested while not connected; the set collapses duplicates, and iterating over it
     * works on a snapshot.
     */
    private val pendingRics = CopyOnWriteArraySet<String>()
    /**
     * Reading this before setSocketListener throws UninitializedPropertyAccessException.
     */
    private lateinit var socketClientListener: SocketEventListener
    /**
     * Socket from the latest connect attempt; listener callbacks compare against it to drop events
     * from older sockets.
     */
    private var webSocket: WebSocket? = null
    private val gson = Gson()
    /**
     * Replaced on each start because a cancelled java.util.Timer cannot schedule new tasks.
     */
    private var pingTimer = Timer()
    private val pingMessage = gson.toJson(WebServicePingRequest())
    /**
     * Volatile because OkHttp callbacks, the timer thread and callers all read and write it.
     */
    @Volatile
    private var connectionState = ConnectionState.DISCONNECTED

    companion object

    fun setSocketListener(socketClientListener: SocketEventListener) {
        this.socketClientListener = socketClientListener
    }

    override fun connect(request: Request) {
        Logger.log(Log.DEBUG, OracleSocketClient::class.java, "connecting " + this.toString() + Thread.currentThread().id)
        // CONNECTED only re-notifies the listener; DISCONNECTED or DISCONNECTING opens a new
        // socket; CONNECTING waits for the current attempt.
        when (connectionState) {
            ConnectionState.CONNECTED -> notifyConnected()
            ConnectionState.DISCONNECTING,
            ConnectionState.DISCONNECTED -> connectSocket(request)
            else -> {
                // do nothing, we are already trying to connect
                // we will resubscribe to all RICS on connection
            }
        }
    }

    override fun disconnect() {
        Logger.log(Log.DEBUG, OracleSocketClient::class.java, "disconnecting " + Thread.currentThread().id)
        // State is set and the listener told before closing, so the later onClosed sees
        // DISCONNECTED and does not notify a second time.
        if (isConnected || isConnecting) {
            connectionState = ConnectionState.DISCONNECTED
            notifyDisconnected()
            webSocket?.close(1000, "closed normally")
        }
    }

    override fun notifyConnected() {
        UiThread.post(Runnable { socketClientListener.onConnected() })
    }

    override fun notifyDisconnected() {
        UiThread.post(Runnable { socketClientListener.onDisconnected(1000, "closed normally") })
    }

    /**
     * In CONNECTING or DISCONNECTED state the RIC is queued instead of sent.
     */
    fun subscribe(ric: String) {
        if (isConnected) {
            Logger.log(Log.DEBUG, OracleSocketClient::class.java, "subscribing")
            val message = String.format("{\"action\":\"subscribe\",\"rics\":[\"%s\"]}", ric)
            sendText(message)
        } else {
            Logger.log(Log.DEBUG, OracleSocketClient::class.java, "subsctibtion connecting, assetRic: $ric")
            pendingRics.add(ric)
        }
    }

    /**
     * Not queued: sendText drops the message unless connected.
     */
    fun unsubscribe(ric: String) {
        Logger.log(Log.DEBUG, OracleSocketClient::class.java, "unsubscribing")
        val message = String.format("{\"action\":\"unsubscribe\",\"rics\":[\"%s\"]}", ric)
        sendText(message)
    }

    private val isConnected: Boolean
        get() = connectionState === ConnectionState.CONNECTED

    private val isConnecting: Boolean
        get() = connectionState === ConnectionState.CONNECTING

    /**
     * The first ping goes out immediately, then every 45 s. The task skips sending while not
     * connected and stops when the socket closes or fails.
     */
    private fun startPingTimer() {
        // Cancelling first keeps at most one ping task running.
        pingTimer.cancel()
        pingTimer = Timer()
        pingTimer.schedule(object : TimerTask() {

            override fun run() {
                if (isConnected) {
                    sendText(pingMessage)
                }
            }
        }, 0, TimeUnit.SECONDS.toMillis(45))
    }

    private fun resubscribePending() {
        // onOpen has already set CONNECTED, so each subscribe sends immediately rather than
        // queuing the RIC again.
        for (ric in pendingRics) {
            Logger.log(Log.DEBUG, OracleSocketClient::class.java, "late subscribtion to assetRic: $ric")
            subscribe(ric)
        }
        pendingRics.clear()
    }

    private fun connectSocket(request: Request) {
        // Set before the socket exists so that onConnected's isConnecting check passes when the
        // handshake completes.
        connectionState = ConnectionState.CONNECTING
        webSocket = httpClient.newWebSocket(request, webSocketListener)
        Logger.log(Log.DEBUG, OracleSocketClient::class.java, "connecting " + this.toString() + request.toString())
    }

    private val webSocketListener = object : WebSocketListener() {

        override fun onOpen(webSocket: WebSocket, response: Response) {
            Logger.log(Log.DEBUG, OracleSocketClient::class.java, "connected " + response.toString())
            onConnected(webSocket)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            Logger.log(Log.DEBUG, OracleSocketClient::class.java, "Received: $text")
            dispatchText(text)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            // Ignore
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            Logger.log(Log.DEBUG, OracleSocketClient::class.java, "close code" + code + reason)
            if (this@OracleSocketClient.webSocket != webSocket) return
            onDisconnected(code, reason)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            Logger.log(Log.DEBUG, OracleSocketClient::class.java, webSocket.toString() + "failure " + (response?.toString() ?: "") + "\n Exception: " + t)
            onFailure(webSocket, t)
        }

    }

    private fun onConnected(webSocket: WebSocket) {
        // A handshake that finishes after disconnect() finds the state DISCONNECTED and is
        // ignored. The state changes to CONNECTED before pending RICs are flushed.
        if (this.webSocket != webSocket || !isConnecting) return
        onOpen(webSocket)
        resubscribePending()
        startPingTimer()
    }

    private fun onOpen(webSocket: WebSocket) {
        this.connectionState = ConnectionState.CONNECTED
        this.webSocket = webSocket
        UiThread.post(Runnable { socketClientListener.onConnected() })
    }

    private fun onFailure(webSocket: WebSocket, throwable: Throwable) {
        // Ignore all failures if it's not current socket
        if (this.webSocket != webSocket) return
        // The timer is cancelled here; its task also skips sending while not connected.
        this.connectionState = ConnectionState.DISCONNECTED
        UiThread.post(Runnable { socketClientListener.onError(throwable) })
        pingTimer.cancel()
    }

    private fun onDisconnected(code: Int, reason: String) {
        // After disconnect() the state is already DISCONNECTED and the listener has been told.
        if (connectionState != ConnectionState.DISCONNECTED) {
            UiThread.post(Runnable { socketClientListener.onDisconnected(code, reason) })
        }
        this.connectionState = ConnectionState.DISCONNECTED
        pingTimer.cancel()
    }

    /**
     * Posting to the UI thread keeps parsing and every listener event on that thread.
     */
    private fun dispatchText(text: String) {
        // Skip empty messages and the literal "null" payload
        if (text.isNotEmpty() && text != "null") {
            UiThread.post(Runnable { handleResponse(text) })
        }
    }

    /**
     * A response that does not report success forwards its errors as an ERROR event; a null parse
     * result is ignored.
     */
    private fun handleResponse(text: String) {
        val mappedResponse = gson.fromJson<OracleServiceResponse>(text, OracleServiceResponse::class.java)
        if (mappedResponse != null) {
            if (mappedResponse.success) {
                dispatchData(mappedResponse.data)
            } else {
                socketClientListener.onEvent(SocketEvent.ERROR, mappedResponse.errors)
            }
        }
    }

    private fun dispatchData(data: List<OracleServiceData>) {
        // Type "subscribe" forwards the value, "profit" forwards the network field, and any other
        // type is skipped.
        for ((type, value, network) in data) {
            if ("subscribe" == type) {
                socketClientListener.onEvent(SocketEvent.SUBSCRIBED, value)
            } else if ("profit" == type) {
                socketClientListener.onEvent(SocketEvent.RECEIVED_DATA, network)
            }
        }
    }

    /**
     * Messages are sent only when connected and are otherwise dropped; the result of send is not
     * checked.
     */
    private fun sendText(text: String) {

        if (isConnected) {
            Logger.log(Log.DEBUG, OracleSocketClient::class.java, "OracleSocketClient: trying to send message: " + text)
            webSocket?.send(text)
        }
    }

}
