/*
 * Dagger factory that builds a ChannelRangeTracker from a stored ChannelsDataManager provider,
 * which is only queried when get runs.
 */
package com.solritra.broker.h.channels;

public final class ChannelRangeTrackerFactory implements dagger.internal.Factory<ChannelRangeTracker> {
    private final javax.inject.Provider<ChannelsDataManager> channelsDataManagerProvider;

    public ChannelRangeTrackerFactory(javax.inject.Provider<ChannelsDataManager> channelsDataManagerProvider) {
        this.channelsDataManagerProvider = channelsDataManagerProvider;
    }

    public static ChannelRangeTrackerFactory create(javax.inject.Provider<ChannelsDataManager> channelsDataManagerProvider) {
        return new ChannelRangeTrackerFactory(channelsDataManagerProvider);
    }

    @Override
    public ChannelRangeTracker get() {
        // Each call constructs a new tracker around whatever manager the provider yields at that
        // moment.
        return new ChannelRangeTracker(this.channelsDataManagerProvider.get());
    }
}
