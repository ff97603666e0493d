/*
 * Builds the app's trading, account, asset, status, tournament and support objects by plain
 * constructor calls, with every dependency handed in as a method parameter. The class keeps no
 * state, so each call creates a new object, except for the two verification methods, which return
 * the argument they receive. The outputs of many methods are inputs to others: the three
 * deal-creation use cases and the upgrade-status use case feed the deal placer, for example. A
 * caller assembling the graph must therefore build the inner objects first and decide which
 * instances to reuse.
 */
package com.solritra.broker.di.factories

import android.content.Context
import android.util.DisplayMetrics
import com.solritra.broker.analytics.AppAnalytics
import com.solritra.broker.analytics.PaymentAnalytics
import com.solritra.broker.options.FeatureToggle
import com.solritra.broker.faq.view.FaqMapper
import com.solritra.broker.accounts.AccountListFlow
import com.solritra.broker.accounts.AccountsMapper
import com.solritra.broker.accounts.AccountsInteractor
import com.solritra.broker.status.StatusManager
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.broker.helpers.DispatcherProvider
import com.solritra.broker.helpers.ErrorHandler
import com.solritra.broker.helpers.RemoteConfigHelper
import com.solritra.broker.helpers.TokenProvider
import com.solritra.broker.helpers.TradingConfigManager
import com.solritra.broker.helpers.TranslationHelper
import com.solritra.broker.trading.AccountManager
import com.solritra.broker.trading.AgentMessageStore
import com.solritra.broker.trading.AssetManager
import com.solritra.broker.trading.ConfigRepository
import com.solritra.broker.trading.CountriesLoader
import com.solritra.broker.trading.DemoBonusManager
import com.solritra.broker.trading.EndpointConfig
import com.solritra.broker.trading.ProfileManager
import com.solritra.broker.trading.ServerTimeRequest
import com.solritra.broker.trading.TimeSlotManager
import com.solritra.broker.trading.WelcomeCouponController
import com.solritra.broker.trading.ZoomThrottle
import com.solritra.broker.h.assets.LoadStateHolder
import com.solritra.broker.h.chat.ChatManager
import com.solritra.broker.deals.cache.DealsManager
import com.solritra.broker.candles.CandleCache
import com.solritra.broker.tournaments.TournamentChangeObserver
import com.solritra.broker.tournaments.TournamentDetailsLoader
import com.solritra.broker.tournaments.TournamentLeaderboardManager
import com.solritra.broker.tournaments.TournamentPresentApi
import com.solritra.broker.tournaments.TournamentPresentListenerRegistry
import com.solritra.broker.tournaments.TournamentPresentsLoader
import com.solritra.broker.tournaments.TournamentRepository
import com.solritra.broker.tournaments.TournamentUserPositionNotifier
import com.solritra.broker.tournaments.TournamentUsersObserver
import com.solritra.broker.tournaments.TournamentUsersRepository
import com.solritra.broker.tournaments.TournamentsRepository
import com.solritra.broker.modules.cashier.CashierClientFactory
import com.solritra.broker.modules.common.AppPreferences
import com.solritra.broker.modules.history.active.deals.ActiveDealsManager
import com.solritra.broker.modules.history.active.deals.DealRowMapper
import com.solritra.broker.modules.platformblocking.PlatformBlockingChecker
import com.solritra.broker.modules.statuses.current.CurrentStatusMapper
import com.solritra.broker.modules.statuses.current.CurrentStatusesUseCase
import com.solritra.broker.modules.statuses.description.card.CardStatusMapper
import com.solritra.broker.modules.statuses.description.card.CardStatusUseCase
import com.solritra.broker.modules.statuses.description.progress.ProgressStatusMapper
import com.solritra.broker.modules.statuses.description.progress.ProgressStatusesUseCase
import com.solritra.broker.modules.tournaments.TournamentFinishWatcher
import com.solritra.broker.modules.tournaments.TournamentObserver
import com.solritra.broker.modules.tournaments.description.leaderboard.LeaderBoardFlow
import com.solritra.broker.modules.tournaments.description.leaderboard.LeaderBoardLoader
import com.solritra.broker.modules.tournaments.description.leaderboard.items.LeaderBoardMapper
import com.solritra.broker.modules.tournaments.description.prize.PrizeListUseCase
import com.solritra.broker.modules.tournaments.details.TournamentDetailLoader
import com.solritra.broker.modules.trading.AssetChangeNotifier
import com.solritra.broker.modules.trading.DealDispatcher
import com.solritra.broker.modules.trading.binary.charts.markers.DealMarkersChart
import com.solritra.broker.modules.trading.binary.strike.IntValueHolder
import com.solritra.broker.modules.trading.binary.strike.StrikeFormatter
import com.solritra.broker.modules.trading.cfd.ErrorMapper
import com.solritra.broker.modules.trading.cfd.charts.deals.DealLabelLayer
import com.solritra.broker.modules.trading.charts.deals.DealClickHandlers
import com.solritra.broker.modules.trading.deal.CreateDealBinUseCase
import com.solritra.broker.modules.trading.deal.CreateDealDigitalUseCase
import com.solritra.broker.modules.trading.deal.CreateDealTournamentUseCase
import com.solritra.broker.modules.trading.deal.DealPlacer
import com.solritra.broker.modules.trading.eds.charts.deal.DealChartController
import com.solritra.broker.modules.trading.popups.PopupQueue
import com.solritra.broker.modules.trading.popups.SessionEndNotifier
import com.solritra.broker.modules.trading.toolbar.components.balance.usecases.BalanceStateUseCase
import com.solritra.broker.modules.trading.toolbar.components.balance.usecases.BalanceUpdatesSource
import com.solritra.broker.modules.trading.toolbar.components.balance.usecases.VirtualBalanceResetter
import com.solritra.broker.modules.trading.tournaments.TournamentRebuyFragmentController
import com.solritra.broker.modules.v2.profile.edit.ProfileEditRepository
import com.solritra.broker.modules.v2.profile.edit.ProfileEditUseCase
import com.solritra.broker.modules.v2.profile.edit.ProfileVoMapper
import com.solritra.broker.modules.v2.rate.RateAppController
import com.solritra.broker.modules.v2.rate.RateAppPresenter
import com.solritra.broker.modules.v2.rate.RateModel
import com.solritra.broker.modules.v2.support.BettySupportItemsProvider
import com.solritra.broker.modules.v2.support.BettySupportMenuItems
import com.solritra.broker.modules.v2.support.BettySupportNavigator
import com.solritra.broker.modules.v2.trading.assets.AssetStatusProvider
import com.solritra.broker.modules.v2.trading.assets.AssetsMapper
import com.solritra.broker.modules.v2.trading.assets.repository.FavoriteAssetsStorage
import com.solritra.broker.modules.v2.trading.assets.repository.SelectedAssetsRepositoryImpl
import com.solritra.broker.modules.v2.trading.assets.filter.AssetAvailabilityChecker
import com.solritra.broker.modules.v2.trading.assets.filter.AssetListProvider
import com.solritra.broker.modules.v2.trading.assets.metagroups.AssetGroupsProvider
import com.solritra.broker.modules.v2.trading.assets.metagroups.AssetsTabsController
import com.solritra.broker.modules.v2.trading.assets.metagroups.MetaGroupPreferences
import com.solritra.broker.modules.v2.trading.assets.recent.RecentAssetsCache
import com.solritra.broker.modules.v2.trading.assets.recent.RecentAssetsStore
import com.solritra.broker.modules.v2.trading.assets.store.AssetsRepository
import com.solritra.broker.modules.v2.trading.fullscreen.FullscreenNavigator
import com.solritra.broker.modules.v2.trading.modal.ModalDialogController
import com.solritra.broker.modules.v2.trading.modal.ModalScreenRepository
import com.solritra.broker.modules.v2.trading.modal.TitleFormatter
import com.solritra.broker.modules.v2.trading.traderoom.UpgradeStatusMapper
import com.solritra.broker.modules.v2.trading.traderoom.UpgradeStatusUseCase
import com.solritra.broker.modules.verification.PageSelectionNotifier
import com.solritra.broker.modules.verification.PinEntryListener
import com.solritra.broker.modules.verification.VerificationView
import com.solritra.broker.net.api.ApiService
import com.solritra.broker.network.interceptor.AuthTokenInterceptor
import com.solritra.broker.network.interceptor.DeviceInfoInterceptor
import com.solritra.broker.websockets.phoenix.PhoenixService
import com.solritra.broker.ui.AppRateSettingsProvider
import com.solritra.broker.ui.DateFormatter
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope

