/*
 * A Dagger members injector for ConnectionManager. injectMembers pulls one value from each
 * Provider and writes it straight into the package-private socketConnectors and authSession
 * fields, socketConnectors first. ConnectionManager's constructor reaches this through
 * inject(this) and reads both fields right afterwards. The static inject methods each set one
 * field and can be used without an injector instance.
 */
package com.solritra.broker.net;

import com.solritra.broker.connectors.PanelDataSource;
import com.solritra.broker.trading.ProfileManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectionManagerInjector implements MembersInjector<ConnectionManager> {
    private final Provider<PanelDataSource> socketConnectorsProvider;
    private final Provider<ProfileManager> authSessionProvider;

    public ConnectionManagerInjector(Provider<PanelDataSource> socketConnectorsProvider, Provider<ProfileManager> authSessionProvider) {
        this.socketConnectorsProvider = socketConnectorsProvider;
        this.authSessionProvider = authSessionProvider;
    }

    public static MembersInjector<ConnectionManager> create(Provider<PanelDataSource> socketConnectorsProvider, Provider<ProfileManager> authSessionProvider) {
        return new ConnectionManagerInjector(socketConnectorsProvider, authSessionProvider);
    }

    @Override
    public void injectMembers(ConnectionManager instance) {
        // Each call asks both providers again; whether that yields a shared object or a new one
        // depends on how the provider is scoped.
        injectSocketConnectors(instance, socketConnectorsProvider.get());
        injectAuthSession(instance, authSessionProvider.get());
    }

    public static void injectSocketConnectors(ConnectionManager instance, PanelDataSource socketConnectors) {
        instance.socketConnectors = socketConnectors;
    }

    public static void injectAuthSession(ConnectionManager instance, ProfileManager authSession) {
        instance.authSession = authSession;
    }
}
