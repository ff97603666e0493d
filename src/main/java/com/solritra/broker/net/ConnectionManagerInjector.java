package com.solritra.broker.net;

import com.solritra.broker.connectors.PanelDataSource;
import com.solritra.broker.trading.ProfileManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets package-private fields directly; both must be set before the ConnectionManager constructor
 * reads them.
 */
public final class ConnectionManagerInjector implements MembersInjector<ConnectionManager> {
    private final Provider<PanelDataSource> settingsStoreProvider;
    private final Provider<ProfileManager> authSessionProvider;

    public ConnectionManagerInjector(Provider<PanelDataSource> settingsStoreProvider, Provider<ProfileManager> authSessionProvider) {
        this.settingsStoreProvider = settingsStoreProvider;
        this.authSessionProvider = authSessionProvider;
    }

    public static MembersInjector<ConnectionManager> create(Provider<PanelDataSource> settingsStoreProvider, Provider<ProfileManager> authSessionProvider) {
        return new ConnectionManagerInjector(settingsStoreProvider, authSessionProvider);
    }

    @Override
    public void injectMembers(ConnectionManager instance) {
        injectSettingsStore(instance, settingsStoreProvider.get());
        injectAuthSession(instance, authSessionProvider.get());
    }

    public static void injectSettingsStore(ConnectionManager instance, PanelDataSource settingsStore) {
        instance.settingsStore = settingsStore;
    }

    public static void injectAuthSession(ConnectionManager instance, ProfileManager authSession) {
        instance.authSession = authSession;
    }
}
