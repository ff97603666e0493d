/*
 * Keeps a three-state status for the socket clients and reports two separate signals: socket
 * connection to ConnectionListeners and device reachability to NetworkListeners. Socket callbacks
 * arrive through socketListener, where a connect triggers checkConnected and any disconnect or
 * error triggers disconnect, which stops every client. Network changes only produce
 * onOnlineStateChanged calls and never start or stop sockets by themselves. scheduleTimeout and
 * cancelTimeout arm and disarm a delayed disconnect, and an unauthorized action from the Phoenix
 * service forces the offline state and logs the session out.
 */
package com.solritra.broker.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;

import com.solritra.broker.MainApplication;
import com.solritra.broker.concurrency.UiThread;
import com.solritra.broker.logging.Logger;
import com.solritra.broker.data.websockets.phoenix.eventlisteners.ActionListener;
import com.solritra.broker.data.websockets.phoenix.response.PhoenixWebServiceData;
import com.solritra.broker.connectors.PanelDataSource;
import com.solritra.broker.network.socket.AbstractSocketClient;
import com.solritra.broker.websockets.phoenix.PhoenixService;
import com.solritra.broker.trading.ProfileManager;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

/**
 * Ties the socket clients from socketConnectors to the device's network state and reports the
 * result to ConnectionListener and NetworkListener instances. It creates a Handler bound to the
 * calling thread's Looper, so it must be constructed on a thread that has one.
 */
public class ConnectionManager {
    /**
     * Package-private rather than private so ConnectionManagerInjector can assign it; it stays
     * null until inject(this) runs in the constructor.
     */
    ProfileManager authSession;
    PanelDataSource socketConnectors;
    /**
     * Copy-on-write sets let listeners be added or removed while a notification loop runs; each
     * loop iterates a snapshot, so a listener added mid-loop is not called in that round.
     */
    private final CopyOnWriteArraySet<ConnectionListener> connectionListeners;
    private final BroadcastReceiver connectivityReceiver;
    private final ConnectivityManager connectivityManager;
    /**
     * Starts as null, so isConnecting and isConnected both return false until startComponents,
     * disconnect or the unauthorized action sets it.
     */
    private ConnectionState state;
    private Handler handler = new Handler();
    private Runnable timeoutTask;
    /**
     * Set true by cancelTimeout and false when timeoutTask fires; callers can also read it or
     * overwrite it through the getter and setter.
     */
    private boolean disconnectPending = false;

    /**
     * Filled once in the constructor; the attach, start, stop and check loops all iterate this one
     * set.
     */
    private final Set<AbstractSocketClient> components = new HashSet<>();
    /**
     * One listener instance is shared by every client, so a connect from any client re-checks all
     * of them, while a disconnect or error from a single client takes every client down through
     * disconnect.
     */
    private final com.solritra.broker.network.socket.ConnectionListener socketListener = new com.solritra.broker.network.socket.ConnectionListener() {
        @Override
        public void onConnected() {
            Logger.log(Log.DEBUG, ConnectionManager.class, "socket connected");
            checkConnected();
        }

        @Override
        public void onDisconnected(int code, String reason) {
            Logger.log(Log.DEBUG, ConnectionManager.class, "socket disconnected: " + " " + code + " " + reason);
            disconnect();
        }

        @Override
        public void onError(Throwable t) {
            String errMessage = t.getMessage();
            Logger.log(Log.DEBUG, ConnectionManager.class, "socket error: " + " " + errMessage);
            disconnect();
        }
    };

