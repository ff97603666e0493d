/*
 * Owns the OkHttp WebSocket behind PhoenixService and keeps a small state machine. openConnection
 * moves it from DISCONNECTED to CONNECTING, onOpen moves it to CONNECTED, and disconnect, onClosed
 * or onFailure move it back to DISCONNECTED. Outgoing requests are serialized with Gson, and their
 * ActionListener is parked in pendingListeners under the request ref. Incoming text is parsed and
 * handed either to that parked listener or, when there is no ref, to the single SocketDataListener
 * as an event. Every call to that listener is posted through UiThread, and onOpen, onClosed and
 * onFailure ignore or close sockets whose listener instance is no longer the current one.
 */
package com.solritra.broker.websockets.phoenix;

import android.annotation.SuppressLint;
import android.util.Log;

import com.solritra.broker.concurrency.UiThread;
import com.solritra.broker.data.websockets.phoenix.eventlisteners.ActionListener;
import com.solritra.broker.data.websockets.phoenix.request.PhoenixBaseRequest;
import com.solritra.broker.data.websockets.phoenix.response.PhoenixBaseResponse;
import com.solritra.broker.data.websockets.phoenix.response.PhoenixWebServiceData;
import com.solritra.broker.data.websockets.phoenix.topic.TopicType;
import com.solritra.broker.logging.Logger;
import com.solritra.broker.network.socket.ConnectionState;
import com.solritra.broker.network.socket.SocketClient;
import com.solritra.broker.network.socket.SocketDataListener;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okio.ByteString;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class PhoenixSocketClient implements SocketClient{

    private final OkHttpClient httpClient;
    private final Gson gson;
    private WebSocket webSocket;
    private PhoenixWebSocketListener socketListener;
    private SocketDataListener listener;

    /**
     * Keyed by request ref. An entry is removed when its reply arrives, so each listener receives
     * at most one reply.
     */
    private final Map<Long, ActionListener> pendingListeners;
    /**
     * volatile because OkHttp callback threads write it while callers of connect and disconnect
     * read it.
     */
    private volatile ConnectionState state = ConnectionState.DISCONNECTED;

    @SuppressLint("UseSparseArrays")
    public PhoenixSocketClient(final OkHttpClient httpClient,
                               final Gson gson) {
        this.httpClient = httpClient;
        this.gson = gson;
        pendingListeners = new HashMap<>();
    }

    /**
     * 1000 is the WebSocket normal-closure code. The posted callback reports a disconnect as soon
     * as disconnect() starts, before the socket has finished closing.
     */
    public void notifyDisconnected()
    {
        UiThread.post(() -> {
            listener.onClosed(1000, "closed normally");
        });
    }
    /**
     * Runs on the UI thread from onMessage when an "unauthorized" event arrives; that event is
     * still forwarded to the listener afterwards.
     */
    void onUnauthorized()
    {
        disconnect();
    }

    /**
     * Replays onOpened for a caller that connects while already connected, so the service's
     * connection listeners and its "authorized" dispatch fire again.
     */
    public void notifyConnected()
    {
        UiThread.post(() -> {
            listener.onOpened();
        });

    }

    private void openConnection(Request httpRequest)
    {
        state = ConnectionState.CONNECTING;
        // A fresh listener instance marks this attempt as the current one; callbacks from earlier
        // sockets compare themselves against it.
        socketListener = new PhoenixWebSocketListener();
        webSocket = httpClient.newWebSocket(httpRequest, socketListener);
        Logger.log(Log.DEBUG, PhoenixSocketClient.class, "connecting " + this.toString() + httpRequest.toString());
    }

    public void connect(Request httpRequest)
    {
        // CONNECTING has no case, so a connect during a pending attempt does nothing and the
        // caller waits for that attempt's onOpen. DISCONNECTING is handled like DISCONNECTED.
        switch (state) {
            case CONNECTED:{
                notifyConnected();
                break;
            }
            case DISCONNECTING:
            case DISCONNECTED: {
                openConnection(httpRequest);
                break;
            }
        }
    }

    public void disconnect() {
        final long threadId = Thread.currentThread().getId();
        Logger.log(Log.DEBUG, PhoenixSocketClient.class, "disconnecting " + threadId);
        // Acts only in CONNECTED or CONNECTING; in any other state it neither notifies nor closes.
        if(ConnectionState.CONNECTED.equals(state) || ConnectionState.CONNECTING.equals(state)) {
            state = ConnectionState.DISCONNECTED;
            notifyDisconnected();
            // Clearing socketListener makes this socket's own onClosed and onFailure return early,
            // so listeners hear of this disconnect only once, from notifyDisconnected.
            socketListener = null;
            if(webSocket != null) {
                webSocket.close(1000, "closed normally");
            }
        }
    }

    void sendRequest(PhoenixBaseRequest request, ActionListener listener)
    {
        // The listener is stored before sending so that a fast reply already finds it. webSocket
        // must already be set by a prior connect. A null listener is stored as well, and its reply
        // is then dropped.
        pendingListeners.put(request.getRef(), listener);
        String m = gson.toJson(request);
        Logger.log(Log.DEBUG, PhoenixSocketClient.class, "SendTextMessage " + m);
        webSocket.send(gson.toJson(request));
    }
    final void setListener(SocketDataListener listener)
    {
        this.listener = listener;
    }

    private class PhoenixWebSocketListener extends WebSocketListener {

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
                // The field is null after disconnect, or it was replaced by a newer
                // openConnection. Either way this socket is stale, so it is closed without any
                // change to state or any notification.
                if (socketListener != this) {
                    webSocket.close(1000, "closed normally");
                    return;
                }
                // The socket is stored here as well as in openConnection. sendRequest depends
                // on it.
                PhoenixSocketClient.this.webSocket = webSocket;
                Logger.log(Log.DEBUG, PhoenixSocketClient.class, "PhoenixSocketClient: open " +
                        webSocket + " "
                        + response.message() + "on currentExpirationChangeListener " + socketListener);
                state = ConnectionState.CONNECTED;
                UiThread.post(() -> {
                    listener.onOpened();
                });
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            Logger.log(Log.DEBUG, PhoenixSocketClient.class, "message " + text);
            // Empty frames and the literal text "null" carry nothing to parse and are skipped.
            if (text.isEmpty() || text.equals("null")) {
                return;
            }
            // The frame is read as a map from response header to payload, and only its first entry
            // is used below.
            HashMap<PhoenixBaseResponse, PhoenixWebServiceData> responseMapFromJson =
                    gson.fromJson(text,
                            new com.google.gson.reflect.TypeToken<Map<PhoenixBaseResponse,
                                    PhoenixWebServiceData>>(){}.getType());
            Logger.log(Log.DEBUG, PhoenixSocketClient.class, "response received " + text);
            if (responseMapFromJson != null) {
                UiThread.post(() -> {
                    Map.Entry<PhoenixBaseResponse, PhoenixWebServiceData> entry =
                            responseMapFromJson.entrySet().iterator().next();
                    // A ref marks a reply to sendRequest; a frame without one is treated as a
                    // server event.
                    if(entry.getKey().ref != null)
                    {
                        ActionListener actionListener =
                                pendingListeners.remove(entry.getKey().ref);
                        if(actionListener != null) {
                            actionListener.onAction(entry.getValue());
                        }
                    }
                    else {
                        if(entry.getKey().event.equals("unauthorized")) {
                            onUnauthorized();
                        }
                        // The topic is read unconditionally, so every event frame without a ref
                        // must carry one.
                        TopicType topicType = entry.getKey().topic.getTopicType();
                        listener.onData(topicType, entry.getKey().event, entry.getValue());
                    }
                });
            } else {
                Logger.log(Log.DEBUG, PhoenixSocketClient.class, "response null ");
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            super.onMessage(webSocket, bytes);
        }

        /**
         * If this is still the current listener, marks the client DISCONNECTED, drops the listener
         * instance and forwards the code and reason.
         */
        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            if (socketListener != this) {
                return;
            }
            state = ConnectionState.DISCONNECTED;
            socketListener = null;
            Logger.log(Log.DEBUG, PhoenixSocketClient.class, "close code" + code + reason);
            UiThread.post(() -> {
                listener.onClosed(code, reason);
            });
        }

        @Override
        public void onFailure(WebSocket currentWebSocket,
                      Throwable error, Response response) {
            // A failure is reported only if it belongs to the current connection attempt. Failures
            // of any other socket are ignored.
            if(socketListener == this) {
                state = ConnectionState.DISCONNECTED;
                String message = "failure " + (response != null ? response.toString() : "") + "\n Exception: " + error;
                Logger.log(Log.DEBUG, PhoenixSocketClient.class, message);
                UiThread.post(() -> {
                    listener.onFailure(error);
                });
            }
        }
    }
}
