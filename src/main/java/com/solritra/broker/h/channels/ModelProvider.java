package com.solritra.broker.h.channels;

/**
 * Builds a ChannelRangeTracker around a ChannelsDataManager. Every get() call creates a new
 * tracker instead of reusing one.
 */
public final class ModelProvider implements dagger.internal.Factory<ChannelRangeTracker> {
    private final javax.inject.Provider<ChannelsDataManager> channelsDataManagerProvider;

    public ModelProvider(javax.inject.Provider<ChannelsDataManager> channelsDataManagerProvider) {
        this.channelsDataManagerProvider = channelsDataManagerProvider;
    }

    public static ModelProvider create(javax.inject.Provider<ChannelsDataManager> channelsDataManagerProvider) {
        return new ModelProvider(channelsDataManagerProvider);
    }

    @Override
    public ChannelRangeTracker get() {
        // The manager is fetched only here, so constructing this class fetches nothing.
        return new ChannelRangeTracker(this.channelsDataManagerProvider.get());
    }
}