/**
 * The class has no fields, so calling a method twice yields two separate instances. Any
 * single-instance guarantee must come from the caller that invokes these methods and keeps the
 * results.
 */
class DependencyModule {

    /**
     * The remote config helper and Gson go straight to the constructor. The result is the settings
     * provider that provideRateAppPresenter expects.
     */
    fun provideAppRateSettingsProvider(
        firebaseRemoteConfigLoader: RemoteConfigHelper,
        gson: Gson
    ) = AppRateSettingsProvider(firebaseRemoteConfigLoader, gson)

    /**
     * Returns a DealMarkersChart. The DealsManager, CurrencyFormatter and DisplayMetrics taken
     * here are also taken by provideCfdDealsLabelsPresenter, so passing the same objects to both
     * gives them one deal source and one set of screen metrics.
     */
    fun provideBinaryChartPresenter(
        quotesDataManager: CandleCache,
        tabManager: AssetManager,
        moneyFormatter: CurrencyFormatter,
        dealsManager: DealsManager,
        displayMetrics: DisplayMetrics
    ) =
        DealMarkersChart(
            quotesDataManager,
            tabManager,
            moneyFormatter,
            dealsManager,
            displayMetrics
        )

    /**
     * Wraps the given PhoenixService in a TournamentUserPositionNotifier.
     * provideTournamentPhoenixRepository and provideTournamentLeaderboardManager also take a
     * PhoenixService, and nothing here forces them to receive the same one.
     */
    fun providePhoenixRepository(phoenixSocketConnector: PhoenixService) =
        TournamentUserPositionNotifier(phoenixSocketConnector)

