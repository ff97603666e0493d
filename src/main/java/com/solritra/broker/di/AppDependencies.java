/*
 * Builds the application's services by hand. Most create methods construct a new object from the
 * application or from collaborators the caller passes in, so the caller wires the dependency graph
 * by choosing the order of calls. The class keeps only three things: the application, a debug flag
 * read from it once, and an ApiUrlStorage over the "preferences.api" file. Nothing else is cached
 * between calls. Preference stores each open their own private SharedPreferences file, HTTP
 * factories assemble OkHttp clients with timeouts, an optional disk cache and debug logging, and
 * Retrofit services sit on top of those clients. Protected hooks let a subclass change the
 * endpoint, the base URL and the mode flags.
 */
package com.solritra.broker.di;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.appsflyer.AppsFlyerLib;
import com.solritra.broker.MainApplication;
import com.solritra.broker.callbacks.PreferenceRegistry;
import com.solritra.broker.concurrency.PooledExecutor;
import com.solritra.broker.data.converters.CityDeserializer;
import com.solritra.broker.data.converters.CountryDeserializer;
import com.solritra.broker.data.converters.DateDeserializer;
import com.solritra.broker.data.converters.PhoenixServiceDataDeserializer;
import com.solritra.broker.data.converters.RbDateDeserializer;
import com.solritra.broker.data.converters.RbDateSerializer;
import com.solritra.broker.data.converters.ScheduleDeserializer;
import com.solritra.broker.data.converters.StringDeserializer;
import com.solritra.broker.data.types.City;
import com.solritra.broker.data.types.Country;
import com.solritra.broker.data.types.date.RbDate;
import com.solritra.broker.data.websockets.phoenix.response.PhoenixBaseResponse;
import com.solritra.broker.data.websockets.phoenix.response.PhoenixWebServiceData;
import com.solritra.broker.errors.AppInitializer;
import com.solritra.broker.menu.registry.MenuItemsProvider;
import com.solritra.broker.options.FeatureToggle;
import com.solritra.broker.status.StatusManager;
import com.solritra.broker.status.StatusesLoader;
import com.solritra.broker.helpers.ApiUrlStorage;
import com.solritra.broker.helpers.ApiUrlUpdater;
import com.solritra.broker.helpers.AppConfigFetcher;
import com.solritra.broker.helpers.AttributionHelper;
import com.solritra.broker.helpers.CurrencyFormatter;
import com.solritra.broker.helpers.ErrorHandler;
import com.solritra.broker.helpers.InstallDataPreferences;
import com.solritra.broker.helpers.InstallDataSender;
import com.solritra.broker.helpers.RemoteConfigHelper;
import com.solritra.broker.helpers.SoftUpdateStorage;
import com.solritra.broker.helpers.TokenProvider;
import com.solritra.broker.helpers.TradingConfigManager;
import com.solritra.broker.helpers.TranslationHelper;
import com.solritra.broker.helpers.UpdateChecker;
import com.solritra.broker.helpers.VersionInfoStore;
import com.solritra.broker.helpers.WebDownloader;
import com.solritra.broker.modules.cashier.CashierNavigator2;
import com.solritra.broker.modules.cashier.PurseProvider;
import com.solritra.broker.modules.common.AppPreferences;
import com.solritra.broker.modules.common.PushPreferences;
import com.solritra.broker.modules.notifications.PushNotificationsManager;
import com.solritra.broker.modules.notifications.PushNotificationsManager2;
import com.solritra.broker.modules.platformblocking.PlatformBlockingChecker;
import com.solritra.broker.modules.platformblocking.PlatformBlockingScreenMapper;
import com.solritra.broker.modules.profile.edit.ProfileUpdater;
import com.solritra.broker.modules.tournaments.TournamentObserver;
import com.solritra.broker.modules.trading.FilterPreferences;
import com.solritra.broker.modules.trading.FragmentRouter;
import com.solritra.broker.modules.trading.FragmentVisibilityManager;
import com.solritra.broker.modules.trading.TradingPreferences;
import com.solritra.broker.modules.trading.cfd.TpSlSettings;
import com.solritra.broker.modules.trading.eds.EdsChannelStorage;
import com.solritra.broker.modules.trading.toolbar.ToolbarMenuController;
import com.solritra.broker.modules.trading.update.SoftUpdateUseCase;
import com.solritra.broker.modules.v2.rate.RateModel;
import com.solritra.broker.modules.v2.trading.assets.repository.FavoriteAssetsStorage;
import com.solritra.broker.modules.v2.trading.assets.filter.AssetAvailabilityChecker;
import com.solritra.broker.modules.v2.trading.assets.metagroups.MetaGroupPreferences;
import com.solritra.broker.modules.v2.trading.assets.recent.RecentAssetsStore;
import com.solritra.broker.modules.v2.trading.assets.store.AssetNetworkMapper;
import com.solritra.broker.modules.v2.trading.assets.store.AssetsRepository;
import com.solritra.broker.modules.v2.trading.fullscreen.FullscreenNavigator;
import com.solritra.broker.net.ConnectionManager;
import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.net.api.ExecutorCallAdapterFactory;
import com.solritra.broker.net.api.StaticContentApi;
import com.solritra.broker.network.interceptor.AuthTokenInterceptor;
import com.solritra.broker.network.interceptor.CacheInterceptor;
import com.solritra.broker.network.interceptor.DeviceInfoInterceptor;
import com.solritra.broker.network.socket.app.AppSocketClient;
import com.solritra.broker.network.socket.app.QuoteSocketClient;
import com.solritra.broker.oracle.OracleChannelsClient;
import com.solritra.broker.oracle.OracleSocketClient;
import com.solritra.broker.websockets.phoenix.PhoenixService;
import com.solritra.broker.websockets.phoenix.PhoenixSocketClient;
import com.solritra.broker.analytics.AnalyticsListener;
import com.solritra.broker.analytics.AnalyticsPreferences;
import com.solritra.broker.analytics.AnalyticsTracker;
import com.solritra.broker.analytics.AppAnalytics;
import com.solritra.broker.analytics.PaymentAnalytics;
import com.solritra.broker.analytics.TradingAnalytics;
import com.solritra.broker.analytics.UserAuthReceiver;
import com.solritra.broker.analytics.providers.AmplitudeAnalytics;
import com.solritra.broker.analytics.providers.AppsFlyerAnalytics;
import com.solritra.broker.analytics.providers.CrashlyticsAnalytics;
import com.solritra.broker.analytics.providers.FirebaseAnalyticsProvider;
import com.solritra.broker.analytics.providers.LogAnalytics;
import com.solritra.broker.experiment.ExperimentRegistry;
import com.solritra.broker.experiment.FacebookViralEvents;
import com.solritra.broker.experiment.FacebookViralExperiment;
import com.solritra.broker.experiment.InviteConfigLoader;
import com.solritra.broker.experiment.OfferConfigLoader;
import com.solritra.broker.logging.LogListener;
import com.solritra.broker.logging.sinks.CrashlyticsLogSink;
import com.solritra.broker.logging.sinks.FileLogSink;
import com.solritra.broker.logging.sinks.LogcatLogSink;
import com.solritra.broker.trading.AccountManager;
import com.solritra.broker.trading.AgentMessageStore;
import com.solritra.broker.trading.AssetManager;
import com.solritra.broker.trading.AuthTokenStorage;
import com.solritra.broker.trading.CommissionTracker;
import com.solritra.broker.trading.ConfigLoader;
import com.solritra.broker.trading.ConfigRepository;
import com.solritra.broker.trading.CurrencyLimits;
import com.solritra.broker.trading.EndpointConfig;
import com.solritra.broker.trading.ProfileManager;
import com.solritra.broker.trading.PushManager;
import com.solritra.broker.trading.PushScenarioScheduler;
import com.solritra.broker.trading.ServerTimeRequest;
import com.solritra.broker.trading.SucceedPreferences;
import com.solritra.broker.trading.TimeSlotManager;
import com.solritra.broker.trading.TradingSettings;
import com.solritra.broker.achievement.account.AccountsLoader;
import com.solritra.broker.h.assets.AssetsStatusRepository;
import com.solritra.broker.h.assets.TradingToolManager;
import com.solritra.broker.candles.CandleCache;
import com.solritra.broker.deals.cache.ToolLoaderRegistry;
import com.solritra.broker.digitaldeals.DigitalDealsTracker;
import com.solritra.broker.deeplink.DeepLinkRouter;
import com.solritra.broker.deeplink.LinkObserver;
import com.solritra.broker.deeplink.LinkRouter;
import com.solritra.broker.h.tracking.PushRouter;
import com.solritra.broker.h.h1.messaging.RemoteMessageHandler;
import com.solritra.broker.h.h1.messaging.ScenarioPushHandler;
import com.solritra.broker.h.h1.messaging.SilentPushHandler;
import com.solritra.broker.h.h1.messaging.IxleraPushHandler;
import com.solritra.broker.h.h1.notification.ConfigProvider;
import com.solritra.broker.tournaments.TournamentChangeObserver;
import com.solritra.broker.tournaments.TournamentDetailsLoader;
import com.solritra.broker.tournaments.TournamentListLoader;
import com.solritra.broker.transactions.TransactionsLoader;
import com.solritra.broker.transactions.TransactionsRequester;
import com.solritra.broker.ui.ApplicationExtensionsKt;
import com.solritra.broker.ui.NotificationHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * DI svc init
 */
