/*
 * Wraps AppSocketClient for quote subscriptions. In its constructor it registers itself as that
 * client's listener; it builds the connect request from EndpointConfig and passes subscribe and
 * unsubscribe calls straight through. Connection callbacks go to strongly held
 * ConnectionListeners. SUBSCRIBED, RECEIVED_DATA and ERROR events go to DataListeners held through
 * weak references, which are pruned once their targets are collected.
 */
package com.solritra.broker.network.socket.app;

import android.util.Log;
import com.solritra.broker.logging.Logger;
import com.solritra.broker.data.types.Error;
import com.solritra.broker.data.types.QuoteNetwork;
import com.solritra.broker.network.socket.AbstractSocketClient;
import com.solritra.broker.network.socket.ConnectionListener;
import com.solritra.broker.network.socket.DataListener;
import com.solritra.broker.network.socket.SocketEvent;
import com.solritra.broker.network.socket.SocketEventListener;
import com.solritra.broker.trading.EndpointConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import okhttp3.Request;

public class QuoteSocketClient extends AbstractSocketClient {

  private final AppSocketClient socketClient;
  private final EndpointConfig deviceInfo;
  /**
   * Receives AppSocketClient's callbacks, already posted through UiThread, and fans each one out
   * to the registered listeners.
   */
  private SocketEventListener socketListener = new SocketEventListener() {
    @Override
    public void onConnected() {
      Logger.log(Log.DEBUG, AppSocketClient.class, "connected");
      for (ConnectionListener eventListener : eventListeners) {
        setActive(true);
        eventListener.onConnected();
      }
    }

    @Override
    public void onEvent(SocketEvent event, Object data) {
      dispatchEvent(event, data);
    }

    @Override
    public void onError(Throwable throwable) {
      Logger.log(Log.DEBUG, AppSocketClient.class, "error" + throwable.toString());
      throwable.printStackTrace();
      for (ConnectionListener eventListener : eventListeners) {
        eventListener.onError(throwable);
      }
    }

    @Override
    public void onDisconnected(int code, String reason) {
      Logger.log(Log.DEBUG, AppSocketClient.class, "disconnected");
      for (ConnectionListener eventListener : eventListeners) {
        eventListener.onDisconnected(code, reason);
      }
    }
  };
  /**
   * Weak references let a data listener be collected without being removed; a listener held
   * nowhere else can stop receiving data at any time.
   */
  private final CopyOnWriteArraySet<WeakReference<DataListener<QuoteNetwork>>> weakDataListeners = new CopyOnWriteArraySet<>();
  /**
   * Copy-on-write, so listeners can be added while a callback is iterating.
   */
  private final CopyOnWriteArrayList<ConnectionListener> eventListeners = new CopyOnWriteArrayList<>();

  public QuoteSocketClient(AppSocketClient socketClient, EndpointConfig deviceInfo) {
    this.socketClient = socketClient;
    this.deviceInfo = deviceInfo;
    socketClient.setListener(socketListener);
  }

  @Override
  public void disconnect() {
    if (socketClient != null) {
      socketClient.disconnect();
    }
  }

  public boolean isSocketConnected() {
    return socketClient != null && socketClient.isConnected();
  }

  @Override
  public void connect() {
    if (socketClient != null) {
      Request.Builder builder = new Request.Builder();
      builder.url(deviceInfo.getAsUrl());
      Request request = builder.build();
      socketClient.connect(request);
    }
  }

  public void unsubscribe(String assetRic) {
    socketClient.unsubscribe(assetRic);
  }

  public void subscribe(String assetRic) {
    socketClient.subscribe(assetRic);
  }

  @Override
  public void addListener(ConnectionListener listener) {
    // Duplicates are detected with equals, so adding the same listener twice registers it once.
    if (!eventListeners.contains(listener)) {
      eventListeners.add(listener);
    }
  }

  /**
   * Compares by identity while collecting cleared references. The loop stops at the first match,
   * so cleared entries after it remain until the next add or dispatch.
   */
  public void addDataListener(DataListener<QuoteNetwork> listener) {
    boolean found = false;
    final ArrayList<WeakReference<DataListener<QuoteNetwork>>> forRemoval =
        new ArrayList<>();
    for (WeakReference<DataListener<QuoteNetwork>> weakListener : weakDataListeners) {
      DataListener<QuoteNetwork> currentListener = weakListener.get();
      if (currentListener == null) {
        forRemoval.add(weakListener);
      } else if (listener == currentListener) {
        found = true;
        break;
      }
    }
    weakDataListeners.removeAll(forRemoval);
    if (!found) {
      weakDataListeners.add(new WeakReference<>(listener));
    }
  }

  private void dispatchEvent(SocketEvent event, Object payload) {
    ArrayList<WeakReference<DataListener<QuoteNetwork>>> forRemoval = new ArrayList<>();
    for (WeakReference<DataListener<QuoteNetwork>> weakListener : weakDataListeners) {
      final DataListener<QuoteNetwork> listener = weakListener.get();
      if (listener == null) {
        forRemoval.add(weakListener);
        continue;
      }
      // The payload is cast by event type: String for SUBSCRIBED, QuoteNetwork for RECEIVED_DATA
      // and a List of Error for ERROR, so the sender must pass matching types.
      switch (event) {
        case SUBSCRIBED:
          listener.onSubscribed((String) payload);
          break;
        case RECEIVED_DATA:
          listener.onData((QuoteNetwork) payload);
          continue;
        case ERROR:
          listener.onErrors((List<Error>) payload);
      }

    }
    // Cleared references found during dispatch are dropped after the loop.
    weakDataListeners.removeAll(forRemoval);
  }
}
