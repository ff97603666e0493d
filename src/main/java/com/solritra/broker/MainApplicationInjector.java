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
     * These static setters assign directly to the fields of MainApplication. They store each value
     * as given, with no null check and no copy.
     */
    public static void setConfiguration(MainApplication instance, FeatureToggle configuration) {
        instance.configuration = configuration;
    }

    public static void setStartupTasks(MainApplication instance, List<LogListener> startupTasks) {
        instance.startupTasks = startupTasks;
    }

    public static void setNotificationSettings(MainApplication instance, ProfileManager notificationSettings) {
        instance.notificationSettings = notificationSettings;
    }

    public static void setSessionManager(MainApplication instance, ApiService sessionManager) {
        instance.sessionManager = sessionManager;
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

    public static void setPreferences(MainApplication instance, ServerTimeRequest preferences) {
        instance.preferences = preferences;
    }

    public static void setApiClient(MainApplication instance, CandleCache apiClient) {
        instance.apiClient = apiClient;
    }

    public static void setSocketConnector(MainApplication instance, PhoenixService socketConnector) {
        instance.socketConnector = socketConnector;
    }

    public static void setConnectionMonitor(MainApplication instance, ConnectionManager connectionMonitor) {
        instance.connectionMonitor = connectionMonitor;
    }

    public static void setAuthReceiver(MainApplication instance, UserAuthReceiver authReceiver) {
        instance.authReceiver = authReceiver;
    }

    public static void setEventTracker(MainApplication instance, AppInitializer eventTracker) {
        instance.eventTracker = eventTracker;
    }

    public static void setLocaleHelper(MainApplication instance, TradingConfigManager localeHelper) {
        instance.localeHelper = localeHelper;
    }

    public static void setPushManager(MainApplication instance, AppAnalytics pushManager) {
        instance.pushManager = pushManager;
    }

    public static void setAnalyticsInitializer(MainApplication instance, ExperimentRegistry analyticsInitializer) {
        instance.analyticsInitializer = analyticsInitializer;
    }

    public static void setRemoteConfig(MainApplication instance, ConfigProvider remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }

    public static void setInitializers(MainApplication instance, List<AnalyticsListener> initializers) {
        instance.initializers = initializers;
    }

    /**
     * Every provider is resolved here, in a fixed order. If one get() throws, the fields before it
     * are already set and the ones after it stay null. Whether get() returns a shared instance or
     * a new one depends on the bindings, not on this class.
     */
    @Override
    public void injectMembers(MainApplication instance) {
        // MainApplication.onCreate reads configuration right after injection, so it must be set by
        // the time this method returns.
        setConfiguration(instance, configuration.get());
        // These listeners are later added to Logger by runStartupTasks. An empty list simply adds
        // nothing.
        setStartupTasks(instance, startupTasks.get());
        setNotificationSettings(instance, notificationSettings.get());
        setSessionManager(instance, sessionManager.get());
        setTrackingHelper(instance, trackingHelper.get());
        setTopicManager(instance, topicManager.get());
        setSessionStore(instance, sessionStore.get());
        setPreferences(instance, preferences.get());
        setApiClient(instance, apiClient.get());
        setSocketConnector(instance, socketConnector.get());
        // connectionMonitor is used by the process lifecycle callbacks, which are registered only
        // after injection.
        setConnectionMonitor(instance, connectionMonitor.get());
        // This is the receiver that registerAuthReceiver hands to LocalBroadcastManager.
        setAuthReceiver(instance, authReceiver.get());
        setEventTracker(instance, eventTracker.get());
        setLocaleHelper(instance, localeHelper.get());
        setPushManager(instance, pushManager.get());
        setAnalyticsInitializer(instance, analyticsInitializer.get());
        setRemoteConfig(instance, remoteConfig.get());
        // This list is consumed by initPlugins, which adds each entry to AnalyticsHub.
        setInitializers(instance, initializers.get());
    }

    /**
     * There is one provider per injected field of MainApplication. The names follow the fields,
     * not the types.
     */
    private final Provider<FeatureToggle> configuration;
    private final Provider<List<LogListener>> startupTasks;
    private final Provider<ProfileManager> notificationSettings;
    private final Provider<ApiService> sessionManager;
    private final Provider<AttributionHelper> trackingHelper;
    private final Provider<TopicManager> topicManager;
    private final Provider<AccountManager> sessionStore;
    private final Provider<ServerTimeRequest> preferences;
    private final Provider<CandleCache> apiClient;
    private final Provider<PhoenixService> socketConnector;
    private final Provider<ConnectionManager> connectionMonitor;
    private final Provider<UserAuthReceiver> authReceiver;
    private final Provider<AppInitializer> eventTracker;
    private final Provider<TradingConfigManager> localeHelper;
    private final Provider<AppAnalytics> pushManager;
    private final Provider<ExperimentRegistry> analyticsInitializer;
    private final Provider<ConfigProvider> remoteConfig;
    private final Provider<List<AnalyticsListener>> initializers;

    /**
     * The constructor only stores the providers. Nothing is created until injectMembers is called.
     */
    public MainApplicationInjector(Provider<FeatureToggle> configuration, Provider<List<LogListener>> startupTasks, Provider<ProfileManager> notificationSettings, Provider<ApiService> sessionManager, Provider<AttributionHelper> trackingHelper, Provider<TopicManager> topicManager, Provider<AccountManager> sessionStore, Provider<ServerTimeRequest> preferences, Provider<CandleCache> apiClient, Provider<PhoenixService> socketConnector, Provider<ConnectionManager> connectionMonitor, Provider<UserAuthReceiver> authReceiver, Provider<AppInitializer> eventTracker, Provider<TradingConfigManager> localeHelper, Provider<AppAnalytics> pushManager, Provider<ExperimentRegistry> analyticsInitializer, Provider<ConfigProvider> remoteConfig, Provider<List<AnalyticsListener>> initializers) {
        this.configuration = configuration;
        this.startupTasks = startupTasks;
        this.notificationSettings = notificationSettings;
        this.sessionManager = sessionManager;
        this.trackingHelper = trackingHelper;
        this.topicManager = topicManager;
        this.sessionStore = sessionStore;
        this.preferences = preferences;
        this.apiClient = apiClient;
        this.socketConnector = socketConnector;
        this.connectionMonitor = connectionMonitor;
        this.authReceiver = authReceiver;
        this.eventTracker = eventTracker;
        this.localeHelper = localeHelper;
        this.pushManager = pushManager;
        this.analyticsInitializer = analyticsInitializer;
        this.remoteConfig = remoteConfig;
        this.initializers = initializers;
    }
}