    private final CopyOnWriteArraySet<NetworkListener> networkListeners = new CopyOnWriteArraySet<>();
    public ConnectionManager(Context context) {
        this.connectionListeners = new CopyOnWriteArraySet();
        // Created on every API level but registered only on the pre-24 path below; both paths end
        // in onConnectivityChanged.
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                Logger.log(Log.DEBUG, ConnectionManager.class, "broadcast on connectivity changed");
                onConnectivityChanged();
            }
        };
        this.connectivityReceiver = broadcastReceiver;
        // Injection fills socketConnectors and authSession, which the next line and restoreSocket
        // use; it must stay ahead of them.
        MainApplication.getAppInstance().getAppComponent().inject(this);
        // Duplicate clients returned by getSocketClients collapse into one entry in the HashSet.
        this.components.addAll(this.socketConnectors.getSocketClients());
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.connectivityManager = connectivityManager;
        // Assigned once, and scheduleTimeout posts this same instance, so removeCallbacks in
        // cancelTimeout finds every pending copy of it.
        this.timeoutTask = () -> {
            Logger.log(Log.DEBUG, ConnectionManager.class, "Disconnect on timeout");
            this.disconnectPending = false;
            disconnect();
        };

        // From API 24 the default-network callback is used instead of the broadcast. onAvailable
        // and onLost are reposted through UiThread.post so that onConnectivityChanged runs there,
        // not on the thread that delivers the callback. A null ConnectivityManager skips
        // registration entirely.
        if (24 <= android.os.Build.VERSION.SDK_INT) {
            if (connectivityManager != null) {
                connectivityManager.registerDefaultNetworkCallback(
                        new ConnectivityManager.NetworkCallback() {
                            @Override
                            public void onAvailable(Network network) {
                                super.onAvailable(network);
                                Logger.log(Log.DEBUG, ConnectionManager.class, "on connectivity available");
                                UiThread.post(() -> onConnectivityChanged());
                            }
                            @Override
                            public void onLost(Network network) {
                                super.onLost(network);
                                Logger.log(Log.DEBUG, ConnectionManager.class, "on connectivity lost");
                                UiThread.post(() -> onConnectivityChanged());

                            }
                        }
                );
            }
        } else {
            context.registerReceiver(broadcastReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
        // Both steps read injected fields, so they must follow inject(this). socketListener is
        // attached before any connect, which happens only later, in addConnectionListenerAndStart.
        attachListeners();
        restoreSocket();
    }

    private void attachListeners() {
        for (AbstractSocketClient component: components) {
            component.addListener(socketListener);
        }
    }

    /**
     * setActive(false) comes before disconnect, so allComponentsConnected reports false for a
     * non-empty set until a client's isActive turns true again.
     */
    private void stopComponents() {
        for (AbstractSocketClient component: components) {
            String cname = component.getClass().getSimpleName();
            Logger.log(Log.DEBUG, ConnectionManager.class, "stop: " + cname);
            component.setActive(false);
            component.disconnect();
        }
    }

    /**
     * Checks isActive rather than a connected flag, and returns true for an empty set because the
     * loop never runs.
     */
    private boolean allComponentsConnected() {
        for (AbstractSocketClient component : components) {
            if (!component.isActive()) {
                return false;
            }
        }
        return true;
    }

    /**
     * getActiveNetworkInfo returns null when there is no default network, and that case counts as
     * offline here.
     */
    private boolean isNetworkConnected() {
        NetworkInfo activeNetwork = this.connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    private void notifyConnected() {
        Logger.log(Log.DEBUG, ConnectionManager.class, "notify connection state ");

        for (ConnectionListener l : connectionListeners) {
            l.onConnected();
        }
    }

    /**
     * Only informs NetworkListeners; state and the socket clients are left as they are.
     */
    private void onConnectivityChanged() {
        boolean isConnected = isNetworkConnected();
        Logger.log(Log.DEBUG, ConnectionManager.class, "connection changed isonline: " + isConnected);
        notifyOnlineState(isConnected);
    }

    /**
     * An existing CONNECTED state is kept, so a repeated start does not drop back to CONNECTING.
     * From null or OFFLINE the state becomes CONNECTING, and it reaches CONNECTED only through
     * socketListener and checkConnected.
     */
    private void startComponents() {
        if (state != ConnectionState.CONNECTED) {
            state = ConnectionState.CONNECTING;
        }
        for (AbstractSocketClient component: components) {
            component.connect();
        }
    }

    /**
     * Runs on every client's onConnected. With two clients already active at the first callback,
     * listeners get onConnected twice. A failed check leaves state unchanged.
     */
    private void checkConnected() {
        if (allComponentsConnected()) {
            state = ConnectionState.CONNECTED;
            notifyConnected();
        }
    }

    /**
     * Unlike disconnect, this marks the state offline and notifies listeners without stopping the
     * socket clients, and then calls logout.
     */
    private final ActionListener<PhoenixWebServiceData> unauthorizedListener = new ActionListener<PhoenixWebServiceData>("unauthorized", null) {
        public void onAction(PhoenixWebServiceData data) {
            state = ConnectionState.OFFLINE;
            for (ConnectionListener l : connectionListeners) {
                l.onDisconnected();
            }
            authSession.logout();
        }
    };

    /**
     * Called only from the constructor; if getPhoenixService returns null at that point, no
     * unauthorized listener or session subscription is ever set up.
     */
    private void restoreSocket() {
        PhoenixService socket = this.socketConnectors.getPhoenixService();
        if (null != socket) {
            bindSocket(socket);
        }
    }

    /**
     * Removes every pending post of timeoutTask and marks disconnectPending true. If the device is
     * online while some client is inactive, NetworkListeners receive onOnlineStateChanged(true)
     * again, although the network itself has not changed.
     */
    public void cancelTimeout() {
        if (handler != null) {
            handler.removeCallbacks(timeoutTask);
            disconnectPending = true;
            if (isNetworkConnected() && !allComponentsConnected()) {
                notifyOnlineState(isNetworkConnected());
            }
        }
    }

    /**
     * Reached from socket disconnects and errors, from timeoutTask and from outside. It stops
     * every client and notifies listeners even when the state was already OFFLINE.
     */
    public void disconnect() {
        this.state = ConnectionState.OFFLINE;
        stopComponents();
        for (ConnectionListener l: this.connectionListeners) {
            l.onDisconnected();
        }
    }

    /**
     * TimeUnit.MINUTES.toMillis(6) is 360000 ms. Each call posts another copy, and a single
     * cancelTimeout removes them all.
     */
    public void scheduleTimeout() {
        handler.postDelayed(timeoutTask, TimeUnit.MINUTES.toMillis(6));
    }

    public boolean isConnecting() {
        return ConnectionState.CONNECTING == state;
    }

    public boolean isConnected() {
        return ConnectionState.CONNECTED == state;
    }

    private void bindSocket(PhoenixService socket) {
        socket.registerListener(unauthorizedListener);
        authSession.subscribeToSocket(socket);
    }

    public void addConnectionListener(ConnectionListener listener) {
        connectionListeners.add(listener);
    }

    /**
     * connect is called on every client on each call, even when the state is already CONNECTED.
     */
    public void addConnectionListenerAndStart(ConnectionListener listener) {
        addConnectionListener(listener);
        startComponents();
    }

    public void removeConnectionListener(ConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public void addNetworkListener(NetworkListener listener) {
        networkListeners.add(listener);
    }

    /**
     * Iterates a snapshot of networkListeners, so each listener registered at the start receives
     * the value exactly once per call.
     */
    private void notifyOnlineState(boolean isConnected) {
        for (NetworkListener l: networkListeners) {
            l.onOnlineStateChanged(isConnected);
        }
    }

    public boolean getDisconnectPending() {
        return disconnectPending;
    }

    public void setDisconnectPending(boolean disconnectPending) {
        this.disconnectPending = disconnectPending;
    }

    public interface NetworkListener {
        void onOnlineStateChanged(boolean isConnected);
    }

    public interface ConnectionListener {
        void onConnected();
        void onDisconnected();
    }

    /**
     * OFFLINE is set by disconnect and the unauthorized action, CONNECTING by startComponents, and
     * CONNECTED by checkConnected.
     */
    private enum ConnectionState {
        OFFLINE,
        CONNECTING,
        CONNECTED
    }
}
