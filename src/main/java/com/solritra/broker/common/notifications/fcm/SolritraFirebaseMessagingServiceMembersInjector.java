package com.solritra.broker.common.notifications.fcm;

import com.solritra.broker.options.FeatureToggle;
import com.solritra.broker.trading.PushManager;
import com.solritra.broker.h.h1.messaging.RemoteMessageHandler;

import dagger.MembersInjector;

import java.util.Set;

/**
 * Static setters write straight into the service's fields, so those fields must stay non-private
 * and be set before the service handles messages.
 */
public final class SolritraFirebaseMessagingServiceMembersInjector implements MembersInjector<SolritraFirebaseMessagingService> {

    public static void injectFeatureToggle(SolritraFirebaseMessagingService instance, FeatureToggle featureToggle) {
        instance.featureToggle = featureToggle;
    }

    public static void injectFirebaseTokenManager(SolritraFirebaseMessagingService instance, PushManager pushManager) {
        instance.firebaseTokenManager = pushManager;
    }

    /**
     * Every handler in the set is kept; the service decides which of them handles a message.
     */
    public static void injectCoordinators(SolritraFirebaseMessagingService instance, Set<RemoteMessageHandler> coordinators) {
        instance.coordinators = coordinators;
    }

}