    /**
     * Only a Context is needed, and which Context is passed is decided by the caller.
     */
    fun provideRateAppController(context: Context) = RateAppController(context)

    /**
     * The result type is StrikeFormatter, built from a Context alone.
     */
    fun provideBinaryStrikePresenter(context: Context) = StrikeFormatter(context)

    /**
     * RateAppPresenter needs the ModalScreenRepository and AppRateSettingsProvider built by
     * provideModalScreenRepository and provideAppRateSettingsProvider, so those must exist first.
     * Arguments go in the same order as the parameters.
     */
    fun provideRateAppPresenter(
        appAnalytics: AppAnalytics,
        dealsManager: DealsManager,
        modalScreenRepository: ModalScreenRepository,
        appRateSettingsProvider: AppRateSettingsProvider,
        rateAppPreferencesHelper: RateModel
    ) =
        RateAppPresenter(
            appAnalytics,
            dealsManager,
            modalScreenRepository,
            appRateSettingsProvider,
            rateAppPreferencesHelper
        )

    /**
     * The no-argument factories from here down have no inputs, so each call yields an independent
     * instance with whatever initial state its constructor sets. Where an object is meant to be
     * shared, as DealClickHandlers or PopupQueue are, the caller must create it once and pass that
     * one instance on.
     */
    fun provideZoomThrottle() = ZoomThrottle()

    /**
     * This DealClickHandlers is the observer that provideCfdDealsLabelsPresenter takes as its
     * third argument.
     */
    fun provideDealLabelStateObserver() = DealClickHandlers()

    fun provideDealDispatcher() = DealDispatcher()

    fun provideFaqMapper() = FaqMapper()

    /**
     * ModalDialogController is the second input of provideTournamentTradingPresenter.
     */
    fun provideModalDialogController() = ModalDialogController()

    /**
     * ModalScreenRepository is an input of provideRateAppPresenter.
     */
    fun provideModalScreenRepository() = ModalScreenRepository()

    /**
     * ProfileVoMapper is the mapper argument of provideProfileRepository.
     */
    fun provideProfileMapper() = ProfileVoMapper()

    /**
     * IntValueHolder is the strike holder handed to provideCreateDealDigitalUseCase.
     */
    fun provideIntValueHolder() = IntValueHolder()

    /**
     * The PageSelectionNotifier made here is what provideVerificationRepository and
     * provideVerificationPresenter take. Pass the same instance to both if the view role and the
     * pin-entry role must be one object.
     */
    fun provideVerificationController() = PageSelectionNotifier()

    /**
     * PopupQueue is consumed by provideUpgradeStatusUseCase.
     */
    fun providePopupsRepository() = PopupQueue()

