/*
 * Boots the process: onCreate builds the dependency component, which fills the protected fields
 * through MainApplicationInjector, and then hands those injected objects to the logger, the
 * analytics hub, the push SDK and a local broadcast receiver. The static instance fields point at
 * the one object the platform constructs, so other code can reach the component and the
 * application context. After startup the class watches the whole-process lifecycle and starts or
 * cancels a connection timeout as the app leaves or returns to the foreground. The subcomponent is
 * cached here, can be dropped with close() and is rebuilt on demand.
 */
package com.solritra.broker;

import android.app.Application;
import android.content.IntentFilter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDexApplication;

import com.solritra.broker.data.websockets.phoenix.topic.TopicManager;
import com.solritra.broker.di.AppComponentBase;
import com.solritra.broker.di.AppSubcomponent;
import com.solritra.broker.di.BrokerComponent;
import com.solritra.broker.di.ComponentInterface;
import com.solritra.broker.di.DebugModule;
import com.solritra.broker.di.factories.CoroutineModule;
import com.solritra.broker.errors.AppInitializer;
import com.solritra.broker.helpers.AttributionHelper;
import com.solritra.broker.helpers.TradingConfigManager;
import com.solritra.broker.analytics.AnalyticsHub;
import com.solritra.broker.analytics.AnalyticsListener;
import com.solritra.broker.analytics.AppAnalytics;
import com.solritra.broker.analytics.UserAuthReceiver;
import com.solritra.broker.experiment.ExperimentRegistry;
import com.solritra.broker.logging.LogListener;
import com.solritra.broker.logging.Logger;
import com.solritra.broker.net.ConnectionManager;
import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.websockets.phoenix.PhoenixService;
import com.solritra.broker.options.FeatureToggle;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.ProfileManager;
import com.solritra.broker.trading.ServerTimeRequest;
import com.solritra.broker.candles.CandleCache;
import com.solritra.broker.h.tracking.PushConfig;
import com.solritra.broker.h.h1.notification.ConfigProvider;
import com.solritra.broker.ui.AppChannel;
import com.solritra.broker.ui.ApplicationExtensionsKt;
import com.solritra.tournaments.R;
import com.crashlytics.android.Crashlytics;
import com.ixvevio.charting.visuals.IxveVioSurface;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.event.BaseViewAspect;
import com.zopim.android.sdk.api.ZopimChat;

import io.fabric.sdk.android.Fabric;

import java.util.List;

import me.facebook.invites.FacebookInvites;

/**
 * Main app class
 */
public class MainApplication extends MultiDexApplication implements LifecycleObserver, ComponentInterface {

    /**
     * Set in the constructor, so it is null only before the platform has constructed the
     * application; getAppInstance, getInstance and getApplication all return it.
     */
    private static MainApplication instance;

    /**
     * The same object as instance, for the Kotlin callers that read MainApplication.appInstance.
     */
    public static MainApplication appInstance;

    /**
     * Injected; onCreate reads it to decide whether invites are initialised.
     */
    protected FeatureToggle configuration;

    protected ProfileManager notificationSettings;

    protected ApiService apiService;

    protected AttributionHelper trackingHelper;

    protected TopicManager topicManager;

    protected AccountManager sessionStore;

    protected ServerTimeRequest serverTimeRequest;

    protected CandleCache apiClient;

    protected PhoenixService socketConnector;

    /**
     * Injected; the process lifecycle callbacks below schedule and cancel its timeout.
     */
    protected ConnectionManager connectionMonitor;

    /**
     * Injected; registerAuthReceiver registers it for the local auth and logout actions.
     */
    protected UserAuthReceiver authReceiver;

    protected AppInitializer appInitializer;

    protected TradingConfigManager tradingConfigManager;

    protected AppAnalytics appAnalytics;

    protected ExperimentRegistry experimentRegistry;

    /**
     * Injected; initIxlera reads the push notification icon, color and channel from what it
     * provides.
     */
    protected ConfigProvider notificationConfigProvider;

    /**
     * Injected lists that onCreate passes to Logger and AnalyticsHub one listener at a time.
     */
    protected List<LogListener> logListeners;

    protected List<AnalyticsListener> analyticsListeners;

    /**
     * Built once in initComponent and returned as is by getAppComponent, so it is null until
     * onCreate has run that step.
     */
    private AppComponentBase appComponent;
    /**
     * Cached child component; null at start and again after close().
     */
    private AppSubcomponent subcomponent;

    public MainApplication() {
        instance = this;
        appInstance = this;
    }

    public static MainApplication getAppInstance() {
        return instance;
    }

    public static MainApplication getInstance() {
        return instance;
    }

    public static Application getApplication() {
        return instance;
    }

    /**
     * Initialize analytics
     */
    private void initPlugins() {
        // Relies on analyticsListeners having been injected, so it has to run after initComponent.
        for (AnalyticsListener listener : analyticsListeners) {
            AnalyticsHub.addListener(listener);
        }
    }

