package com.solritra.broker.h.channels;

/**
 * Builds a ChannelRangeTracker around a ChannelsDataManager. Every get() call creates a new
 * tracker instead of reusing one.
 */
public final class ModelProvider implements g.c.c_2<ChannelRangeTracker> {
    private final j.a.a<ChannelsDataManager> channelsDataManagerProvider;

    public ModelProvider(j.a.a<ChannelsDataManager> channelsDataManagerProvider) {
        this.channelsDataManagerProvider = channelsDataManagerProvider;
    }

    public static ModelProvider create(j.a.a<ChannelsDataManager> channelsDataManagerProvider) {
        return new ModelProvider(channelsDataManagerProvider);
    }

    @Override
    public ChannelRangeTracker get() {
        // The manager is fetched only here, so constructing this class fetches nothing.
        return new ChannelRangeTracker(this.channelsDataManagerProvider.get());
    }
}