    /**
     * The DealClickHandlers parameter carries a CFD state-observer name but has the type produced
     * by provideDealLabelStateObserver, which is where it should come from.
     */
    fun provideCfdDealsLabelsPresenter(
        moneyFormatter: CurrencyFormatter,
        dealsManager: DealsManager,
        dealLabelCfdStateObserver: DealClickHandlers,
        displayMetrics: DisplayMetrics
    ) =
        DealLabelLayer(
            moneyFormatter,
            dealsManager,
            dealLabelCfdStateObserver,
            displayMetrics
        )

    /**
     * CurrentStatusMapper is the first argument of provideCurrentStatusesUseCase.
     */
    fun provideCurrentStatusMapper(context: Context) = CurrentStatusMapper(context)

    /**
     * ProgressStatusMapper is consumed by provideProgressStatusesUseCase.
     */
    fun provideProgressStatusMapper(context: Context) = ProgressStatusMapper(context)

    /**
     * The declared return type matches what would be inferred, so callers see no difference from
     * the other factories.
     */
    fun provideModalMapper(): TitleFormatter = TitleFormatter()

    /**
     * LoadStateHolder is the first constructor argument of DealPlacer in provideDealsStateUseCase.
     */
    fun provideChartsStateRepository() = LoadStateHolder()

    /**
     * UpgradeStatusMapper becomes the last argument of provideUpgradeStatusUseCase.
     */
    fun provideUpgradeStatusMapper(context: Context) =
        UpgradeStatusMapper(context)

    /**
     * DealChartController needs only the currency formatter.
     */
    fun provideEdsChartsPresenter(
        moneyFormatter: CurrencyFormatter
    ) = DealChartController(
        moneyFormatter
    )

    /**
     * Creates nothing: it returns the received PageSelectionNotifier typed as VerificationView,
     * which compiles only because PageSelectionNotifier is a VerificationView subtype. Whoever
     * asks for a VerificationView gets the very object passed in.
     */
    fun provideVerificationRepository(verificationController: PageSelectionNotifier): VerificationView = verificationController

    /**
     * Works the same way, exposing the identical object as a PinEntryListener. One
     * PageSelectionNotifier serves both roles only when both methods get the same argument.
     */
    fun provideVerificationPresenter(verificationController: PageSelectionNotifier): PinEntryListener = verificationController

    /**
     * BettySupportNavigator is built around the given FullscreenNavigator.
     */
    fun provideSupportController(
        fullscreenController: FullscreenNavigator
    ) = BettySupportNavigator(
        fullscreenController
    )

    /**
     * The AccountsMapper built here is an input to both provideCurrentAccountUseCase and
     * provideAccountsUseCase.
     */
    fun provideAccountsMapper(
        context: Context,
        moneyFormatter: CurrencyFormatter,
        accountTypeManager: AccountManager
    ) = AccountsMapper(
        context,
        moneyFormatter,
        accountTypeManager
    )

    /**
     * Each status use case from here pairs a mapper from the methods above with a StatusManager,
     * passing arguments in parameter order.
     */
    fun provideCurrentStatusesUseCase(
        currentStatusMapper: CurrentStatusMapper,
        statusesRepository: StatusManager
    ) = CurrentStatusesUseCase(
        currentStatusMapper,
        statusesRepository
    )

    /**
     * CardStatusMapper needs the currency formatter as well as a Context, and it feeds
     * provideCardStatusPresenter.
     */
    fun provideCardStatusMapper(context: Context, moneyFormatter: CurrencyFormatter) =
        CardStatusMapper(context, moneyFormatter)

    fun provideCardStatusPresenter(
        cardStatusMapper: CardStatusMapper,
        statusesRepository: StatusManager
    ) =
        CardStatusUseCase(
            cardStatusMapper,
            statusesRepository
        )

    fun provideProgressStatusesUseCase(
        progressStatusMapper: ProgressStatusMapper,
        statusesRepository: StatusManager
    ) = ProgressStatusesUseCase(
        progressStatusMapper,
        statusesRepository
    )

    fun provideAssetsStatusProvider(
        context: Context,
        statusesRepository: StatusManager
    ) = AssetStatusProvider(
        context,
        statusesRepository
    )

    /**
     * AssetsMapper is the sixth argument of provideAssetsUseCase.
     */
    fun provideAssetsMapper(context: Context, tabManager: AssetManager) =
        AssetsMapper(context, tabManager)

