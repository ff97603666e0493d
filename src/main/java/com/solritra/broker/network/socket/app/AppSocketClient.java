/*
 * Manages one OkHttp WebSocket for asset subscriptions, sending "subscribe:" and "unsubscribe:"
 * text frames and forwarding parsed replies to a single SocketEventListener through UiThread.post.
 * A volatile ConnectionState is shared by callers, OkHttp callback threads and the ping Timer. It
 * decides whether frames go out now or subscriptions wait until the socket opens. Each connection
 * gets a fresh AppSocketListener, and callbacks from a listener that is no longer current are
 * ignored. setListener must be called before connect, because every notification dereferences the
 * listener.
 */
package com.solritra.broker.network.socket.app;

import android.util.Log;
import com.solritra.broker.concurrency.UiThread;
import com.solritra.broker.logging.Logger;
import com.solritra.broker.data.rest.api.response.AppServiceResponse;
import com.solritra.broker.data.types.AppServiceData;
import com.solritra.broker.data.websockets.webservice.request.WebServicePingRequest;
import com.solritra.broker.network.socket.ConnectionState;
import com.solritra.broker.network.socket.SocketClient;
import com.solritra.broker.network.socket.SocketEvent;
import com.solritra.broker.network.socket.SocketEventListener;
import com.google.gson.Gson;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class AppSocketClient implements SocketClient {

  private SocketEventListener listener;
  private AppSocketListener socketListener;
  private final OkHttpClient httpClient;
  private final Gson gson;
  private WebSocket socket;
  private volatile ConnectionState state;
  /**
   * Holds assets requested before the socket is open; onOpen replays and clears them. It is a
   * concurrent set because callers and the callback thread may touch it at the same time.
   */
  private final CopyOnWriteArraySet<String> pendingSubscriptions;
  private Timer pingTimer;

  public AppSocketClient(OkHttpClient httpClient, Gson gson) {
    this.httpClient = httpClient;
    this.gson = gson;
    state = ConnectionState.DISCONNECTED;
    pendingSubscriptions = new CopyOnWriteArraySet<>();
    pingTimer = new Timer();
  }

  public void notifyDisconnected() {
    // Reports code 1000, the WebSocket code for a normal close.
    UiThread.post(() -> listener.onDisconnected(1000, "closed normally"));
  }

  private void send(String message) {
    // Frames sent while the state is not CONNECTED are dropped, not queued; only subscribe queues.
    if (isConnected()) {
      Logger.log(Log.DEBUG, AppSocketClient.class, "AppSocketClient: trying to send message: " + message);
      socket.send(message);
    }
  }

  boolean isConnected() {
    return state == ConnectionState.CONNECTED;
  }

  public void notifyConnected() {
    UiThread.post(listener::onConnected);
  }

  void unsubscribe(String assetRic) {
    Logger.log(Log.DEBUG, AppSocketClient.class, "unsubscribing");
    // Because the asset is removed first, an unsubscribe before the socket opens cancels a queued
    // subscribe.
    pendingSubscriptions.remove(assetRic);
    send("unsubscribe:" + assetRic);
  }

  private void openConnection(Request request) {
    state = ConnectionState.CONNECTING;
    // A new listener instance per connection lets each callback recognise by identity whether it
    // is still current.
    socketListener = new AppSocketListener();
    socket = httpClient.newWebSocket(request, socketListener);
    Logger.log(Log.DEBUG, AppSocketClient.class, "connecting " + toString() + request.toString());
  }

  boolean isConnecting() {
    return state == ConnectionState.CONNECTING;
  }

  void setListener(SocketEventListener listener) {
    this.listener = listener;
  }

  void subscribe(String assetRic) {
    if (!isConnected()) {
      Logger.log(Log.DEBUG, AppSocketClient.class, "subsctibtion connecting, enqueuing assetRic to later subscribtion: " + assetRic);
      pendingSubscriptions.add(assetRic);
    } else {
      Logger.log(Log.DEBUG, AppSocketClient.class, "subscribing");
      send("subscribe:" + assetRic);
    }
  }

  public void connect(Request request) {
    Logger.log(Log.DEBUG, AppSocketClient.class, "connecting " + toString() + Thread.currentThread().getId());
    // CONNECTED only re-reports success. CONNECTING does nothing, so repeated connect calls during
    // a handshake open no second socket.
    switch (state) {
      case CONNECTED:
        notifyConnected();
        break;
      case DISCONNECTING:
      case DISCONNECTED:
        openConnection(request);
        break;
      case CONNECTING:
      default:
        break;
    }
  }

  public void disconnect() {
    Logger.log(Log.DEBUG, AppSocketClient.class, "disconnecting " + Thread.currentThread().getId());
    if (isConnected() || isConnecting()) {
      boolean wasConnecting = isConnecting();
      // State and socketListener are reset before the socket is closed. The onClosed callback that
      // follows then finds itself stale and does not report a second disconnect.
      state = ConnectionState.DISCONNECTED;
      notifyDisconnected();
      socketListener = null;
      pingTimer.cancel();
      if (socket != null) {
        // A socket still handshaking has no open connection to close gracefully, so it is
        // cancelled; an open one gets a normal close frame.
        if (wasConnecting) {
          socket.cancel();
        } else {
          socket.close(1000, "closed normally");
        }
        socket = null;
      }
    }
  }

  private class AppSocketListener extends WebSocketListener {
    @Override
    public void onOpen(WebSocket webSocket, Response response) {
      if (socketListener != this) {
        return;
      }
      state = ConnectionState.CONNECTED;
      Logger.log(Log.DEBUG, AppSocketClient.class, "connected " + response.toString());
      socket = webSocket;
      UiThread.post(listener::onConnected);
      // The state is already CONNECTED here, so each queued asset goes straight to send.
      for (String assetRic : pendingSubscriptions) {
        Logger.log(Log.DEBUG, AppSocketClient.class, "late subscribtion to assetRic: " + assetRic);
        subscribe(assetRic);
      }
      pendingSubscriptions.clear();
      // The old timer is replaced because a cancelled Timer cannot schedule again. Pings start
      // immediately and repeat every 45 seconds.
      pingTimer.cancel();
      pingTimer = new Timer();
      pingTimer.schedule(new TimerTask() {
        @Override
        public void run() {
          if (isConnected()) {
            send(gson.toJson(new WebServicePingRequest()));
          }
        }
      }, 0, TimeUnit.SECONDS.toMillis(45));
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
      super.onClosing(webSocket, code, reason);
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
      Logger.log(Log.DEBUG, AppSocketClient.class, "!!! Received: " + text);
      // Empty frames and the literal text "null" are skipped; parsing then happens in the posted
      // task.
      if (!text.isEmpty() && !text.equals("null")) {
        UiThread.post(() -> {
          AppServiceResponse response = gson.fromJson(text, AppServiceResponse.class);
          if (response == null) return;
          if (response.success) {
            for (AppServiceData msg : response.data) {
              String action = msg.action;
              // Only the "subscribe" and "assets" actions are reported; other actions in a
              // successful response are ignored. For "assets", only the first element of the list
              // is forwarded.
              if ("subscribe".equals(action)) {
                String field = msg.field;
                listener.onEvent(SocketEvent.SUBSCRIBED, field);
              } else if ("assets".equals(action)) {
                listener.onEvent(SocketEvent.RECEIVED_DATA, msg.assets.get(0));
              }
            }
          } else {
            listener.onEvent(SocketEvent.ERROR, response.errors);
          }
        });
      }
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
      // For the current socket only, resets state to DISCONNECTED and reports the close code and
      // reason to the listener on the UI thread.
      if (socketListener != this) {
        return;
      }
      state = ConnectionState.DISCONNECTED;
      Logger.log(Log.DEBUG, AppSocketClient.class, "close code" + code + reason);
      socketListener = null;
      UiThread.post(() -> listener.onDisconnected(code, reason));
      pingTimer.cancel();
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
      // Matched by socket rather than by listener. Since disconnect nulls socket, a late failure
      // from the old socket is ignored.
      if (Objects.equals(socket, webSocket)) {
        state = ConnectionState.DISCONNECTED;
        Logger.log(Log.DEBUG, AppSocketClient.class,
            "failure " + (response != null ? response.toString() : "") + "\n Exception: " + t);
        UiThread.post(() -> listener.onError(t));
        pingTimer.cancel();
      }
    }
  }
}
