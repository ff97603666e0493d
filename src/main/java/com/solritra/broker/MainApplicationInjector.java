/*
 * Copies one object from each of eighteen providers into the matching protected field of
 * MainApplication. The constructor stores the providers, and injectMembers, called by the
 * component's inject, resolves them with get() in a fixed order and writes each result through a
 * static setter. The setters assign the fields directly, which works because this class shares
 * MainApplication's package. Whether get() hands back a shared object or a fresh one depends on
 * how each binding is scoped in the component.
 */
package com.solritra.broker;

import com.solritra.broker.data.websockets.phoenix.topic.TopicManager;
import com.solritra.broker.errors.AppInitializer;
import com.solritra.broker.helpers.AttributionHelper;
import com.solritra.broker.helpers.TradingConfigManager;
import com.solritra.broker.analytics.AnalyticsListener;
import com.solritra.broker.analytics.AppAnalytics;
import com.solritra.broker.analytics.UserAuthReceiver;
import com.solritra.broker.experiment.ExperimentRegistry;
import com.solritra.broker.logging.LogListener;
import com.solritra.broker.net.ConnectionManager;
import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.websockets.phoenix.PhoenixService;
import com.solritra.broker.options.FeatureToggle;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.ProfileManager;
import com.solritra.broker.trading.ServerTimeRequest;
import com.solritra.broker.candles.CandleCache;
import com.solritra.broker.h.h1.notification.ConfigProvider;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

/**
 * Injects the dependencies of {@link MainApplication}
 */
public final class MainApplicationInjector implements MembersInjector<MainApplication> {

    /**
     * Sets the toggle that onCreate checks to decide whether invites start.
     */
    public static void setConfiguration(MainApplication instance, FeatureToggle configuration) {
        instance.configuration = configuration;
    }

    /**
     * Stores the list reference as given, with no copy; registerLogListeners iterates it later.
     */
    public static void setLogListeners(MainApplication instance, List<LogListener> logListeners) {
        instance.logListeners = logListeners;
    }

    public static void setNotificationSettings(MainApplication instance, ProfileManager notificationSettings) {
        instance.notificationSettings = notificationSettings;
    }

    public static void setApiService(MainApplication instance, ApiService apiService) {
        instance.apiService = apiService;
    }

    public static void setTrackingHelper(MainApplication instance, AttributionHelper trackingHelper) {
        instance.trackingHelper = trackingHelper;
    }

    public static void setTopicManager(MainApplication instance, TopicManager topicManager) {
        instance.topicManager = topicManager;
    }

    public static void setSessionStore(MainApplication instance, AccountManager sessionStore) {
        instance.sessionStore = sessionStore;
    }

    public static void setServerTimeRequest(MainApplication instance, ServerTimeRequest serverTimeRequest) {
        instance.serverTimeRequest = serverTimeRequest;
    }

    public static void setApiClient(MainApplication instance, CandleCache apiClient) {
        instance.apiClient = apiClient;
    }

    public static void setSocketConnector(MainApplication instance, PhoenixService socketConnector) {
        instance.socketConnector = socketConnector;
    }

    /**
     * The monitor set here is the one on which the process lifecycle callbacks schedule and cancel
     * timeouts.
     */
    public static void setConnectionMonitor(MainApplication instance, ConnectionManager connectionMonitor) {
        instance.connectionMonitor = connectionMonitor;
    }

    /**
     * This receiver is later registered for the auth and logout local actions.
     */
    public static void setAuthReceiver(MainApplication instance, UserAuthReceiver authReceiver) {
        instance.authReceiver = authReceiver;
    }

    public static void setAppInitializer(MainApplication instance, AppInitializer appInitializer) {
        instance.appInitializer = appInitializer;
    }

    public static void setTradingConfigManager(MainApplication instance, TradingConfigManager tradingConfigManager) {
        instance.tradingConfigManager = tradingConfigManager;
    }

    public static void setAppAnalytics(MainApplication instance, AppAnalytics appAnalytics) {
        instance.appAnalytics = appAnalytics;
    }

    public static void setExperimentRegistry(MainApplication instance, ExperimentRegistry experimentRegistry) {
        instance.experimentRegistry = experimentRegistry;
    }

    /**
     * initIxlera calls provide() on this object to build the push notification settings.
     */
    public static void setNotificationConfigProvider(MainApplication instance, ConfigProvider notificationConfigProvider) {
        instance.notificationConfigProvider = notificationConfigProvider;
    }