    /**
     * AssetListProvider takes seven collaborators. Three of them, AssetsTabsController,
     * SelectedAssetsRepositoryImpl and RecentAssetsCache, are also inputs to
     * provideAssetsMetaGroupsRepository, so reusing the same instances lets the list and the
     * groups see the same favorites, recents and group selection.
     */
    fun provideAssetsUseCase(
        statusesRepository: StatusManager,
        assetsRepository: AssetsRepository,
        assetsMetaGroupRepository: AssetsTabsController,
        favoriteAssetsRepository: SelectedAssetsRepositoryImpl,
        recentAssetsRepository: RecentAssetsCache,
        assetsMapper: AssetsMapper,
        assetsEnabledUseCase: AssetAvailabilityChecker
    ) = AssetListProvider(
        statusesRepository,
        assetsRepository,
        assetsMetaGroupRepository,
        favoriteAssetsRepository,
        recentAssetsRepository,
        assetsMapper,
        assetsEnabledUseCase
    )

    /**
     * RecentAssetsCache wraps the given RecentAssetsStore.
     */
    fun provideRecentAssetsRepository(
        recentAssetsPreferences: RecentAssetsStore
    ) =
        RecentAssetsCache(
            recentAssetsPreferences
        )

    /**
     * SelectedAssetsRepositoryImpl wraps the given FavoriteAssetsStorage.
     */
    fun provideFavoriteAssetsRepository(
        favoriteAssetsPreferences: FavoriteAssetsStorage
    ) =
        SelectedAssetsRepositoryImpl(
            favoriteAssetsPreferences
        )

    /**
     * This method (singular "Group") returns AssetsTabsController, while
     * provideAssetsMetaGroupsRepository below (plural) returns AssetGroupsProvider. The two method
     * names differ by one letter.
     */
    fun provideAssetsMetaGroupRepository(assetsMetaGroupsPreferenceHelper: MetaGroupPreferences) =
        AssetsTabsController(
            assetsMetaGroupsPreferenceHelper
        )

    /**
     * In AssetGroupsProvider, Context comes first and AssetsRepository last, unlike
     * AssetListProvider above, where AssetsRepository is second.
     */
    fun provideAssetsMetaGroupsRepository(
        context: Context,
        assetsMetaGroupRepository: AssetsTabsController,
        recentAssetsRepository: RecentAssetsCache,
        favoriteAssetsRepository: SelectedAssetsRepositoryImpl,
        assetsRepository: AssetsRepository
    ) =
        AssetGroupsProvider(
            context,
            assetsMetaGroupRepository,
            recentAssetsRepository,
            favoriteAssetsRepository,
            assetsRepository
        )

    /**
     * ChatManager is built from a Context and an AgentMessageStore.
     */
    fun provideChatRepository(
        context: Context,
        chatPreferencesHelper: AgentMessageStore
    ) = ChatManager(
        context,
        chatPreferencesHelper
    )

    /**
     * The UpgradeStatusUseCase built here becomes the last argument of DealPlacer in
     * provideDealsStateUseCase.
     */
    fun provideUpgradeStatusUseCase(
        tabManager: AssetManager,
        statusesRepository: StatusManager,
        popupsRepository: PopupQueue,
        upgradeStatusMapper: UpgradeStatusMapper
    ) =
        UpgradeStatusUseCase(
            tabManager,
            statusesRepository,
            popupsRepository,
            upgradeStatusMapper
        )

    /**
     * amplitudeIdProvider and appsflyerIdProvider share the type TokenProvider, so the compiler
     * cannot catch a swap here or at the call site. They must reach CashierClientFactory fifth and
     * sixth, in this order.
     */
    fun provideCashierRepository(
        context: Context,
        apiProvider: EndpointConfig,
        commonInterceptor: DeviceInfoInterceptor,
        authTokenInterceptor: AuthTokenInterceptor,
        amplitudeIdProvider: TokenProvider,
        appsflyerIdProvider: TokenProvider,
        firebaseRemoteConfigLoader: RemoteConfigHelper
    ) =
        CashierClientFactory(context,
            apiProvider,
            commonInterceptor,
            authTokenInterceptor,
            amplitudeIdProvider,
            appsflyerIdProvider,
            firebaseRemoteConfigLoader
        )