    /**
     * Listen to log in event from anywhere
     */
    private void registerAuthReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("auth");
        intentFilter.addAction("logout");

        // LocalBroadcastManager delivers only broadcasts sent inside this process, so authReceiver
        // hears auth and logout intents posted through the same manager.
        LocalBroadcastManager.getInstance(this).registerReceiver(authReceiver, intentFilter);
    }

    private void initCrashReporting() {
        // Crash reporting starts only for non-debuggable builds, so debug runs report nothing.
        if (!ApplicationExtensionsKt.isDebuggable(this)) {
            Fabric.with(this, new Crashlytics());
        }
    }

    private void initComponent() {
        // The DebugModule gets this application, while the app module is the single static
        // instance from AppDefaults, so every build of the component uses that same module object.
        appComponent = BrokerComponent.builder()
                .debugModule(new DebugModule(this))
                .appModule(AppDefaults.appModule)
                .coroutineModule(new CoroutineModule())
                .build();
        // Fills the protected fields through the members injector before this method returns.
        appComponent.inject(this);
    }

    /**
     * Registers the LogListener instances with the logger
     */
    private void registerLogListeners() {
        for (LogListener listener : logListeners) {
            Logger.addListener(listener);
        }
    }

    private void initIxveVio() {
        try {
            // Loads the charting license from the resource named license; any failure is logged
            // and startup carries on without it.
            IxveVioSurface.setRuntimeLicenseKeyFromResource(this.getApplicationContext(), "license");
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    /**
     * Initialize Ixlera SDK.
     */
    private void initIxlera() {
        String channelId = AppChannel.getAppIdentifier(this);

        // notificationConfigProvider comes from injection, so this must run after initComponent.
        PushConfig config = notificationConfigProvider.provide();
        // The channel id goes in as the SDK's third argument, debug mode follows the build's
        // debuggable flag, and the tracker batches between 10 and 100 items.
        Ixlera.Builder.with(this, "YOUR_IXLERA_CLIENT_API_KEY", channelId)
                .ixleraDebugMode(ApplicationExtensionsKt.isDebuggable(this))
                .trackerTrackMode(BaseViewAspect.TrackMode.FINE)
                .trackerMinBatchSize(10).trackerMaxBatchSize(100).trackerAutoFlushTimeout(5000)
                .injectorAutomatic(true)
                .notificationIcon(config.getIcon())
                .notificationIconColor(config.getColor())
                .notificationDefaultChannelId(config.getChannelId())
                .baseUrl(null)
                .build();
    }

    /**
     * The subcomponent is built lazily from appComponent. It needs initComponent to have run,
     * and it is rebuilt on the first call after close().
     */
    @Override
    public AppSubcomponent getSubcomponent() {
        if (subcomponent == null) {
            subcomponent = appComponent.newSubcomponent().build();
        }
        return subcomponent;
    }

    @Override
    public AppComponentBase getAppComponent() {
        // Returns null if called before initComponent has run.
        return appComponent;
    }

    /**
     * The screens' name for the subcomponent.
     */
    public AppSubcomponent getComponent() {
        // Returns the same object as getSubcomponent, including its lazy build.
        return getSubcomponent();
    }

    @Override
    public void close() {
        // Only drops the reference; the next getSubcomponent call builds a new one from
        // appComponent, while code still holding the old subcomponent keeps using it.
        subcomponent = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onAppBackgrounded() {
        // ProcessLifecycleOwner sends ON_PAUSE for the process as a whole, so this fires when the
        // app goes to the background, not on each activity change.
        connectionMonitor.scheduleTimeout();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onAppForegrounded() {
        // Cancels the timeout that was scheduled when the app went to the background, if the app
        // returns before it fires.
        connectionMonitor.cancelTimeout();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Crash reporting starts first, so failures in the steps below can be reported.
        initCrashReporting();
        // This must come before initIxlera, registerAuthReceiver and the configuration check,
        // because all three read injected fields.
        initComponent();
        initIxlera();
        registerAuthReceiver();

        if (configuration.isFacebookInvitesEnabled()) {
            FacebookInvites.init(this, "YOUR_FACEBOOK_INVITES_KEY");
        }

        // The minimum level is set before the injected listeners are attached, so they receive
        // output from verbose upward.
        Logger.setMinLevel(android.util.Log.VERBOSE);
        registerLogListeners();
        initPlugins();
        // These calls follow initPlugins, so any event they send through AnalyticsHub reaches the
        // registered listeners.
        appAnalytics.trackSessionCount();
        appAnalytics.trackPushPermission("granted");
        appAnalytics.trackFontScale();
        experimentRegistry.subscribeToRemoteConfig();
        trackingHelper.register(this);
        initIxveVio();
        AnalyticsHub.logRevenue("user.push_fixed", "true");
        ZopimChat.init(getString(R.string.zendesk_chat_key));

        // The observer is added last, so the background and foreground callbacks only run once
        // connectionMonitor has been injected.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }
}
