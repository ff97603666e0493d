/*
 * Dagger factory that builds a ChannelsDataManager from a stored OracleChannelsClient provider;
 * the client is requested only inside get.
 */
package com.solritra.broker.h.channels;

import com.solritra.broker.oracle.OracleChannelsClient;

public final class ChannelsDataManagerFactory implements dagger.internal.Factory<ChannelsDataManager> {
    private final javax.inject.Provider<OracleChannelsClient> oracleChannelsClientProvider;

    public ChannelsDataManagerFactory(javax.inject.Provider<OracleChannelsClient> oracleChannelsClientProvider) {
        this.oracleChannelsClientProvider = oracleChannelsClientProvider;
    }

    public static ChannelsDataManagerFactory create(javax.inject.Provider<OracleChannelsClient> oracleChannelsClientProvider) {
        return new ChannelsDataManagerFactory(oracleChannelsClientProvider);
    }

    @Override
    public ChannelsDataManager get() {
        // Each call creates a new manager, and its constructor registers it as a channel listener
        // on the client it is given.
        return new ChannelsDataManager(this.oracleChannelsClientProvider.get());
    }
}