    /**
     * The DealRowMapper is built inline rather than through a factory, so each ActiveDealsManager
     * gets its own mapper. The same ServerTimeRequest goes both into that mapper and directly to
     * ActiveDealsManager, so both hold one time loader.
     */
    fun provideActiveDealsHistoryPresenter(
        context: Context,
        tabManager: AssetManager,
        moneyFormatter: CurrencyFormatter,
        dateFormatter: DateFormatter,
        timeLoader: ServerTimeRequest
    ) = ActiveDealsManager(
        DealRowMapper(
            context,
            tabManager,
            moneyFormatter,
            dateFormatter,
            timeLoader
        ),
        timeLoader
    )

    fun provideAssetChangeNotifier() = AssetChangeNotifier()

    /**
     * ErrorMapper takes the TranslationHelper before the Context, the reverse of most factories
     * here.
     */
    fun provideCfdPresenter(
        translationHelper: TranslationHelper,
        context: Context,
        configRepository: ConfigRepository
    ) = ErrorMapper(translationHelper, context, configRepository)

    /**
     * The TournamentRebuyFragmentController made here is the third argument of
     * provideCurrentAccountUseCase.
     */
    fun provideTournamentTradingPresenter(
        configRepository: ConfigRepository,
        modalDialogController: ModalDialogController
    ) =
        TournamentRebuyFragmentController(
            configRepository,
            modalDialogController
        )

    /**
     * The TournamentPresentApi built here is then wrapped by provideTournamentPresentCache, so it
     * has to be built first.
     */
    fun provideTournamentPresentLoader(
        apiService: ApiService,
        authManager: ProfileManager
    ) =
        TournamentPresentApi(
            apiService,
            authManager
        )

    fun provideTournamentPresentCache(tournamentPresentLoader: TournamentPresentApi) =
        TournamentPresentsLoader(
            tournamentPresentLoader
        )

    fun provideTournamentPhoenixRepository(phoenixSocketConnector: PhoenixService) =
        TournamentPresentListenerRegistry(phoenixSocketConnector)

    /**
     * ProfileEditUseCase depends on the repository from provideProfileRepository.
     */
    fun provideProfilePresenter(profileRepository: ProfileEditRepository) =
        ProfileEditUseCase(profileRepository)

    fun provideProfileRepository(
        authManager: ProfileManager,
        profileMapper: ProfileVoMapper,
        countriesLoader: CountriesLoader
    ) =
        ProfileEditRepository(
            authManager,
            profileMapper,
            countriesLoader
        )

    /**
     * TournamentDetailLoader wraps TournamentDetailsLoader; the two type names differ only by the
     * plural.
     */
    fun provideTournamentSummaryUseCase(tournamentRepository: TournamentDetailsLoader) =
        TournamentDetailLoader(tournamentRepository)

    /**
     * getCurrentCurrency().iso is evaluated once, when this method runs, and PrizeListUseCase
     * receives that result rather than the ConfigRepository. A later change of the current
     * currency is therefore not read again through this path; a new instance is needed to pick it
     * up.
     */
    fun provideTournamentPrizePresenter(
        repository: TournamentUsersObserver,
        configRepository: ConfigRepository,
        moneyFormatter: CurrencyFormatter
    ) =
        PrizeListUseCase(
            repository,
            configRepository.getCurrentCurrency().iso,
            moneyFormatter
        )

    /**
     * TournamentRepository receives the change observer, profile manager, API service and error
     * handler in parameter order.
     */
    fun provideTournamentChangeRepository(
        tournamentChangeObserver: TournamentChangeObserver,
        authManager: ProfileManager,
        apiService: ApiService,
        authErrorHandler: ErrorHandler
    ) =
        TournamentRepository(
            tournamentChangeObserver,
            authManager,
            apiService,
            authErrorHandler
        )

    fun provideTournamentApiRepository(apiService: ApiService, authErrorHandler: ErrorHandler) =
        TournamentsRepository(apiService, authErrorHandler)

    /**
     * The TournamentUsersRepository created here is the first input of provideLeaderBoardUseCase.
     */
    fun provideLeaderBoardRepository(
        apiService: ApiService,
        authManager: ProfileManager,
        authErrorHandler: ErrorHandler
    ) =
        TournamentUsersRepository(
            apiService,
            authManager,
            authErrorHandler
        )

