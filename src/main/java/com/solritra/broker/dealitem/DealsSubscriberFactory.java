/*
 * Supplies DealsSubscriber to Dagger by wrapping the DealsManager from its provider. The
 * constructor and create just keep the provider, and every get() asks it again and builds a new
 * subscriber.
 */
package com.solritra.broker.dealitem;

import com.solritra.broker.deals.cache.DealsManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DealsSubscriberFactory implements Factory<DealsSubscriber> {

    private final Provider<DealsManager> dealsManagerProvider;

    public DealsSubscriberFactory(Provider<DealsManager> dealsManagerProvider) {
        this.dealsManagerProvider = dealsManagerProvider;
    }

    @Override
    public DealsSubscriber get() {
        return new DealsSubscriber(dealsManagerProvider.get());
    }

    public static DealsSubscriberFactory create(Provider<DealsManager> dealsManagerProvider) {
        return new DealsSubscriberFactory(dealsManagerProvider);
    }
}