public class AppDependencies {

    /**
     * The application given to the constructor. Every SharedPreferences file, cache directory and
     * resource lookup below comes from it, and getContext hands it out as the Context. It is
     * protected, so a subclass can build its own services from it.
     */
    protected final MainApplication app;
    /**
     * Read once in the constructor from whether the app is debuggable. It turns on Picasso's
     * indicators and logging and adds the body-level HTTP logging interceptor in each OkHttp
     * builder below.
     */
    private final boolean debugBuild;
    /**
     * The only collaborator built eagerly. getApiSettings returns this same instance on every
     * call, and getApiBaseUrl reads the stored URL from it.
     */
    private final ApiUrlStorage apiSettings;

    public AppDependencies(MainApplication app) {
        this.app = app;
        this.debugBuild = ApplicationExtensionsKt.isDebuggable(app);
        // A dedicated private file, so API URL data stays apart from the other preference stores
        // opened below.
        SharedPreferences apiPrefs = app.getSharedPreferences("preferences.api", Context.MODE_PRIVATE);
        this.apiSettings = new ApiUrlStorage(apiPrefs);
    }

    public RemoteConfigHelper createSessionHelper() {
        return new RemoteConfigHelper();
    }

    public FullscreenNavigator createFullscreenTrading() {
        return new FullscreenNavigator();
    }

    /**
     * A plain Gson with no custom adapters. RbDate, City, Country and the schedule maps get no
     * special handling here, so one of the configured builders below is needed when those types
     * appear.
     */
    public Gson createGson() {
        return new GsonBuilder().create();
    }

    /**
     * Each preference-backed store below opens its own named file in MODE_PRIVATE. Android returns
     * the same SharedPreferences instance for a given name within a process, so calling a factory
     * twice gives two wrappers over the same data, not two copies.
     */
    public InstallDataPreferences createInstallSettings() {
        return new InstallDataPreferences(app.getSharedPreferences("preferences.install", Context.MODE_PRIVATE));
    }

    public FragmentVisibilityManager createTradingModule() {
        return new FragmentVisibilityManager();
    }

