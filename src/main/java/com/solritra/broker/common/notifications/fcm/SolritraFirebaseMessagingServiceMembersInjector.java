/*
 * Fills a SolritraFirebaseMessagingService's fields from three Dagger providers: a feature toggle,
 * a push manager and a set of remote message handlers. injectMembers pulls one value from each
 * provider per call and hands it to the matching static setter, so every injection gets whatever
 * the providers return at that moment.
 */
package com.solritra.broker.common.notifications.fcm;

import com.solritra.broker.options.FeatureToggle;
import com.solritra.broker.trading.PushManager;
import com.solritra.broker.h.h1.messaging.RemoteMessageHandler;

import dagger.MembersInjector;

import java.util.Set;

import javax.inject.Provider;

public final class SolritraFirebaseMessagingServiceMembersInjector implements MembersInjector<SolritraFirebaseMessagingService> {
    private final Provider<FeatureToggle> featureToggleProvider;
    private final Provider<PushManager> pushManagerProvider;
    private final Provider<Set<RemoteMessageHandler>> coordinatorsProvider;

    public SolritraFirebaseMessagingServiceMembersInjector(Provider<FeatureToggle> featureToggleProvider,
            Provider<PushManager> pushManagerProvider, Provider<Set<RemoteMessageHandler>> coordinatorsProvider) {
        this.featureToggleProvider = featureToggleProvider;
        this.pushManagerProvider = pushManagerProvider;
        this.coordinatorsProvider = coordinatorsProvider;
    }

    @Override
    public void injectMembers(SolritraFirebaseMessagingService instance) {
        injectFeatureToggle(instance, featureToggleProvider.get());
        // The PushManager is stored in the field named firebaseTokenManager.
        injectFirebaseTokenManager(instance, pushManagerProvider.get());
        injectCoordinators(instance, coordinatorsProvider.get());
    }

    /**
     * Each static setter writes one field directly without a provider, so a caller can set fields
     * one at a time; they rely on package-level field access.
     */
    public static void injectFeatureToggle(SolritraFirebaseMessagingService instance, FeatureToggle featureToggle) {
        instance.featureToggle = featureToggle;
    }

    public static void injectFirebaseTokenManager(SolritraFirebaseMessagingService instance, PushManager pushManager) {
        instance.firebaseTokenManager = pushManager;
    }

    public static void injectCoordinators(SolritraFirebaseMessagingService instance, Set<RemoteMessageHandler> coordinators) {
        instance.coordinators = coordinators;
    }

}