    /**
     * LeaderBoardLoader and LeaderBoardFlow below both take a LeaderBoardMapper, which comes from
     * provideLeaderBoardMapper.
     */
    fun provideLeaderBoardUseCase(
        leaderBoardRepository: TournamentUsersRepository,
        leaderBoardMapper: LeaderBoardMapper
    ) =
        LeaderBoardLoader(leaderBoardRepository, leaderBoardMapper)


    /**
     * This is the only factory taking a CoroutineScope and a DispatcherProvider. The scope's
     * lifetime is the caller's choice; this method just forwards it with the
     * TournamentLeaderboardManager from the last method in the class.
     */
    fun provideLeaderBoardPresenter(
        leaderBoardObserver: TournamentLeaderboardManager,
        leaderBoardMapper: LeaderBoardMapper,
        scope: CoroutineScope,
        dispatchersProvider: DispatcherProvider
    ) =
        LeaderBoardFlow(
            leaderBoardObserver,
            leaderBoardMapper,
            scope,
            dispatchersProvider
        )

    /**
     * Returns a WelcomeCouponController built from preferences, trading config, feature toggle and
     * profile manager.
     */
    fun provideTradingSettingsRepository(
        commonPreferencesHelper: AppPreferences,
        tradingToolConfig: TradingConfigManager,
        featureToggle: FeatureToggle,
        authManager: ProfileManager
    ) =
        WelcomeCouponController(
            commonPreferencesHelper,
            tradingToolConfig,
            featureToggle,
            authManager
        )

    fun provideLeaderBoardMapper(
        moneyFormatter: CurrencyFormatter,
        configRepository: ConfigRepository,
        context: Context
    ) =
        LeaderBoardMapper(moneyFormatter, configRepository, context)

    /**
     * TournamentFinishWatcher is built from the server time request, AccountManager and
     * TournamentObserver.
     */
    fun provideTournamentsPresenter(
        timeLoader: ServerTimeRequest,
        accountTypeManager: AccountManager,
        tournamentObserver: TournamentObserver
    ) =
        TournamentFinishWatcher(timeLoader, accountTypeManager, tournamentObserver)

    /**
     * SessionEndNotifier needs only AssetManager and ServerTimeRequest.
     */
    fun provideTradingPopupsPresenter(tabManager: AssetManager, timeLoader: ServerTimeRequest) =
        SessionEndNotifier(tabManager, timeLoader)

    /**
     * The BalanceUpdatesSource built here is the first argument of provideAccountBalanceUseCase.
     */
    fun provideCurrentAccountUseCase(
        accountsMapper: AccountsMapper,
        accountTypeManager: AccountManager,
        tournamentRebuyFragmentController: TournamentRebuyFragmentController
    ) =
        BalanceUpdatesSource(
            accountsMapper,
            accountTypeManager,
            tournamentRebuyFragmentController
        )

    /**
     * The three create-deal factories take overlapping collaborators in different orders, and each
     * mirrors its own constructor. Because the argument types are all distinct, copying an
     * argument list between them fails to compile rather than swapping values silently.
     */
    fun provideCreateDealBinUseCase(
        tabManager: AssetManager,
        expirationsManager: TimeSlotManager,
        alertManager: DemoBonusManager,
        timeLoader: ServerTimeRequest,
        accountTypeManager: AccountManager,
        dealsManager: DealsManager
    ) =
        CreateDealBinUseCase(
            tabManager,
            expirationsManager,
            alertManager,
            timeLoader,
            accountTypeManager,
            dealsManager
        )

    /**
     * Here DemoBonusManager and ServerTimeRequest come before TimeSlotManager, unlike in
     * provideCreateDealBinUseCase.
     */
    fun provideCreateDealTournamentUseCase(
        tabManager: AssetManager,
        alertManager: DemoBonusManager,
        timeLoader: ServerTimeRequest,
        expirationsManager: TimeSlotManager,
        accountTypeManager: AccountManager,
        dealsManager: DealsManager
    ) =
        CreateDealTournamentUseCase(
            tabManager,
            alertManager,
            timeLoader,
            expirationsManager,
            accountTypeManager,
            dealsManager
        )