    /**
     * Posts each runnable to the main looper's queue. execute therefore returns at once, and
     * commands run later on the UI thread in the order they were posted. Each returned executor
     * creates one Handler and reuses it for every call.
     */
    public Executor createMainThreadExecutor() {
        return new Executor() {
            final Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
    }

    public FragmentRouter createTradingWidget() {
        return new FragmentRouter();
    }

    /**
     * A read timeout of 0 means OkHttp never times out a read, so a connection waiting a long time
     * for its next bytes stays open. The REST clients below use 20 seconds instead. This client
     * gets no cache, interceptors or pool settings.
     */
    public OkHttpClient createHttpClient() {
        return new OkHttpClient.Builder()
                .readTimeout(0, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Gson matches registerTypeAdapter on the exact type, so each TypeToken subclass ties its
     * deserializer to one full generic signature. Only values declared as Map<PhoenixBaseResponse,
     * PhoenixWebServiceData> go through PhoenixServiceDataDeserializer, and only Map<String,
     * TimeInterval> goes through ScheduleDeserializer. Other maps keep Gson's default handling.
     * RbDate gets a deserializer only here, while createCommonGson also registers RbDateSerializer
     * for it.
     */
    public Gson createPhoenixGson() {
        return new GsonBuilder()
                .registerTypeAdapter(new com.google.gson.reflect.TypeToken<Map<PhoenixBaseResponse, PhoenixWebServiceData>>() {

                }.getType(), new PhoenixServiceDataDeserializer())
                .registerTypeAdapter(new com.google.gson.reflect.TypeToken<Map<String, com.solritra.broker.data.types.TimeInterval>>() {

                }.getType(), new ScheduleDeserializer())
                .registerTypeAdapter(RbDate.class, new RbDateDeserializer())
                .create();
    }

    /**
     * Indicators and logging are on only when debugBuild is true. The memory cache limit is 10 *
     * 1024 * 1024 = 10,485,760 bytes. Each call builds a new Picasso instance with its own cache,
     * so the caller decides whether one instance is shared.
     */
    public Picasso createPicasso() {
        Picasso.Builder builder = new Picasso.Builder(app);
        builder.indicatorsEnabled(debugBuild);
        builder.loggingEnabled(debugBuild);
        builder.memoryCache(new LruCache(10 * 1024 * 1024));
        return builder.build();
    }

    public SucceedPreferences createPopupSettings() {
        return new SucceedPreferences(app.getSharedPreferences("preferences.popup", Context.MODE_PRIVATE));
    }

    public PushPreferences createPushSettings() {
        return new PushPreferences(app.getSharedPreferences("preferences.push", Context.MODE_PRIVATE));
    }

    public RateModel createRateSettings() {
        return new RateModel(app.getSharedPreferences("preferences.rate", Context.MODE_PRIVATE));
    }

    /**
     * Puts the cache in the "OkHttpCacheRest" folder under the app cache directory, with a
     * 10,485,760-byte limit. When getCacheDir yields null, null is returned. The HTTP builders
     * below treat a null cache as "no disk caching" and then also skip CacheInterceptor.
     */
    Cache createRestHttpCache() {
        final File cacheDir = app.getCacheDir();
        if (cacheDir != null) {
            final File file = new File(cacheDir, "OkHttpCacheRest");
            return new Cache(file, 10 * 1024 * 1024);
        }
        return null;
    }

    /**
     * The Gson for shared models. City, Country, Date and the schedule map get custom adapters,
     * and RbDate has adapters registered for both writing and reading. The schedule TypeToken must
     * match the declared field type exactly, as in createPhoenixGson, or ScheduleDeserializer is
     * not used.
     */
    Gson createCommonGson() {
        return new GsonBuilder()
                .registerTypeAdapter(City.class, new CityDeserializer())
                .registerTypeAdapter(Country.class, new CountryDeserializer())
                .registerTypeAdapter(RbDate.class, new RbDateSerializer())
                .registerTypeAdapter(RbDate.class, new RbDateDeserializer())
                .registerTypeAdapter(Date.class, new DateDeserializer())
                .registerTypeAdapter(new com.google.gson.reflect.TypeToken<Map<String, com.solritra.broker.data.types.TimeInterval>>() {
                }.getType(), new ScheduleDeserializer())
                .create();
    }

    public RemoteMessageHandler createSilentPushHandler() {
        return new SilentPushHandler();
    }

    public SoftUpdateStorage createSoftUpdateSettings() {
        return new SoftUpdateStorage(app.getSharedPreferences("preferences.soft_update", Context.MODE_PRIVATE));
    }

    /**
     * The adapter is registered on String.class itself. Every String this Gson reads therefore
     * goes through StringDeserializer: a top-level value, an object field or a collection element.
     */
    public Gson createStringGson() {
        return new GsonBuilder()
                .registerTypeAdapter(String.class, new StringDeserializer()).create();
    }

    public RemoteMessageHandler createIxleraPushHandler() {
        return new IxleraPushHandler();
    }

    public TournamentChangeObserver createTournamentChangeObserver() {
        return new TournamentChangeObserver();
    }

    public VersionInfoStore createUpdateSettings() {
        return new VersionInfoStore(app.getSharedPreferences("preferences.update", Context.MODE_PRIVATE));
    }

    public AnalyticsTracker createAnalyticsTracker() {
        return new AnalyticsTracker();
    }

    /**
     * The returned provider forwards each request to AmplitudeAnalytics::getDeviceId. The id is
     * looked up when asked for, not when the provider is built.
     */
    public TokenProvider createDeviceIdProvider() {
        return AmplitudeAnalytics::getDeviceId;
    }

    /**
     * Asks the shared AppsFlyerLib instance for the UID on every call and returns whatever the SDK
     * gives, null included.
     */
    public TokenProvider createAppsFlyerIdProvider() {
        return () -> AppsFlyerLib.getInstance().getAppsFlyerUID(app);
    }

    /**
     * The caller chooses which Gson the translation helper parses with. The downloader comes from
     * createClientWrapper, and the endpoint comes from createEndpointConfig.
     */
    public TranslationHelper createTranslationHelper(EndpointConfig endpointConfig, WebDownloader webDownloader, Gson gson) {
        return new TranslationHelper(endpointConfig, webDownloader, gson);
    }

    /**
     * Recent assets are kept in their own private file and written and read with the Gson the
     * caller passes in. Using a different Gson variant changes how stored entries are parsed.
     */
    public RecentAssetsStore createRecentAssetsStore(Gson gson) {
        SharedPreferences prefs = app.getSharedPreferences("preferences.assets.recent", Context.MODE_PRIVATE);
        return new RecentAssetsStore(prefs, gson);
    }

    /**
     * Besides the profile manager, the interceptor is given the ApiService interface class.
     * createApiService and createProxyService both take an interceptor of this type and add it
     * after the device-info interceptor.
     */
    public AuthTokenInterceptor createNetworkAdapter(ProfileManager helper) {
        return new AuthTokenInterceptor(helper, ApiService.class);
    }

    public FilterPreferences createActiveDealsSettings() {
        return new FilterPreferences(app.getSharedPreferences("preferences.active_deals", Context.MODE_PRIVATE));
    }

    public TradingSettings createAlertSettings() {
        return new TradingSettings(app.getSharedPreferences("preferences.alert", Context.MODE_PRIVATE));
    }

    public AnalyticsPreferences createAnalyticsModule() {
        SharedPreferences analyticsPreferences = app.getSharedPreferences("preferences.analytics", Context.MODE_PRIVATE);
        return new AnalyticsPreferences(analyticsPreferences);
    }

    /**
     * Returns the instance built in the constructor, so every caller shares one ApiUrlStorage.
     */
    public ApiUrlStorage getApiSettings() {
        return apiSettings;
    }

    /**
     * A public alias for the protected getApiBaseUrl, so it follows any subclass override. The URL
     * is read at each call, so services already built with an earlier URL keep that one.
     */
    public String getBaseUrl() {
        return getApiBaseUrl();
    }

    public Gson createDateGson() {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateDeserializer())
                .create();
    }

    /**
     * Metagroup selections have their own private file, separate from the recent and favorite
     * asset stores.
     */
    public MetaGroupPreferences createMetagroupsStore() {
        SharedPreferences prefs = app.getSharedPreferences("preferences.assets.metagroups", Context.MODE_PRIVATE);
        return new MetaGroupPreferences(prefs);
    }

    public AssetNetworkMapper createAssetsPresenterModule() {
        return new AssetNetworkMapper();
    }

    public AuthTokenStorage createAuthSettings() {
        return new AuthTokenStorage(app.getSharedPreferences("preferences.auth", Context.MODE_PRIVATE));
    }

    /**
     * A background executor backed by PooledExecutor, as opposed to createMainThreadExecutor,
     * which runs work on the UI thread.
     */
    public Executor createBackgroundExecutor() {
        return new PooledExecutor();
    }

    public com.solritra.broker.modules.trading.cfd.TradingPreferences createCfdSettings() {
        return new com.solritra.broker.modules.trading.cfd.TradingPreferences(app.getSharedPreferences("preferences.cfd", Context.MODE_PRIVATE));
    }

    public TradingPreferences createChartSettings() {
        return new TradingPreferences(app.getSharedPreferences("preferences.chart", Context.MODE_PRIVATE));
    }

    public AgentMessageStore createChatSettings() {
        return new AgentMessageStore(app.getSharedPreferences("preferences.chat", Context.MODE_PRIVATE));
    }

    /**
     * Uses the same scheme as createRestHttpCache, but in the "OkHttpCacheCommon" folder with a
     * limit of 2,091,008 bytes. It returns null when there is no cache directory.
     */
    Cache createCommonHttpCache() {
        final File cacheDir = app.getCacheDir();
        if (cacheDir != null) {
            final File file = new File(cacheDir, "OkHttpCacheCommon");
            return new Cache(file, 2091008L);
        }
        return null;
    }

    public AppPreferences createCommonSettings() {
        return new AppPreferences(app.getSharedPreferences("preferences.common", Context.MODE_PRIVATE));
    }

    public ConnectionManager createNetworkStatus() {
        return new ConnectionManager(app);
    }

    /**
     * Returns the application itself, not an activity, so objects built from this context are tied
     * to the process lifetime.
     */
    public Context getContext() {
        return app;
    }

    public AppInitializer createAppInitializer() {
        return new AppInitializer();
    }

    /**
     * Unlike createAppsFlyerIdProvider, concatenating with "" turns a null UID into the
     * four-letter text "null". Callers of this provider never receive null.
     */
    public TokenProvider createAppsFlyerIdSupplier() {
        return () -> "" + AppsFlyerLib.getInstance().getAppsFlyerUID(app);
    }

    public DisplayMetrics getDisplayMetrics() {
        return app.getResources().getDisplayMetrics();
    }

    public EdsChannelStorage createEdsSettings() {
        SharedPreferences edsPreferences = app.getSharedPreferences("preferences.eds", Context.MODE_PRIVATE);
        return new EdsChannelStorage(edsPreferences);
    }

    /**
     * Builds a one-entry experiment map keyed by "fb_request_invite_friends" and passes it, with
     * the remote-config helper, to ExperimentRegistry. Any further experiment needs its own put
     * here. The map is raw-typed, so the compiler checks neither key nor value types.
     */
    public ExperimentRegistry createFacebookInviteModule(AppAnalytics analytics, FeatureToggle toggle,
                                                         RemoteConfigHelper remoteConfigHelper) {
        final Map viralExperimentMap = new HashMap<>();
        viralExperimentMap.put("fb_request_invite_friends", new FacebookViralExperiment(toggle, analytics, remoteConfigHelper));
        return new ExperimentRegistry(remoteConfigHelper, viralExperimentMap);
    }

    /**
     * Wraps the given context in the androidx compat notification manager. createPushNotifier
     * takes this together with the platform NotificationManager.
     */
    public androidx.core.app.NotificationManagerCompat createCompatSupport(Context context) {
        return androidx.core.app.NotificationManagerCompat.from(context);
    }

    public LinkObserver createNotificationRepo(PushRouter queueService) {
        return new LinkObserver(queueService);
    }

    /**
     * Unlike most factories here, this returns the platform's notification service looked up from
     * the passed context instead of constructing something new.
     */
    public NotificationManager createNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * TradingConfigManager combines the config repository, remote config and feature toggle. Many
     * factories below take it, so it is built early.
     */
    public TradingConfigManager createDataHelper(ConfigRepository dataManager, RemoteConfigHelper configHelper,
                                                 FeatureToggle toggle) {
        return new TradingConfigManager(dataManager, configHelper, toggle);
    }

    /**
     * Goes through the protected createOrderRequest hook, so a subclass that overrides the hook
     * changes the EndpointConfig every caller of this method gets.
     */
    public EndpointConfig createEndpointConfig(String apiUrl, ConfigRepository helper) {
        return createOrderRequest(apiUrl, helper);
    }

    /**
     * The attribution helper needs the install data sender from createHelperComposite and the
     * LinkObserver from createNotificationRepo, so both are built first.
     */
    public AttributionHelper createHelperFacade(InstallDataSender helperComposite,
                                                InstallDataPreferences installSettings,
                                                LinkObserver queue, AppAnalytics analyticsHelper) {
        return new AttributionHelper(helperComposite, installSettings, queue, analyticsHelper);
    }

    public WebDownloader createClientWrapper(OkHttpClient client) {
        return new WebDownloader(client);
    }

    /**
     * The sender gets its device id through the TokenProvider the caller chooses, for example the
     * Amplitude-based one from createDeviceIdProvider. It checks connectivity through
     * ConnectionManager.
     */
    public InstallDataSender createHelperComposite(InstallDataPreferences installSettings,
                                                   TokenProvider deviceIdProvider,
                                                   ConnectionManager networkStatus, ApiService apiService,
                                                   Context context) {
        return new InstallDataSender(installSettings, deviceIdProvider, networkStatus, apiService, context);
    }

    public PaymentAnalytics createBinderModule(AnalyticsTracker analyticsHelper) {
        return new PaymentAnalytics(analyticsHelper);
    }

    /**
     * Needs the TradingToolManager from createAssetsService, which takes the same kinds of
     * collaborators: coroutine scope, assets repository, availability checker, account manager and
     * config manager. That factory therefore runs first.
     */
    public AssetManager createAssetsCoordinator(kotlinx.coroutines.CoroutineScope scope, TradingToolManager toolManager,
                                                 AssetAvailabilityChecker availabilityChecker,
                                                 TradingConfigManager configManager, AccountManager accountManager,
                                                 AssetsRepository assetsRepository) {
        return new AssetManager(scope, toolManager, availabilityChecker, configManager, accountManager, assetsRepository);
    }

    public PhoenixSocketClient createPhoenixSocketClient(OkHttpClient client, Gson gson) {
        return new PhoenixSocketClient(client, gson);
    }

    public TradingToolManager createAssetsService(kotlinx.coroutines.CoroutineScope scope,
                                                  AppPreferences preferences, AssetsRepository repository,
                                                  AssetAvailabilityChecker quotesService, AccountManager sessionManager,
                                                  TradingConfigManager configManager) {
        return new TradingToolManager(scope, preferences, repository, quotesService, sessionManager, configManager);
    }

    public InviteConfigLoader createEventSource(FeatureToggle toggle, Gson gson, RemoteConfigHelper remoteConfigHelper) {
        return new InviteConfigLoader(toggle, gson, remoteConfigHelper);
    }

    /**
     * AccountManager needs PhoenixService and TradingConfigManager already built. The asset, tool
     * and deals factories below in turn take AccountManager.
     */
    public AccountManager createAccountManager(Context context, PhoenixService phoenixService, TradingConfigManager dataProvider,
                                               AccountsLoader accountsLoader,
                                               AppPreferences appPreferences) {
        return new AccountManager(context, phoenixService, dataProvider, accountsLoader, appPreferences);
    }

    public ErrorHandler createAuthHelper(ProfileManager profileManager) {
        return new ErrorHandler(profileManager);
    }

    public TransactionsRequester createTransactionsRequester(ApiService apiService, ProfileManager profileManager) {
        return new TransactionsRequester(apiService, profileManager);
    }

    public SoftUpdateUseCase createUpdateController(UpdateChecker updateChecker, SoftUpdateStorage softUpdateSettings, AppAnalytics analyticsHelper) {
        return new SoftUpdateUseCase(updateChecker, softUpdateSettings, analyticsHelper);
    }

    public ProfileUpdater createProfileEditor(ProfileManager profileManager) {
        return new ProfileUpdater(profileManager);
    }

    public TransactionsLoader createTransactionsLoader(TransactionsRequester transactionsRequester) {
        return new TransactionsLoader(transactionsRequester);
    }


    /**
     * Builds a REST client and a Retrofit proxy for ApiService on each call. The JSON format is
     * set by the Gson passed in, and the base URL comes from apiUrl.
     */
    public ApiService createApiService(DeviceInfoInterceptor deviceInfoInterceptor,
                                       AuthTokenInterceptor authTokenInterceptor, Executor executor, Gson gson,
                                       Cache cache, String apiUrl) {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        // OkHttp runs application interceptors in the order they are added. Device info is applied
        // first, then the auth token, then CacheInterceptor when caching is on, and the logging
        // interceptor, added last, sees the request after all the others have changed it.
        builder.addInterceptor(deviceInfoInterceptor);
        builder.addInterceptor(authTokenInterceptor);

        // ConnectionPool(0, 1, NANOSECONDS) keeps no idle connections and lets each expire after 1
        // ns, so connections are in effect not reused between calls. Connect and read each time
        // out after 20 seconds.
        builder.connectTimeout(20, TimeUnit.SECONDS).retryOnConnectionFailure(true)
                .readTimeout(20, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(0, 1, TimeUnit.NANOSECONDS));
        // Disk caching and its interceptor are added only when a cache exists and isMockMode
        // returns false. When cache is null, as createRestHttpCache gives without a cache
        // directory, requests go straight to the network.
        if (cache != null && !isMockMode()) {
            builder.cache(cache);
            builder.addInterceptor(new CacheInterceptor(ApiService.class));
        }
        // Body-level logging prints full request and response bodies, so it is added only in
        // debuggable builds.
        if (debugBuild) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }
        OkHttpClient client = builder.build();
        Retrofit.Builder retrofit = new Retrofit.Builder();
        // Retrofit rejects a base URL whose path does not end in a slash, so apiUrl must end with
        // one.
        retrofit.baseUrl(apiUrl);
        retrofit.client(client);
        retrofit.addCallAdapterFactory(new ExecutorCallAdapterFactory(executor));
        // Both bodies and responses go through the supplied Gson, so the caller picks which of the
        // Gson variants above applies to API models.
        retrofit.addConverterFactory(GsonConverterFactory.create(gson));
        return retrofit.build().create(ApiService.class);
    }

    /**
     * Uses the same client recipe as createApiService (interceptor order, 20-second timeouts, no
     * connection reuse, cache rule and debug logging), but targets StaticContentApi.
     */
    public StaticContentApi createProxyService(EndpointConfig endpointConfig,
                                               DeviceInfoInterceptor deviceInfoInterceptor,
                                               AuthTokenInterceptor authTokenInterceptor,
                                               Executor executor, Gson gson, Cache cache) {

        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.addInterceptor(deviceInfoInterceptor);
        builder.addInterceptor(authTokenInterceptor);

        builder.connectTimeout(20, TimeUnit.SECONDS).retryOnConnectionFailure(true)
                .readTimeout(20, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(0, 1, TimeUnit.NANOSECONDS));
        if (cache != null && !isMockMode()) {
            builder.cache(cache);
            builder.addInterceptor(new CacheInterceptor(ApiService.class));
        }
        if (debugBuild) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }
        OkHttpClient client = builder.build();
        Retrofit.Builder retrofit = new Retrofit.Builder();
        // The content URL is read from endpointConfig once while building, so a later change in
        // the config does not move an already created proxy.
        retrofit.baseUrl(endpointConfig.getContentUrl());
        retrofit.client(client);
        retrofit.addCallAdapterFactory(new ExecutorCallAdapterFactory(executor));
        retrofit.addConverterFactory(GsonConverterFactory.create(gson));
        return retrofit.build().create(StaticContentApi.class);
    }

