package com.solritra.broker.net;

import com.solritra.broker.connectors.PanelDataSource;
import com.solritra.broker.trading.ProfileManager;

import g.b;

/**
 * Sets package-private fields directly; both must be set before the ConnectionManager constructor
 * reads them.
 */
public final class ConnectionManagerInjector implements b<ConnectionManager> {
    public static void injectSettingsStore(ConnectionManager instance, PanelDataSource settingsStore) {
        instance.settingsStore = settingsStore;
    }

    public static void injectAuthSession(ConnectionManager instance, ProfileManager authSession) {
        instance.authSession = authSession;
    }
}