    /**
     * The digital variant takes IntValueHolder and neither DemoBonusManager nor ServerTimeRequest.
     */
    fun provideCreateDealDigitalUseCase(
        tabManager: AssetManager,
        accountTypeManager: AccountManager,
        expirationsManager: TimeSlotManager,
        dealsManager: DealsManager,
        strikeRepository: IntValueHolder
    ) =
        CreateDealDigitalUseCase(
            tabManager,
            accountTypeManager,
            expirationsManager,
            dealsManager,
            strikeRepository
        )

    /**
     * The argument order differs from the parameter order: the balance resetter goes in before the
     * mapper. It must match AccountsInteractor's constructor, not this method's signature.
     */
    fun provideAccountsUseCase(
        accountTypeManager: AccountManager,
        accountsMapper: AccountsMapper,
        refreshDemoBalanceUseCase: VirtualBalanceResetter,
        listAccountsUseCase: AccountListFlow
    ) =
        AccountsInteractor(
            accountTypeManager,
            refreshDemoBalanceUseCase,
            accountsMapper,
            listAccountsUseCase
        )

    /**
     * AccountListFlow is shared input to provideAccountsUseCase and provideAccountBalanceUseCase.
     */
    fun provideListAccountsUseCase(
        accountTypeManager: AccountManager,
        tradingToolConfig: TradingConfigManager,
        tabManager: AssetManager
    ) =
        AccountListFlow(
            accountTypeManager,
            tradingToolConfig,
            tabManager
        )

    /**
     * VirtualBalanceResetter is the second constructor argument of AccountsInteractor.
     */
    fun provideRefreshDemoBalanceUseCase(
        apiService: ApiService,
        authErrorHandler: ErrorHandler,
        paymentAnalytics: PaymentAnalytics,
        authManager: ProfileManager,
        alertManager: DemoBonusManager
    ) =
        VirtualBalanceResetter(
            apiService,
            authErrorHandler,
            paymentAnalytics,
            authManager,
            alertManager
        )

    /**
     * BalanceStateUseCase sits on top of BalanceUpdatesSource and AccountListFlow, so both must be
     * built before this is called.
     */
    fun provideAccountBalanceUseCase(
        currentAccountUseCase: BalanceUpdatesSource,
        listAccountsUseCase: AccountListFlow,
        accountTypeManager: AccountManager
    ) =
        BalanceStateUseCase(
            currentAccountUseCase,
            listAccountsUseCase,
            accountTypeManager
        )

    /**
     * The argument order differs from the parameter order: createDealTournamentUseCase is passed
     * fifth and createDealDigitalUseCase sixth, matching DealPlacer's constructor. Since the two
     * have different types, a swap would not compile.
     */
    fun provideDealsStateUseCase(
        chartsStateRepository: LoadStateHolder,
        tabManager: AssetManager,
        accountTypeManager: AccountManager,
        createDealBinUseCase: CreateDealBinUseCase,
        createDealDigitalUseCase: CreateDealDigitalUseCase,
        createDealTournamentUseCase: CreateDealTournamentUseCase,
        upgradeStatusUseCase: UpgradeStatusUseCase
    ) =
        DealPlacer(
            chartsStateRepository,
            tabManager,
            accountTypeManager,
            createDealBinUseCase,
            createDealTournamentUseCase,
            createDealDigitalUseCase,
            upgradeStatusUseCase
        )

    /**
     * BettySupportItemsProvider takes its menu items from provideBettySupportMapper along with a
     * PlatformBlockingChecker.
     */
    fun provideBettySupportPresenter(
        featureToggle: FeatureToggle,
        bettySupportMapper: BettySupportMenuItems,
        blockingSettingsUseCase: PlatformBlockingChecker
    ) =
        BettySupportItemsProvider(
            featureToggle,
            bettySupportMapper,
            blockingSettingsUseCase
        )

    fun provideBettySupportMapper() = BettySupportMenuItems()

    /**
     * As in provideTournamentPrizePresenter, only the currency code read from
     * getCurrentCurrency().iso at build time is passed, not the ConfigRepository itself. The
     * result is the input to provideLeaderBoardPresenter.
     */
    fun provideTournamentLeaderboardManager(
        phoenixSocketConnector: PhoenixService,
        accountTypeManager: AccountManager,
        moneyFormatter: CurrencyFormatter,
        configRepository: ConfigRepository
    ) =
        TournamentLeaderboardManager(
            phoenixSocketConnector,
            accountTypeManager,
            moneyFormatter,
            configRepository.getCurrentCurrency().iso
        )
}