    public CommissionTracker createOrderService(AssetManager assetManager, ConfigRepository configRepository, CandleCache candleCache,
                                                ServerTimeRequest serverTimeService,
                                                CurrencyLimits currencyLimits) {
        return new CommissionTracker(assetManager, configRepository, candleCache, serverTimeService, currencyLimits);
    }

    /**
     * Uses the same timeouts, pool, cache condition and debug logging as the Retrofit clients, but
     * adds no device-info or auth-token interceptor. createRequestClient is one consumer of such a
     * client.
     */
    public OkHttpClient createConfiguredHttpClient(Cache cache) {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.connectTimeout(20, TimeUnit.SECONDS).retryOnConnectionFailure(true)
                .readTimeout(20, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(0, 1, TimeUnit.NANOSECONDS));
        if (cache != null && !isMockMode()) {
            builder.cache(cache);
            builder.addInterceptor(new CacheInterceptor(ApiService.class));
        }
        if (debugBuild) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }
        return builder.build();
    }

    /**
     * AppConfigFetcher sends its requests through whichever OkHttpClient is passed, so its
     * timeouts and caching come from the caller's choice of client.
     */
    public AppConfigFetcher createRequestClient(EndpointConfig endpointConfig, OkHttpClient client) {
        return new AppConfigFetcher(endpointConfig, client);
    }

    public FavoriteAssetsStorage createFavoriteAssetsStore(Gson gson) {
        SharedPreferences prefs = app.getSharedPreferences("preferences.assets.favorite", Context.MODE_PRIVATE);
        return new FavoriteAssetsStorage(prefs, gson);
    }

    /**
     * Collects the seventeen preference stores into one PreferenceRegistry through a single
     * register call. A new preference store has to be added both to this parameter list and to
     * that call, or the registry does not include it.
     */
    public com.solritra.broker.callbacks.PreferenceRegistry createSettingsAggregate(AppPreferences commonPrefs,
                                                                                  TradingPreferences chartPrefs,
                                                                                  VersionInfoStore updatePrefs,
                                                                                  SoftUpdateStorage softUpdatePrefs,
                                                                                  com.solritra.broker.modules.trading.cfd.TradingPreferences cfdPrefs,
                                                                                  EdsChannelStorage edsPrefs,
                                                                                  AuthTokenStorage authPrefs,
                                                                                  SucceedPreferences popupPrefs,
                                                                                  AgentMessageStore chatPrefs,
                                                                                  TradingSettings alertPrefs,
                                                                                  FilterPreferences activeDealsPrefs,
                                                                                  PushPreferences pushPrefs,
                                                                                  AnalyticsPreferences analyticsPreferences,
                                                                                  RateModel rateModel,
                                                                                  RecentAssetsStore recentAssetsSettings,
                                                                                  FavoriteAssetsStorage favoriteAssetsSettings,
                                                                                  MetaGroupPreferences metagroupSettings) {

        PreferenceRegistry registry = new PreferenceRegistry();
        registry.register(commonPrefs, chartPrefs, updatePrefs, softUpdatePrefs, cfdPrefs, edsPrefs, authPrefs, popupPrefs,
                chatPrefs, alertPrefs, activeDealsPrefs, pushPrefs, analyticsPreferences, rateModel, recentAssetsSettings,
                favoriteAssetsSettings, metagroupSettings);
        return registry;
    }

    public TpSlSettings createCfdService(ConfigRepository configRepository) {
        return new TpSlSettings(configRepository);
    }

    /**
     * The current currency is read from configRepository when the formatter is created, so
     * getConfig() must already return a config at that point. The account manager goes along with
     * it.
     */
    public CurrencyFormatter createCurrencyFormatter(ConfigRepository configRepository, AccountManager sessionManager) {
        return new CurrencyFormatter(configRepository.getConfig().getCurrentCurrency(), sessionManager);
    }

    public CashierNavigator2 createCashierModule(Context context, PurseProvider cashierStateModule) {
        return new CashierNavigator2(context, cashierStateModule);
    }

    /**
     * ToolLoaderRegistry needs API access, the profile, the account manager, the config manager,
     * the ErrorHandler from createAuthHelper and the feature toggle, all built beforehand.
     */
    public ToolLoaderRegistry createEdgeService(ApiService apiService, ProfileManager profileManager,
                                                AccountManager sessionManager, TradingConfigManager dataHelper, ErrorHandler authHelper, FeatureToggle toggle) {
        return new ToolLoaderRegistry(apiService, profileManager, sessionManager, dataHelper, authHelper, toggle);
    }

    public DigitalDealsTracker createDigitalDealsTracker(TradingConfigManager dataHelper, ApiService apiService, AccountManager sessionManager,
                                                 PhoenixService phoenixService) {
        return new DigitalDealsTracker(dataHelper, apiService, sessionManager, phoenixService);
    }

    /**
     * DeepLinkRouter takes the LinkRouter from createTradingPresenter and the LinkObserver from
     * createNotificationRepo, so both are created before this one.
     */
    public DeepLinkRouter createPresenterFactory(LinkRouter presenter, LinkObserver queue,
                                                 AppAnalytics analyticsHelper) {
        return new DeepLinkRouter(presenter, queue, analyticsHelper);
    }

    public ToolbarMenuController createToolbarModule(MenuItemsProvider menuItemsProvider) {
        return new ToolbarMenuController(menuItemsProvider);
    }

    /**
     * LinkRouter needs seven collaborators: the fullscreen and cashier navigators, the fragment
     * router, the tournament details loader, the config manager, the toolbar controller and the
     * PushRouter from createNotificationQueue.
     */
    public LinkRouter createTradingPresenter(FullscreenNavigator fullscreenNavigator,
                                             CashierNavigator2 cashierNavigator,
                                             FragmentRouter fragmentRouter, TournamentDetailsLoader tournamentDetailsLoader,
                                             TradingConfigManager helper,
                                             ToolbarMenuController toolbarController, PushRouter queueService) {

        return new LinkRouter(fullscreenNavigator, cashierNavigator, fragmentRouter,
                tournamentDetailsLoader, helper, toolbarController, queueService);
    }

    public TournamentObserver createTournamentsModule(TournamentListLoader tournamentListLoader,
                                                      AccountManager sessionManager, ServerTimeRequest serverTimeService) {
        return new TournamentObserver(tournamentListLoader, sessionManager, serverTimeService);
    }

    /**
     * NotificationHelper's constructor takes the config provider first and the context second,
     * which differs from this method's parameter order. Edits to the call have to keep that
     * mapping.
     */
    public NotificationHelper createPushNotifier(Context context, androidx.core.app.NotificationManagerCompat compatSupport,
                                                 NotificationManager notificationManager,
                                                 ConfigProvider localRepository) {
        return new NotificationHelper(localRepository, context, compatSupport, notificationManager);
    }

    PushManager createMessageStore(Context context, ApiService apiService, ProfileManager profileManager) {
        return new PushManager(context, apiService, profileManager);
    }

    /**
     * PushRouter wraps the NotificationHelper from createPushNotifier. createNotificationRepo,
     * createScenarioPushHandler and createTradingPresenter all take this PushRouter, so it is
     * built before them.
     */
    public PushRouter createNotificationQueue(NotificationHelper notificationHandler) {
        return new PushRouter(notificationHandler);
    }

    public RemoteMessageHandler createScenarioPushHandler(PushRouter queueService) {
        return new ScenarioPushHandler(queueService);
    }

    /**
     * The scheduler combines the stored push settings, the server time and the offer config from
     * createRemoteConfig.
     */
    public PushScenarioScheduler createPaymentService(PushPreferences pushSettings, ServerTimeRequest serverTimeService, OfferConfigLoader offerInfoRepository) {
        return new PushScenarioScheduler(pushSettings, serverTimeService, offerInfoRepository);
    }

    /**
     * TimeSlotManager combines server time with the candle cache. createAssetAvailabilityChecker
     * takes it, so it is built first.
     */
    public TimeSlotManager createTimeSlotManager(ServerTimeRequest serverTimeService, CandleCache candleRepository) {
        return new TimeSlotManager(serverTimeService, candleRepository);
    }

    public ApiUrlUpdater createLocationHelper(Context context, ApiUrlStorage apiUrlSettings) {
        return new ApiUrlUpdater(context, apiUrlSettings);
    }

    /**
     * The protected hook behind createEndpointConfig. By default it pairs the given URL with the
     * config repository unchanged.
     */
    protected EndpointConfig createOrderRequest(String apiUrl, ConfigRepository helper) {
        return new EndpointConfig(apiUrl, helper);
    }

    /**
     * UpdateChecker fetches through the AppConfigFetcher from createRequestClient and stores
     * results in the "preferences.update" store. createUpdateController then takes this checker.
     */
    public UpdateChecker createWebHelper(Context context, AppConfigFetcher configFetcher,
                                         VersionInfoStore updateSettings, Gson gson) {
        return new UpdateChecker(context, configFetcher, updateSettings, gson);
    }

    public TradingAnalytics createAnalyticsReporter(TradingConfigManager dataHelper, AnalyticsTracker analyticsHelper) {
        return new TradingAnalytics(dataHelper, analyticsHelper);
    }

    public AppAnalytics createAppAnalytics(Context context, AnalyticsPreferences analyticsPreferences,
                                           RemoteConfigHelper remoteConfigHelper,
                                           AnalyticsTracker analyticsHelper) {
        return new AppAnalytics(context, analyticsHelper, remoteConfigHelper, analyticsPreferences);
    }

    public FacebookViralEvents createEventBridge(AnalyticsTracker analyticsHelper) {
        return new FacebookViralEvents(analyticsHelper);
    }

    public CurrencyLimits createCurrencyLimits(ConfigRepository configRepository, PhoenixService phoenixService) {
        return new CurrencyLimits(configRepository, phoenixService);
    }

    /**
     * Wraps the ConfigLoader. Many factories here take the resulting ConfigRepository, including
     * the endpoint, currency, tp/sl, commission and platform-blocking ones.
     */
    public ConfigRepository createDeviceService(ConfigLoader dataManager) {
        return new ConfigRepository(dataManager);
    }

    public AppSocketClient createAppSocketClient(OkHttpClient client, Gson gson) {
        return new AppSocketClient(client, gson);
    }

    /**
     * QuoteSocketClient is layered over an AppSocketClient from createAppSocketClient and takes
     * its endpoint from the shared EndpointConfig.
     */
    public QuoteSocketClient createQuoteSocketClient(AppSocketClient client, EndpointConfig endpointConfig) {
        return new QuoteSocketClient(client, endpointConfig);
    }

    public OracleSocketClient createOracleSocketClient(OkHttpClient client) {
        return new OracleSocketClient(client);
    }

    /**
     * Works like the quote client: OracleChannelsClient sits on an OracleSocketClient and reads
     * its endpoint from the EndpointConfig.
     */
    public OracleChannelsClient createOracleChannelsClient(OracleSocketClient client, EndpointConfig config) {
        return new OracleChannelsClient(client, config);
    }

    /**
     * PhoenixService combines the Phoenix socket client, translations, the endpoint, the profile
     * and a token provider. createAccountManager, createDigitalDealsTracker, createCurrencyLimits,
     * createSyncService and createAssetsRepository all take it, so it comes before them.
     */
    public PhoenixService createPhoenixService(PhoenixSocketClient phoenixClient, TranslationHelper translationHelper,
                                                   EndpointConfig endpointConfig, ProfileManager helper,
                                                   TokenProvider appsFlyerIdSupplier) {
        return new PhoenixService(phoenixClient,
                translationHelper,
                endpointConfig,
                helper,
                appsFlyerIdSupplier);
    }

    public OfferConfigLoader createRemoteConfig(FeatureToggle toggle, Gson gson, RemoteConfigHelper configHelper) {
        return new OfferConfigLoader(toggle, gson, configHelper);
    }

    public PushNotificationsManager createNotificationsFactory(ProfileManager profileManager, ApiService apiService) {
        return new PushNotificationsManager(profileManager, apiService);
    }

    /**
     * The second notifications manager is layered on the first from createNotificationsFactory and
     * adds analytics reporting.
     */
    public PushNotificationsManager2 createNotificationsService(ProfileManager profileManager,
                                                                PushNotificationsManager notificationsRequester,
                                                                AppAnalytics analyticsHelper) {
        return new PushNotificationsManager2(profileManager, notificationsRequester, analyticsHelper);
    }

    public StatusManager createSyncService(ProfileManager profileManager, PhoenixService phoenixService,
                                           StatusesLoader statusesRepository) {
        return new StatusManager(profileManager, phoenixService, statusesRepository);
    }

    public PlatformBlockingScreenMapper createPlatformBlocking(Context context) {
        return new PlatformBlockingScreenMapper(context);
    }

    public UserAuthReceiver createAnalyticsEvents(ProfileManager profileManager, ConnectionManager networkHelper, AppAnalytics analyticsHelper) {
        return new UserAuthReceiver(profileManager, networkHelper, analyticsHelper);
    }


    /**
     * The third argument is isProductionMode(), which is true in this class unless a subclass
     * overrides it.
     */
    public PlatformBlockingChecker createPlatformBlockingService(ConfigRepository configRepository, PlatformBlockingScreenMapper mapper) {
        return new PlatformBlockingChecker(configRepository, mapper, isProductionMode());
    }

    /**
     * AssetsRepository needs the StatusManager from createSyncService, the mapper from
     * createAssetsPresenterModule and the AssetsStatusRepository from createAssetsSource, all
     * built beforehand.
     */
    public AssetsRepository createAssetsRepository(PhoenixService phoenixService,
                                                   ApiService apiService,
                                                   ErrorHandler authHelper,
                                                   StatusManager statusesRepository,
                                                   AssetNetworkMapper assetMappingModule,
                                                   AssetsStatusRepository assetsStatusRepository) {
        return new AssetsRepository(phoenixService,
                apiService,
                authHelper,
                statusesRepository,
                assetMappingModule,
                assetsStatusRepository);
    }

    public AssetsStatusRepository createAssetsSource(ApiService apiService, ProfileManager helper, StatusesLoader statusesLoader) {
        return new AssetsStatusRepository(apiService, helper, statusesLoader);
    }

    public AssetAvailabilityChecker createAssetAvailabilityChecker(TimeSlotManager timeSlotService,
                                                        ServerTimeRequest serverTimeService) {
        return new AssetAvailabilityChecker(timeSlotService, serverTimeService);
    }

    /**
     * Debuggable builds send logs to logcat and a file. Other builds use only the Crashlytics
     * sink, which also receives the two preference stores. The check reads the app again instead
     * of using debugBuild, but both look at the same application.
     */
    public List<LogListener> createLogListeners(Context context, AppPreferences appPreferences,
                                                  TradingPreferences tradingPreferences) {

        final ArrayList<LogListener> listeners = new ArrayList<>();
        if (ApplicationExtensionsKt.isDebuggable(app)) {
            listeners.add(new LogcatLogSink());
            listeners.add(new FileLogSink(context));
        } else {
            listeners.add(new CrashlyticsLogSink(context, appPreferences, tradingPreferences));
        }
        return listeners;
    }

    /**
     * Returns four listeners in either build: LogAnalytics in debuggable builds or
     * CrashlyticsAnalytics otherwise, then AppsFlyer, Amplitude and Firebase, in the order they
     * were added.
     */
    public List<AnalyticsListener> createAnalyticsProviders(Context context, AnalyticsPreferences analyticsPreferences) {
        final ArrayList<AnalyticsListener> listeners = new ArrayList<>();
        if (ApplicationExtensionsKt.isDebuggable(app)) {
            listeners.add(new LogAnalytics());
        } else {
            listeners.add(new CrashlyticsAnalytics());
        }
        listeners.add(new AppsFlyerAnalytics(app, analyticsPreferences));
        listeners.add(new AmplitudeAnalytics(context, app));
        listeners.add(new FirebaseAnalyticsProvider(context));
        return listeners;
    }

    /**
     * The stored URL wins when present. Only null leads to the built-in default address, and
     * subclasses may override this to pick another source.
     */
    protected String getApiBaseUrl() {
        String apiUrl = apiSettings.getApiUrl();
        return apiUrl == null ? "https://trading.example/api/" : apiUrl;
    }

    /**
     * Mode hook for subclasses. In this class it returns true, and createPlatformBlockingService
     * passes the result to PlatformBlockingChecker.
     */
    protected boolean isProductionMode() {
        return true;
    }

    protected boolean isMockMode() {
        // Not implemented in this base class.
        throw null;
    }
}