    /**
     * Like the log listeners, this list is stored as given and walked later by initPlugins.
     */
    public static void setAnalyticsListeners(MainApplication instance, List<AnalyticsListener> analyticsListeners) {
        instance.analyticsListeners = analyticsListeners;
    }

    @Override
    public void injectMembers(MainApplication instance) {
        // Each get() runs once per injection, in the same order as the fields; if one provider
        // throws, the method stops, the fields already written stay set and the later ones stay
        // null for onCreate.
        setConfiguration(instance, configuration.get());
        // These listeners are later added to Logger by registerLogListeners. An empty list simply adds
        // nothing.
        setLogListeners(instance, logListeners.get());
        setNotificationSettings(instance, notificationSettings.get());
        setApiService(instance, apiService.get());
        setTrackingHelper(instance, trackingHelper.get());
        setTopicManager(instance, topicManager.get());
        setSessionStore(instance, sessionStore.get());
        setServerTimeRequest(instance, serverTimeRequest.get());
        setApiClient(instance, apiClient.get());
        setSocketConnector(instance, socketConnector.get());
        setConnectionMonitor(instance, connectionMonitor.get());
        setAuthReceiver(instance, authReceiver.get());
        setAppInitializer(instance, appInitializer.get());
        setTradingConfigManager(instance, tradingConfigManager.get());
        setAppAnalytics(instance, appAnalytics.get());
        setExperimentRegistry(instance, experimentRegistry.get());
        setNotificationConfigProvider(instance, notificationConfigProvider.get());
        setAnalyticsListeners(instance, analyticsListeners.get());
    }

    /**
     * Held for the injector's lifetime; no object is resolved until injectMembers calls get().
     */
    private final Provider<FeatureToggle> configuration;
    private final Provider<List<LogListener>> logListeners;
    private final Provider<ProfileManager> notificationSettings;
    private final Provider<ApiService> apiService;
    private final Provider<AttributionHelper> trackingHelper;
    private final Provider<TopicManager> topicManager;
    private final Provider<AccountManager> sessionStore;
    private final Provider<ServerTimeRequest> serverTimeRequest;
    private final Provider<CandleCache> apiClient;
    private final Provider<PhoenixService> socketConnector;
    private final Provider<ConnectionManager> connectionMonitor;
    private final Provider<UserAuthReceiver> authReceiver;
    private final Provider<AppInitializer> appInitializer;
    private final Provider<TradingConfigManager> tradingConfigManager;
    private final Provider<AppAnalytics> appAnalytics;
    private final Provider<ExperimentRegistry> experimentRegistry;
    private final Provider<ConfigProvider> notificationConfigProvider;
    private final Provider<List<AnalyticsListener>> analyticsListeners;

    /**
     * Only stores the providers, in the same order in which injectMembers later resolves them;
     * nothing is resolved at construction.
     */
    public MainApplicationInjector(Provider<FeatureToggle> configuration, Provider<List<LogListener>> logListeners, Provider<ProfileManager> notificationSettings, Provider<ApiService> apiService, Provider<AttributionHelper> trackingHelper, Provider<TopicManager> topicManager, Provider<AccountManager> sessionStore, Provider<ServerTimeRequest> serverTimeRequest, Provider<CandleCache> apiClient, Provider<PhoenixService> socketConnector, Provider<ConnectionManager> connectionMonitor, Provider<UserAuthReceiver> authReceiver, Provider<AppInitializer> appInitializer, Provider<TradingConfigManager> tradingConfigManager, Provider<AppAnalytics> appAnalytics, Provider<ExperimentRegistry> experimentRegistry, Provider<ConfigProvider> notificationConfigProvider, Provider<List<AnalyticsListener>> analyticsListeners) {
        this.configuration = configuration;
        this.logListeners = logListeners;
        this.notificationSettings = notificationSettings;
        this.apiService = apiService;
        this.trackingHelper = trackingHelper;
        this.topicManager = topicManager;
        this.sessionStore = sessionStore;
        this.serverTimeRequest = serverTimeRequest;
        this.apiClient = apiClient;
        this.socketConnector = socketConnector;
        this.connectionMonitor = connectionMonitor;
        this.authReceiver = authReceiver;
        this.appInitializer = appInitializer;
        this.tradingConfigManager = tradingConfigManager;
        this.appAnalytics = appAnalytics;
        this.experimentRegistry = experimentRegistry;
        this.notificationConfigProvider = notificationConfigProvider;
        this.analyticsListeners = analyticsListeners;
    }
}
