/*
 * Builds the application's object graph by wiring javax.inject Providers by hand. Each property
 * turns a module method or a factory into a Provider, and wrapping it in DoubleCheck makes it hand
 * out one shared instance per BrokerComponent. Kotlin runs the property initializers and the init
 * block from top to bottom, so each provider has to be declared after the providers it is passed,
 * and the ApiService loop is closed only when the init block runs. The inject methods push
 * already-wired values into objects created elsewhere, while the get methods construct a new
 * presenter on every call. SubcomponentImpl adds a second layer whose DoubleCheck providers live
 * once per built subcomponent but reach into the outer singletons, and the private constructor
 * leaves Builder.build() as the only way to create the graph.
 */
package com.solritra.broker.di

import android.app.NotificationManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.View
import androidx.core.app.NotificationManagerCompat
import com.google.gson.Gson
import com.solritra.broker.MainApplication
import com.solritra.broker.MainApplicationInjector
import com.solritra.broker.accounts.AccountListFlow
import com.solritra.broker.accounts.AccountsMapper
import com.solritra.broker.accounts.AccountsInteractor
import com.solritra.broker.achievement.account.AccountsRequesterFactory
import com.solritra.broker.achievement.account.AccountsLoaderFactory
import com.solritra.broker.achievement.account.AccountsLoader
import com.solritra.broker.achievement.account.AccountsRequester
import com.solritra.broker.analytics.AnalyticsListener
import com.solritra.broker.analytics.AnalyticsPreferences
import com.solritra.broker.analytics.AnalyticsTracker
import com.solritra.broker.analytics.AppAnalytics
import com.solritra.broker.analytics.PaymentAnalytics
import com.solritra.broker.analytics.TradingAnalytics
import com.solritra.broker.analytics.UserAuthReceiver
import com.solritra.broker.callbacks.PreferenceRegistry
import com.solritra.broker.candles.CandleCache
import com.solritra.broker.candles.CandleCacheFactory
import com.solritra.broker.cfd.deals.CfdDealsRepository
import com.solritra.broker.cfd.deals.CfdDealsRepositoryFactory
import com.solritra.broker.common.notifications.fcm.SolritraFirebaseMessagingService
import com.solritra.broker.common.notifications.fcm.SolritraFirebaseMessagingServiceMembersInjector
import com.solritra.broker.connectors.PanelDataSource
import com.solritra.broker.data.websockets.phoenix.topic.TopicManager
import com.solritra.broker.data.websockets.phoenix.topic.TopicManager_Factory
import com.solritra.broker.dealitem.DealsFetcherFactory
import com.solritra.broker.dealitem.HistoryDealItemMapperFactory
import com.solritra.broker.dealitem.DealItemMapper
import com.solritra.broker.dealitem.HistoryDealItemMapper
import com.solritra.broker.dealitem.DealItemMapperFactory
import com.solritra.broker.dealitem.DealsFetcher
import com.solritra.broker.dealitem.DealsSubscriber
import com.solritra.broker.dealitem.DealsSubscriberFactory
import com.solritra.broker.deals.cache.DealLoaderCollection
import com.solritra.broker.deals.cache.DealsManager
import com.solritra.broker.deals.cache.DealLoaderCollectionFactory
import com.solritra.broker.deals.cache.ToolLoaderRegistry
import com.solritra.broker.deals.cache.DealsManagerFactory
import com.solritra.broker.deals.items.actions.CfdDealUpdater
import com.solritra.broker.deals.items.actions.DealCloser
import com.solritra.broker.deals.items.actions.DealSynchronizerFactory
import com.solritra.broker.deals.items.actions.DealSynchronizer
import com.solritra.broker.deals.loaders.bin.BinDealLoader
import com.solritra.broker.deals.loaders.bin.BinDealLoaderFactory
import com.solritra.broker.deeplink.DeepLinkRouter
import com.solritra.broker.deeplink.LinkObserver
import com.solritra.broker.deeplink.LinkRouter
import com.solritra.broker.di.factories.TournamentUsersRepositoryFactory
import com.solritra.broker.di.factories.ActiveDealsFactory
import com.solritra.broker.di.factories.AgreementFactory
import com.solritra.broker.di.factories.AccentLogoFactory
import com.solritra.broker.di.factories.AppModule
import com.solritra.broker.di.factories.ApplicationStateFactory
import com.solritra.broker.di.factories.AssetsCollectionFactory
import com.solritra.broker.di.factories.RecentAssetsCacheFactory
import com.solritra.broker.di.factories.AssetsMapperFactory
import com.solritra.broker.di.factories.AssetsListFactory
import com.solritra.broker.di.factories.AssetsPanelFactory
import com.solritra.broker.di.factories.BalanceComponentFactory
import com.solritra.broker.di.factories.BalanceDataSourceFactory
import com.solritra.broker.di.factories.BalanceHistoryFactory
import com.solritra.broker.di.factories.BalanceStateFactory
import com.solritra.broker.di.factories.BalanceViewModelFactory
import com.solritra.broker.di.factories.BlockingBindingFactory
import com.solritra.broker.di.factories.BrokerSessionFactory
import com.solritra.broker.di.factories.CashierClientFactoryFactory
import com.solritra.broker.di.factories.CcBindingFactory
import com.solritra.broker.di.factories.CfdFactory
import com.solritra.broker.di.factories.ChartFactory
import com.solritra.broker.di.factories.ChartPresenterFactory
import com.solritra.broker.di.factories.ChartStateFactory
import com.solritra.broker.di.factories.ClientFactory
import com.solritra.broker.di.factories.ConnectionBindingFactory
import com.solritra.broker.di.factories.CoroutineDispatcherFactory
import com.solritra.broker.di.factories.CoroutineModule
import com.solritra.broker.di.factories.CoroutineScopeFactory
import com.solritra.broker.di.factories.CurrentStatusesFactory
import com.solritra.broker.di.factories.DealsChartFactory
import com.solritra.broker.di.factories.DependencyModule
import com.solritra.broker.di.factories.DepositOptionsFactory
import com.solritra.broker.di.factories.AnimatedLogoFactory
import com.solritra.broker.di.factories.SquareLogoFactory
import com.solritra.broker.di.factories.EdsChartFactory
import com.solritra.broker.di.factories.ExchangeApiFactory
import com.solritra.broker.di.factories.ExchangeBindingFactory
import com.solritra.broker.di.factories.ExpirationInfoFactory
import com.solritra.broker.di.factories.DispatchersFactory
import com.solritra.broker.di.factories.IntegerResourceFactory
import com.solritra.broker.di.factories.LeaderboardFactory
import com.solritra.broker.di.factories.LeaderboardListFactory
import com.solritra.broker.di.factories.LeaderboardPresenterFactory
import com.solritra.broker.di.factories.PresentsLoaderFactory
import com.solritra.broker.di.factories.OrderBookFactory
import com.solritra.broker.di.factories.PopupQueueFactory
import com.solritra.broker.di.factories.PortfolioDataFactory
import com.solritra.broker.di.factories.ChatManagerFactory
import com.solritra.broker.di.factories.PrizeFactory
import com.solritra.broker.di.factories.ProfileVoMapperFactory
import com.solritra.broker.di.factories.ProfileEditRepositoryFactory
import com.solritra.broker.di.factories.ProfileEditUseCaseFactory
import com.solritra.broker.di.factories.TitleViewFactory
import com.solritra.broker.di.factories.ProgressStatusesUseCaseFactory
import com.solritra.broker.di.factories.ProgressDescriptionFactory
import com.solritra.broker.di.factories.RateAppControllerFactory
import com.solritra.broker.di.factories.RateAppPresenterFactory
import com.solritra.broker.di.factories.PresentApiFactory
import com.solritra.broker.di.factories.PositionNotifierFactory
import com.solritra.broker.di.factories.SettingsRepositoryFactory
import com.solritra.broker.di.factories.SignInFactory
import com.solritra.broker.di.factories.SignUpFactory
import com.solritra.broker.di.factories.SplashScreenFactory
import com.solritra.broker.di.factories.StateFactory
import com.solritra.broker.di.factories.StatusCardDetailsFactory
import com.solritra.broker.di.factories.StatusCardFactory
import com.solritra.broker.di.factories.StatusesViewFactory
import com.solritra.broker.di.factories.EmailModifierFactory
import com.solritra.broker.di.factories.ZoomThrottleFactory
import com.solritra.broker.di.factories.SupportDelegateFactory
import com.solritra.broker.di.factories.SupportFactory
import com.solritra.broker.di.factories.SupportFeatureFactory
import com.solritra.broker.di.factories.SupportModuleFactory
import com.solritra.broker.di.factories.TournamentFactory
import com.solritra.broker.di.factories.TournamentsEntryFactory
import com.solritra.broker.di.factories.TournamentsListFactory
import com.solritra.broker.di.factories.TrackerFactory
import com.solritra.broker.di.factories.TradeOptionsFactory
import com.solritra.broker.di.factories.TraderoomControllerFactory
import com.solritra.broker.di.factories.TraderoomFactory
import com.solritra.broker.di.factories.TradingAssetsProviderFactory
import com.solritra.broker.di.factories.TradingConfigFactory
import com.solritra.broker.di.factories.TradingDealFactory
import com.solritra.broker.di.factories.TradingEngineFactory
import com.solritra.broker.di.factories.TitleFormatterFactory
import com.solritra.broker.di.factories.ModalDialogControllerFactory
import com.solritra.broker.di.factories.ModalScreenRepositoryFactory
import com.solritra.broker.di.factories.CreateDealTournamentFactory
import com.solritra.broker.di.factories.TradingPopupsFactory
import com.solritra.broker.di.factories.TradingScreenFactory
import com.solritra.broker.di.factories.CreateDealDigitalFactory
import com.solritra.broker.di.factories.CreateDealBinFactory
import com.solritra.broker.di.factories.TradingSessionFactory
import com.solritra.broker.di.factories.TradingStateFactory
import com.solritra.broker.di.factories.VerificationCodeFactory
import com.solritra.broker.di.factories.VerificationViewFactory
import com.solritra.broker.di.factories.VerificationListenerFactory
import com.solritra.broker.di.factories.VerificationFactory
import com.solritra.broker.digitaldeals.DigitalDealsTracker
import com.solritra.broker.errors.AppInitializer
import com.solritra.broker.experiment.ExperimentRegistry
import com.solritra.broker.experiment.FacebookViralEvents
import com.solritra.broker.experiment.InviteConfigLoader
import com.solritra.broker.experiment.OfferConfigLoader
import com.solritra.broker.faq.FaqRepository
import com.solritra.broker.faq.FaqRepositoryFactory
import com.solritra.broker.faq.view.FaqPresenterFactory
import com.solritra.broker.faq.view.FaqMapper
import com.solritra.broker.faq.view.FaqPresenter
import com.solritra.broker.features.flavor.callbacks.AssetCallback
import com.solritra.broker.features.flavor.menu.dialog.MenuDialogConfigSource
import com.solritra.broker.h.assets.AssetsStatusRepository
import com.solritra.broker.h.assets.LoadStateHolder
import com.solritra.broker.h.assets.TradingToolManager
import com.solritra.broker.h.channels.ChannelRangeTracker
import com.solritra.broker.h.channels.ChannelsDataManager
import com.solritra.broker.h.channels.ChannelsDataManagerFactory
import com.solritra.broker.h.channels.ChannelRangeTrackerFactory
import com.solritra.broker.h.chat.ChatManager
import com.solritra.broker.h.h1.messaging.RemoteMessageHandler
import com.solritra.broker.h.h1.notification.ConfigProvider as NotificationConfigProvider
import com.solritra.broker.h.presenter.history.TournamentDealLoaderBaseFactory
import com.solritra.broker.h.presenter.history.TournamentDealLoaderBase
import com.solritra.broker.h.presenter.trade.EdsDealLoaderBase
import com.solritra.broker.h.presenter.trade.EdsDealLoaderBaseFactory
import com.solritra.broker.h.tracking.PushRouter
import com.solritra.broker.helpers.ApiUrlStorage
import com.solritra.broker.helpers.ApiUrlUpdater
import com.solritra.broker.helpers.AppConfigFetcher
import com.solritra.broker.helpers.AttributionHelper
import com.solritra.broker.helpers.LocaleManagerFactory
import com.solritra.broker.helpers.CurrencyFormatter
import com.solritra.broker.helpers.DispatcherProvider
import com.solritra.broker.helpers.ErrorHandler
import com.solritra.broker.helpers.InstallDataPreferences
import com.solritra.broker.helpers.InstallDataSender
import com.solritra.broker.helpers.LocaleManager
import com.solritra.broker.helpers.RemoteConfigHelper
import com.solritra.broker.helpers.SoftUpdateStorage
import com.solritra.broker.helpers.TokenProvider
import com.solritra.broker.helpers.TradingConfigManager
import com.solritra.broker.helpers.TranslationHelper
import com.solritra.broker.helpers.LocaleManagerInjector
import com.solritra.broker.helpers.UpdateChecker
import com.solritra.broker.helpers.VersionInfoStore
import com.solritra.broker.helpers.WebDownloader
import com.solritra.broker.image.ImageLoader
import com.solritra.broker.image.PicassoImageLoaderFactory
import com.solritra.broker.logging.LogListener
import com.solritra.broker.menu.item.MenuSource
import com.solritra.broker.menu.registry.MenuItemsProvider
import com.solritra.broker.modules.agreement.AgreementContent
import com.solritra.broker.modules.agreement.AgreementPresenter
import com.solritra.broker.modules.bonus.WelcomeBonusFragmentPresenter
import com.solritra.broker.modules.bonus.WelcomeBonusFragmentPresenter_MembersInjector
import com.solritra.broker.modules.cashier.CardSpinnerController
import com.solritra.broker.modules.cashier.CashierActivityPresenter
import com.solritra.broker.modules.cashier.CashierClientFactory
import com.solritra.broker.modules.cashier.CashierFragmentPresenter
import com.solritra.broker.modules.cashier.CashierNavigator2
import com.solritra.broker.modules.cashier.OneClickPaymentFragmentPresenter
import com.solritra.broker.modules.cashier.OneClickPaymentFragmentPresenter_MembersInjector
import com.solritra.broker.modules.cashier.PurseProvider
import com.solritra.broker.modules.cashier.PurseProvider_Factory
import com.solritra.broker.modules.common.AppPreferences
import com.solritra.broker.modules.common.PushPreferences
import com.solritra.broker.modules.contacts.ContactsPresenter
import com.solritra.broker.modules.contacts.ContactsProvider
import com.solritra.broker.modules.experements.invites.FacebookInvitesFriendsPresenter
import com.solritra.broker.modules.experements.invites.FriendsFragment
import com.solritra.broker.modules.experements.invites.InvitesMembersInjector
import com.solritra.broker.modules.history.HistoryPagerFragmentPresenter
import com.solritra.broker.modules.history.HistoryPagerFragmentPresenter_MembersInjector
import com.solritra.broker.modules.history.active.deals.ActiveDealsManager
import com.solritra.broker.modules.history.active.deals.ActiveDealsPresenter
import com.solritra.broker.modules.history.active.deals.ActiveDealsPresenter_MembersInjector
import com.solritra.broker.modules.history.bin.HistoryBinFragmentPresenter
import com.solritra.broker.modules.history.cfd.HistoryCfdFragmentPresenter
import com.solritra.broker.modules.history.digital.HistoryDigitalFragmentPresenter
import com.solritra.broker.modules.history.eds.HistoryEdsPresenter
import com.solritra.broker.modules.notifications.NotificationsPresenter
import com.solritra.broker.modules.notifications.NotificationsPresenter_MembersInjector
import com.solritra.broker.modules.notifications.PushNotificationsManager
import com.solritra.broker.modules.notifications.PushNotificationsManager2
import com.solritra.broker.modules.platformblocking.PlatformBlockingChecker
import com.solritra.broker.modules.platformblocking.PlatformBlockingScreenMapper
import com.solritra.broker.modules.platformblocking.PlatformBlockingScreenPresenter
import com.solritra.broker.modules.presents.PresentsListFragmentPresenter
import com.solritra.broker.modules.presents.PresentsListFragmentPresenter_MembersInjector
import com.solritra.broker.modules.profile.ChangeEmailFragmentPresenter
import com.solritra.broker.modules.profile.ChangeEmailFragmentPresenter_MembersInjector
import com.solritra.broker.modules.profile.DocumentsRootTabFragmentPresenter
import com.solritra.broker.modules.profile.DocumentsRootTabFragmentPresenter_MembersInjector
import com.solritra.broker.modules.profile.DocumentsVerificationDoneTabFragment
import com.solritra.broker.modules.profile.DocumentsVerificationDoneTabFragment_MembersInjector
import com.solritra.broker.modules.profile.EmailChangeVerificationTabFragmentPresenter
import com.solritra.broker.modules.profile.EmailChangeVerificationTabFragmentPresenter_MembersInjector
import com.solritra.broker.modules.profile.EmailRootTabFragmentPresenter
import com.solritra.broker.modules.profile.EmailRootTabFragmentPresenter_MembersInjector
import com.solritra.broker.modules.profile.EmailSendAgainTabFragmentPresenter
import com.solritra.broker.modules.profile.EmailSendAgainTabFragmentPresenter_MembersInjector
import com.solritra.broker.modules.profile.EmailTabFragmentPresenter
import com.solritra.broker.modules.profile.EmailTabFragmentPresenter_MembersInjector
import com.solritra.broker.modules.profile.EmailVerificationDoneTabFragment
import com.solritra.broker.modules.profile.EmailVerificationDoneTabFragment_MembersInjector
import com.solritra.broker.modules.profile.EmailVerificationFragmentPresenter
import com.solritra.broker.modules.profile.EmailVerificationFragmentPresenter_MembersInjector
import com.solritra.broker.modules.profile.TitleView
import com.solritra.broker.modules.profile.edit.ProfileFragmentPresenter
import com.solritra.broker.modules.profile.edit.ProfileUpdater
import com.solritra.broker.modules.profile.transactions.TransactionsHistoryViewPresenter
import com.solritra.broker.modules.signin.PasswordRecoveryFragment
import com.solritra.broker.modules.signin.PasswordRecoveryFragmentPresenter
import com.solritra.broker.modules.signin.PasswordRecoveryFragmentPresenter_MembersInjector
import com.solritra.broker.modules.signin.PasswordRecoveryFragment_MembersInjector
import com.solritra.broker.modules.signin.SignInFragmentPresenter
import com.solritra.broker.modules.signin.SignInFragmentPresenter_MembersInjector
import com.solritra.broker.modules.signin.SignInRequestFactory
import com.solritra.broker.modules.signup.AgreementDialogFragmentPresenter
import com.solritra.broker.modules.signup.AgreementDialogFragmentPresenter_MembersInjector
import com.solritra.broker.modules.signup.ContentRepository
import com.solritra.broker.modules.signup.SignUpFragmentPresenter
import com.solritra.broker.modules.signup.SignUpFragmentPresenter_MembersInjector
import com.solritra.broker.modules.signup.SignUpParamsBuilder
import com.solritra.broker.modules.signup.SignUpPresenter
import com.solritra.broker.modules.splash.LogoProvider
import com.solritra.broker.modules.splash.SplashScreenActivityPresenter
import com.solritra.broker.modules.splash.SplashScreenActivityPresenterInjector
import com.solritra.broker.modules.statuses.current.CurrentStatusMapper
import com.solritra.broker.modules.statuses.current.CurrentStatusPresenter
import com.solritra.broker.modules.statuses.current.CurrentStatusesUseCase
import com.solritra.broker.modules.statuses.description.StatusDescriptionPresenter
import com.solritra.broker.modules.statuses.description.StatusInfoMapperFactory
import com.solritra.broker.modules.statuses.description.StatusInfoMapper
import com.solritra.broker.modules.statuses.description.card.CardStatusMapper
import com.solritra.broker.modules.statuses.description.card.CardStatusPresenter
import com.solritra.broker.modules.statuses.description.card.CardStatusUseCase
import com.solritra.broker.modules.statuses.description.progress.ProgressStatusMapper
import com.solritra.broker.modules.statuses.description.progress.ProgressStatusPresenter
import com.solritra.broker.modules.statuses.description.progress.ProgressStatusesUseCase
import com.solritra.broker.modules.support.SupportTitleProvider
import com.solritra.broker.modules.support.ZendeskChatAdapter
import com.solritra.broker.modules.support.ZendeskChatAdapterInjector
import com.solritra.broker.modules.support.ZendeskChatViewPresenter
import com.solritra.broker.modules.tournaments.TournamentFinishFragmentMembersInjector
import com.solritra.broker.modules.tournaments.TournamentFinishFragmentPresenter
import com.solritra.broker.modules.tournaments.TournamentFinishWatcher
import com.solritra.broker.modules.tournaments.TournamentObserver
import com.solritra.broker.modules.tournaments.card.BettyTournamentCardPresenter
import com.solritra.broker.modules.tournaments.description.leaderboard.LeaderBoardFlow
import com.solritra.broker.modules.tournaments.description.leaderboard.LeaderBoardLoader
import com.solritra.broker.modules.tournaments.description.leaderboard.TournamentLeaderBoardPresenter
import com.solritra.broker.modules.tournaments.description.leaderboard.items.LeaderBoardMapper
import com.solritra.broker.modules.tournaments.description.participation.ParticipationInTournamentPresenter
import com.solritra.broker.modules.tournaments.description.prize.PrizeListUseCase
import com.solritra.broker.modules.tournaments.description.prize.TournamentPrizeListFragmentMembersInjector
import com.solritra.broker.modules.tournaments.description.prize.TournamentPrizeListFragmentPresenter
import com.solritra.broker.modules.tournaments.description.registration.TournamentRegistrationPresenter
import com.solritra.broker.modules.tournaments.details.TournamentDetailLoader
import com.solritra.broker.modules.tournaments.menu.TournamentsMenuPresenter
import com.solritra.broker.modules.tournaments.menu.adapter.TournamentItemMapper
import com.solritra.broker.modules.tournaments.menu.adapter.TournamentItemMapperFactory
import com.solritra.broker.modules.trading.AssetChangeNotifier
import com.solritra.broker.modules.trading.DealDispatcher
import com.solritra.broker.modules.trading.FilterPreferences
import com.solritra.broker.modules.trading.FragmentRouter
import com.solritra.broker.modules.trading.FragmentVisibilityManager
import com.solritra.broker.modules.trading.LeftPanelFragment
import com.solritra.broker.modules.trading.TradingActivityPresenter
import com.solritra.broker.modules.trading.TradingActivityPresenterInjector
import com.solritra.broker.modules.trading.LeftPanelFragmentMembersInjector
import com.solritra.broker.modules.trading.TradingPreferences
import com.solritra.broker.modules.trading.binary.BinDealsFragmentPresenter
import com.solritra.broker.modules.trading.binary.BinDealsPresenterMembersInjector
import com.solritra.broker.modules.trading.binary.DemoSuccessDialogPresenter
import com.solritra.broker.modules.trading.binary.DemoSuccessPresenterMembersInjector
import com.solritra.broker.modules.trading.binary.ExpireController
import com.solritra.broker.modules.trading.binary.ExpireControllerMembersInjector
import com.solritra.broker.modules.trading.binary.charts.ChartDealsFragmentBinPresenter
import com.solritra.broker.modules.trading.binary.charts.ChartDealsFragmentBinPresenterInjector
import com.solritra.broker.modules.trading.binary.charts.ChartsBinFragmentPresenter
import com.solritra.broker.modules.trading.binary.charts.ChartsBinFragmentPresenterInjector
import com.solritra.broker.modules.trading.charts.ChartsFragmentPresenterMembersInjector
import com.solritra.broker.modules.trading.binary.charts.markers.DealMarkersChart
import com.solritra.broker.modules.trading.binary.expiration.VipIncomeServiceFactory
import com.solritra.broker.modules.trading.binary.expiration.VipIncomeMapperFactory
import com.solritra.broker.modules.trading.binary.expiration.VipIncomeMapper
import com.solritra.broker.modules.trading.binary.expiration.VipIncomeService
import com.solritra.broker.modules.trading.binary.strike.StrikeSelectorPopupMembersInjector
import com.solritra.broker.modules.trading.binary.strike.IntValueHolder
import com.solritra.broker.modules.trading.binary.strike.StrikeFormatter
import com.solritra.broker.modules.trading.binary.strike.StrikeSelectorPopup
import com.solritra.broker.modules.trading.cfd.CfdDealsFragmentPresenter
import com.solritra.broker.modules.trading.cfd.CfdDealsFragmentPresenter_MembersInjector
import com.solritra.broker.modules.trading.cfd.MultiplierControllerMembersInjector
import com.solritra.broker.modules.trading.cfd.InvestmentControllerMembersInjector
import com.solritra.broker.modules.trading.cfd.ErrorMapper
import com.solritra.broker.modules.trading.cfd.InvestmentController
import com.solritra.broker.modules.trading.cfd.MultiplierController
import com.solritra.broker.modules.trading.cfd.TpSlSettings
import com.solritra.broker.modules.trading.cfd.TradingPreferences as CfdTradingPreferences
import com.solritra.broker.modules.trading.cfd.charts.ChartDealsFragmentCfdPresenter
import com.solritra.broker.modules.trading.cfd.charts.ChartDealsFragmentCfdPresenterInjector
import com.solritra.broker.modules.trading.cfd.charts.ChartsCfdFragmentPresenter
import com.solritra.broker.modules.trading.cfd.charts.ChartsCfdFragmentPresenterInjector
import com.solritra.broker.modules.trading.cfd.charts.deals.DealInfoFragmentPresenter
import com.solritra.broker.modules.trading.cfd.charts.deals.DealInfoFragmentPresenterInjector
import com.solritra.broker.modules.trading.cfd.charts.deals.DealLabelLayer
import com.solritra.broker.modules.trading.channel.ChannelInjector
import com.solritra.broker.modules.trading.channel.ChannelPopup
import com.solritra.broker.modules.trading.charts.annotations.ClockProviderInjector
import com.solritra.broker.modules.trading.charts.annotations.CountdownAnnotation
import com.solritra.broker.modules.trading.charts.deals.DealClickHandlers
import com.solritra.broker.modules.trading.charts.indicators.IndicatorMembersInjector
import com.solritra.broker.modules.trading.charts.indicators.IndicatorsManager
import com.solritra.broker.modules.trading.deal.CreateDealBinUseCase
import com.solritra.broker.modules.trading.deal.CreateDealDigitalUseCase
import com.solritra.broker.modules.trading.deal.CreateDealTournamentUseCase
import com.solritra.broker.modules.trading.deal.DealPlacer
import com.solritra.broker.modules.trading.eds.EdsChannelStorage
import com.solritra.broker.modules.trading.eds.EdsDealsPresenter
import com.solritra.broker.modules.trading.eds.EdsDealsPresenterInjector
import com.solritra.broker.modules.trading.eds.charts.ChartDealsEdsPresenter
import com.solritra.broker.modules.trading.eds.charts.ChartDealsEdsPresenterInjector
import com.solritra.broker.modules.trading.eds.charts.ChartsEdsPresenter
import com.solritra.broker.modules.trading.eds.charts.ChartsEdsPresenterInjector
import com.solritra.broker.modules.trading.eds.charts.deal.DealChartController
import com.solritra.broker.modules.trading.menu.MenuDialogFragment
import com.solritra.broker.modules.trading.menu.MenuDialogFragmentPresenter
import com.solritra.broker.modules.trading.menu.MenuDialogFragmentPresenterInjector
import com.solritra.broker.modules.trading.menu.MenuFragmentPresenter
import com.solritra.broker.modules.trading.menu.MenuFragmentPresenterInjector
import com.solritra.broker.modules.trading.panel.BasePanelPresenterInjector
import com.solritra.broker.modules.trading.panel.BasePanelViewPresenter
import com.solritra.broker.modules.trading.panel.components.activeDeals.ActiveDealsPanelPresenterInjector
import com.solritra.broker.modules.trading.panel.components.activeDeals.ActiveDealsPanelViewPresenter
import com.solritra.broker.modules.trading.panel.components.faq.FaqPanelViewPresenter
import com.solritra.broker.modules.trading.panel.components.historyDeals.HistoryDealsPanelViewPresenter
import com.solritra.broker.modules.trading.panel.components.presents.PresentsPanelPresenterInjector
import com.solritra.broker.modules.trading.panel.components.presents.PresentsPanelViewPresenter
import com.solritra.broker.modules.trading.panel.components.tournaments.TournamentsPanelViewPresenter
import com.solritra.broker.modules.trading.popups.PopupQueue
import com.solritra.broker.modules.trading.popups.PopupsPresenter
import com.solritra.broker.modules.trading.popups.PopupsPresenter_MembersInjector
import com.solritra.broker.modules.trading.popups.SessionEndNotifier
import com.solritra.broker.modules.trading.popups.holders.AchievementHolder
import com.solritra.broker.modules.trading.popups.holders.PopupHolderWelcomeBonus
import com.solritra.broker.modules.trading.popups.holders.PopupHolderWelcomeBonus_MembersInjector
import com.solritra.broker.modules.trading.popups.holders.AchievementHolder_MembersInjector
import com.solritra.broker.modules.trading.toolbar.ToolbarMenuController
import com.solritra.broker.modules.trading.toolbar.TradingToolbarFragmentPresenter
import com.solritra.broker.modules.trading.toolbar.TradingToolbarFragmentPresenterInjector
import com.solritra.broker.modules.trading.toolbar.components.assets.AssetsToolbarViewPresenter
import com.solritra.broker.modules.trading.toolbar.components.assets.AssetsToolbarViewPresenterInjector
import com.solritra.broker.modules.trading.toolbar.components.assets.v2.AssetsToolbarPresenter
import com.solritra.broker.modules.trading.toolbar.components.balance.CurrentAccountPresenter
import com.solritra.broker.modules.trading.toolbar.components.balance.usecases.BalanceStateUseCase
import com.solritra.broker.modules.trading.toolbar.components.balance.usecases.BalanceUpdatesSource
import com.solritra.broker.modules.trading.toolbar.components.balance.usecases.VirtualBalanceResetter
import com.solritra.broker.modules.trading.toolbar.components.demoBalance.DemoBalanceToolbarViewPresenter
import com.solritra.broker.modules.trading.toolbar.components.demoBalance.DemoBalanceToolbarViewPresenterInjector
import com.solritra.broker.modules.trading.toolbar.components.deposit.DepositToolbarViewPresenter
import com.solritra.broker.modules.trading.toolbar.components.deposit.DepositToolbarViewPresenterInjector
import com.solritra.broker.modules.trading.toolbar.components.menu.MenuToolbarViewPresenter
import com.solritra.broker.modules.trading.toolbar.components.menu.MenuToolbarViewPresenterInjector
import com.solritra.broker.modules.trading.toolbar.components.refreshBalance.RefreshBalanceViewPresenter
import com.solritra.broker.modules.trading.toolbar.components.refreshBalance.RefreshBalanceViewPresenterInjector
import com.solritra.broker.modules.trading.toolbar.components.tournaments.TournamentsToolbarViewPresenter
import com.solritra.broker.modules.trading.toolbar.components.tournaments.TournamentsToolbarViewPresenterInjector
import com.solritra.broker.modules.trading.tournaments.TournamentRebuyCostPresenter
import com.solritra.broker.modules.trading.tournaments.TournamentRebuyCostPresenterInjector
import com.solritra.broker.modules.trading.tournaments.TournamentRebuyFragmentController
import com.solritra.broker.modules.trading.tournaments.TournamentRebuyNotEnoughPresenter
import com.solritra.broker.modules.trading.tournaments.TournamentRebuyNotEnoughPresenterInjector
import com.solritra.broker.modules.trading.update.SoftUpdateFragmentPresenter
import com.solritra.broker.modules.trading.update.SoftUpdateFragmentPresenterInjector
import com.solritra.broker.modules.trading.update.SoftUpdateUseCase
import com.solritra.broker.modules.v2.faq.chapters.FaqChaptersPresenter
import com.solritra.broker.modules.v2.faq.questions.FaqQuestionsPresenter
import com.solritra.broker.modules.v2.profile.LogoutPresenter
import com.solritra.broker.modules.v2.profile.edit.BettyProfilePresenter
import com.solritra.broker.modules.v2.profile.edit.ProfileEditRepository
import com.solritra.broker.modules.v2.profile.edit.ProfileEditUseCase
import com.solritra.broker.modules.v2.profile.edit.ProfileVoMapper
import com.solritra.broker.modules.v2.rate.AppRateOfferPresenter
import com.solritra.broker.modules.v2.rate.RateAppController
import com.solritra.broker.modules.v2.rate.RateAppPresenter
import com.solritra.broker.modules.v2.rate.RateModel
import com.solritra.broker.modules.v2.settings.BettySettingsPresenter
import com.solritra.broker.modules.v2.settings.SettingsItemMapper
import com.solritra.broker.modules.v2.settings.SettingsItemsProvider
import com.solritra.broker.modules.v2.support.BettySupportItemsProvider
import com.solritra.broker.modules.v2.support.BettySupportMenuItems
import com.solritra.broker.modules.v2.support.BettySupportNavigator
import com.solritra.broker.modules.v2.support.BettySupportPresenter
import com.solritra.broker.modules.v2.trades.experimental.DealsCache
import com.solritra.broker.modules.v2.trades.experimental.TradesPresenter
import com.solritra.broker.modules.v2.trading.accounts.presentation.AccountsPresenter
import com.solritra.broker.modules.v2.trading.assets.AssetStatusProvider
import com.solritra.broker.modules.v2.trading.assets.AssetsMapper
import com.solritra.broker.modules.v2.trading.assets.AssetsPresenter
import com.solritra.broker.modules.v2.trading.assets.filter.AssetAvailabilityChecker
import com.solritra.broker.modules.v2.trading.assets.filter.AssetListProvider
import com.solritra.broker.modules.v2.trading.assets.metagroups.AssetGroupsProvider
import com.solritra.broker.modules.v2.trading.assets.metagroups.AssetsTabsController
import com.solritra.broker.modules.v2.trading.assets.metagroups.MetaGroupPreferences
import com.solritra.broker.modules.v2.trading.assets.recent.RecentAssetsCache
import com.solritra.broker.modules.v2.trading.assets.recent.RecentAssetsStore
import com.solritra.broker.modules.v2.trading.assets.repository.FavoriteAssetsStorage
import com.solritra.broker.modules.v2.trading.assets.repository.SelectedAssetsRepositoryImpl
import com.solritra.broker.modules.v2.trading.assets.store.AssetNetworkMapper
import com.solritra.broker.modules.v2.trading.assets.store.AssetsRepository
import com.solritra.broker.modules.v2.trading.fullscreen.FullscreenController
import com.solritra.broker.modules.v2.trading.fullscreen.FullscreenControllerProvider
import com.solritra.broker.modules.v2.trading.fullscreen.FullscreenNavigator
import com.solritra.broker.modules.v2.trading.fullscreen.FullscreenPresenter
import com.solritra.broker.modules.v2.trading.menu.MasterDetailMenuPresenter
import com.solritra.broker.modules.v2.trading.modal.ModalContainerPresenter
import com.solritra.broker.modules.v2.trading.modal.ModalDialogController
import com.solritra.broker.modules.v2.trading.modal.ModalScreenRepository
import com.solritra.broker.modules.v2.trading.modal.TitleFormatter
import com.solritra.broker.modules.v2.trading.modal.TradeRoomModalPresenter
import com.solritra.broker.modules.v2.trading.traderoom.UpgradeStatusMapper
import com.solritra.broker.modules.v2.trading.traderoom.UpgradeStatusPresenter
import com.solritra.broker.modules.v2.trading.traderoom.UpgradeStatusUseCase
import com.solritra.broker.modules.verification.PageSelectionNotifier
import com.solritra.broker.modules.verification.PinEntryListener
import com.solritra.broker.modules.verification.VerificationFragmentPresenter
import com.solritra.broker.modules.verification.VerificationListener
import com.solritra.broker.modules.verification.VerificationView
import com.solritra.broker.net.ConnectionManager
import com.solritra.broker.net.ConnectionManagerInjector
import com.solritra.broker.net.api.ApiService
import com.solritra.broker.net.api.StaticContentApi
import com.solritra.broker.network.interceptor.AuthTokenInterceptor
import com.solritra.broker.network.interceptor.DeviceInfoInterceptor
import com.solritra.broker.network.interceptor.DeviceInfoInterceptorFactory
import com.solritra.broker.network.socket.app.AppSocketClient
import com.solritra.broker.network.socket.app.QuoteSocketClient
import com.solritra.broker.options.FeatureToggle
import com.solritra.broker.oracle.OracleChannelsClient
import com.solritra.broker.oracle.OracleSocketClient
import com.solritra.broker.panels.PanelFactory
import com.solritra.broker.status.StatusManager
import com.solritra.broker.status.StatusesLoader
import com.solritra.broker.status.StatusesLoaderFactory
import com.solritra.broker.tournaments.TournamentDetailsLoaderFactory
import com.solritra.broker.tournaments.TournamentUsersLoaderFactory
import com.solritra.broker.tournaments.TournamentListLoaderFactory
import com.solritra.broker.tournaments.TournamentsLoaderFactory
import com.solritra.broker.tournaments.TournamentUsersObserverFactory
import com.solritra.broker.tournaments.TournamentUserRegistrarFactory
import com.solritra.broker.tournaments.TournamentChangeObserver
import com.solritra.broker.tournaments.TournamentDetailsLoader
import com.solritra.broker.tournaments.TournamentLeaderboardManager
import com.solritra.broker.tournaments.TournamentListLoader
import com.solritra.broker.tournaments.TournamentPresentApi
import com.solritra.broker.tournaments.TournamentPresentListenerRegistry
import com.solritra.broker.tournaments.TournamentPresentsLoader
import com.solritra.broker.tournaments.TournamentRepository
import com.solritra.broker.tournaments.TournamentUserPositionNotifier
import com.solritra.broker.tournaments.TournamentUserRegistrar
import com.solritra.broker.tournaments.TournamentUsersLoader
import com.solritra.broker.tournaments.TournamentUsersObserver
import com.solritra.broker.tournaments.TournamentUsersRepository
import com.solritra.broker.tournaments.TournamentsLoader
import com.solritra.broker.tournaments.TournamentsRepository
import com.solritra.broker.tpsl.TpSlInputFieldInjector
import com.solritra.broker.tpsl.TpSlInputField
import com.solritra.broker.trading.AccountManager
import com.solritra.broker.trading.AgentMessageStore
import com.solritra.broker.trading.AssetManager
import com.solritra.broker.trading.AuthTokenStorage
import com.solritra.broker.trading.AvatarManager
import com.solritra.broker.trading.AvatarManagerFactory
import com.solritra.broker.trading.CommissionTracker
import com.solritra.broker.trading.ConfigLoader
import com.solritra.broker.trading.ConfigLoaderFactory
import com.solritra.broker.trading.ConfigRepository
import com.solritra.broker.trading.CountriesLoader
import com.solritra.broker.trading.CountriesLoaderFactory
import com.solritra.broker.trading.CurrencyLimits
import com.solritra.broker.trading.DealEventDispatcher
import com.solritra.broker.trading.DemoBonusManager
import com.solritra.broker.trading.EndpointConfig
import com.solritra.broker.trading.MajorityOpinionManager
import com.solritra.broker.trading.MajorityOpinionManagerFactory
import com.solritra.broker.trading.DealEventDispatcherFactory
import com.solritra.broker.trading.PauseResumeHelper
import com.solritra.broker.trading.PauseResumeHelperFactory
import com.solritra.broker.trading.PaymentManager
import com.solritra.broker.trading.PaymentManagerFactory
import com.solritra.broker.trading.ProfileManager
import com.solritra.broker.trading.ProfileManagerFactory
import com.solritra.broker.trading.DemoBonusManagerFactory
import com.solritra.broker.trading.PushManager
import com.solritra.broker.trading.PushScenarioScheduler
import com.solritra.broker.trading.ServerTimeRequest
import com.solritra.broker.trading.ServerTimeRequestFactory
import com.solritra.broker.trading.StringTransform
import com.solritra.broker.trading.SucceedPreferences
import com.solritra.broker.trading.TimeSlotManager
import com.solritra.broker.trading.TradingSettings
import com.solritra.broker.trading.WelcomeCouponController
import com.solritra.broker.trading.ZoomThrottle
import com.solritra.broker.transactions.TransactionsLoader
import com.solritra.broker.transactions.TransactionsRequester
import com.solritra.broker.ui.AppRateSettingsProvider
import com.solritra.broker.ui.DateFormatterFactory
import com.solritra.broker.ui.DateFormatter
import com.solritra.broker.ui.NotificationHelper
import com.solritra.broker.websockets.phoenix.PhoenixService
import com.solritra.broker.websockets.phoenix.PhoenixSocketClient
import com.squareup.picasso.Picasso
import dagger.internal.DelegateFactory
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.SetFactory
import java.util.concurrent.Executor
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import okhttp3.Cache
import okhttp3.OkHttpClient

/**
 * The generated root graph (what Dagger would write for the app's component): every binding of the
 * modules AppDependencies (DebugModule), AppModule, CoroutineModule and DependencyModule wired
 * through the factories in di/ and di/factories. App-wide services are held once
 * (DoubleCheck); mappers, use cases and presenters are built anew on each request. The child graph
 * ([SubcomponentImpl]) holds the per-session objects and is rebuilt after MainApplication.close().
 */
class BrokerComponent private constructor(
    private val appDependencies: AppDependencies,
    private val appModule: AppModule,
    private val coroutineModule: CoroutineModule,
    private val dependencyModule: DependencyModule
) : AppComponentBase {

    // Context and resources
    private val contextProvider: Provider<Context> = ContextFactory.create(appDependencies)
    /**
     * Not wrapped in DoubleCheck, so every get() goes back to DisplayMetricsFactory. Its only
     * readers are the deal marker and deal label providers in SubcomponentImpl, which receive it
     * as a Provider rather than a value.
     */
    private val displayMetricsProvider: Provider<DisplayMetrics> = DisplayMetricsFactory.create(appDependencies)

    // Preference stores
    private val appPreferencesProvider: Provider<AppPreferences> = DoubleCheck.provider(CommonContextFactory.create(appDependencies))
    /**
     * Held once per component, so PreferenceRegistry and PushScenarioScheduler work on the same
     * PushPreferences object.
     */
    private val pushPreferencesProvider: Provider<PushPreferences> = DoubleCheck.provider(CommonModuleFactory.create(appDependencies))
    /**
     * Created by the factory class named ConfigProvider. The single FilterPreferences instance is
     * shared by PreferenceRegistry, ActiveDealsPresenter and TradingActivityPresenter.
     */
    private val filterPreferencesProvider: Provider<FilterPreferences> = DoubleCheck.provider(ConfigProvider.create(appDependencies))
    /**
     * Shared by AppAnalytics, the analytics listener list and PreferenceRegistry. The listener
     * list is rebuilt on every get(), but each rebuild receives this same instance.
     */
    private val analyticsPreferencesProvider: Provider<AnalyticsPreferences> = DoubleCheck.provider(EventTrackerFactory.create(appDependencies))
    /**
     * One SoftUpdateStorage per component, read both by PreferenceRegistry and by
     * SoftUpdateUseCase.
     */
    private val softUpdateStorageProvider: Provider<SoftUpdateStorage> = DoubleCheck.provider(NetworkHelperFactory.create(appDependencies))
    /**
     * Left unscoped, so each get() calls PreferenceHelperFactory again. Its only reader is
     * ApiUrlUpdater, which receives the Provider itself rather than a value.
     */
    private val apiUrlStorageProvider: Provider<ApiUrlStorage> = PreferenceHelperFactory.create(appDependencies)
    /**
     * Wraps the factory in AuthTokenStorageFactory.java, whose get() calls
     * module.createAuthSettings() and throws NullPointerException if that returns null.
     * DoubleCheck keeps only a result that was returned successfully, so after a throw the next
     * get() tries again. ProfileManager and PreferenceRegistry share the cached object.
     */
    private val authTokenStorageProvider: Provider<AuthTokenStorage> = DoubleCheck.provider(AuthTokenStorageFactory.create(appDependencies))
    /**
     * This is the trading-module TradingPreferences. The CFD module has a class with the same
     * simple name, imported as CfdTradingPreferences, which is why the two fields have different
     * names. This one goes to the chart base injector, TradingActivityPresenter, the log listeners
     * and PreferenceRegistry.
     */
    private val chartPreferencesProvider: Provider<TradingPreferences> = DoubleCheck.provider(QueueProvider.create(appDependencies))
    /**
     * The CFD TradingPreferences, shared by CfdDealsFragmentPresenter, InvestmentController,
     * MultiplierController and PreferenceRegistry.
     */
    private val cfdPreferencesProvider: Provider<CfdTradingPreferences> = DoubleCheck.provider(CfdProvider.create(appDependencies))
    /**
     * AgentMessageStore is app-wide, so the ChatManager of every built session sits on this same
     * store, as does PreferenceRegistry.
     */
    private val agentMessageStoreProvider: Provider<AgentMessageStore> = DoubleCheck.provider(TransportProvider.create(appDependencies))
    /**
     * TradingSettings feeds DemoBonusManager and PreferenceRegistry.
     */
    private val tradingSettingsProvider: Provider<TradingSettings> = DoubleCheck.provider(ReportProvider.create(appDependencies))
    /**
     * SucceedPreferences goes to PaymentManager, AssetCallback and PreferenceRegistry, all three
     * holding one instance.
     */
    private val succeedPreferencesProvider: Provider<SucceedPreferences> = DoubleCheck.provider(ProfileStoreFactory.create(appDependencies))
    /**
     * VersionInfoStore is read by UpdateChecker and by PreferenceRegistry.
     */
    private val versionInfoStoreProvider: Provider<VersionInfoStore> = DoubleCheck.provider(UserPreferencesFactory.create(appDependencies))
    /**
     * InstallDataPreferences goes to InstallDataSender and AttributionHelper. It is not one of the
     * stores handed to createSettingsAggregate below.
     */
    private val installDataPreferencesProvider: Provider<InstallDataPreferences> = DoubleCheck.provider(ValidatorsFactory.create(appDependencies))
    /**
     * The EDS channel store is shared by PreferenceRegistry and by every ChannelPopup injected in
     * any session.
     */
    private val edsChannelStorageProvider: Provider<EdsChannelStorage> = DoubleCheck.provider(TradingEdsFactory.create(appDependencies))
    /**
     * MetaGroupPreferences is the one instance behind PreferenceRegistry and the
     * AssetsTabsController of each session.
     */
    private val metaGroupPreferencesProvider: Provider<MetaGroupPreferences> = DoubleCheck.provider(AssetsRepositoryFactory.create(appDependencies))
    /**
     * RateModel is app-wide: each session builds new RateAppPresenters, but all of them receive
     * this instance, as does PreferenceRegistry.
     */
    private val rateModelProvider: Provider<RateModel> = DoubleCheck.provider(RateModelProvider.create(appDependencies))

    // Gson variants: plain, REST (common adapters), dates only, Phoenix frames, translations
    private val gsonProvider: Provider<Gson> = DoubleCheck.provider(GsonFactory.create(appDependencies))
    /**
     * Gson for REST and the app socket. ApiService, StaticContentApi and AppSocketClient all
     * receive this one instance, so whatever CommonGsonFactory configures on it applies to all
     * three.
     */
    private val commonGsonProvider: Provider<Gson> = DoubleCheck.provider(CommonGsonFactory.create(appDependencies))
    /**
     * Used only by the Phoenix socket client.
     */
    private val phoenixGsonProvider: Provider<Gson> = DoubleCheck.provider(PhoenixGsonFactory.create(appDependencies))
    /**
     * Used only by TranslationHelper. The plain gsonProvider above serves the asset stores, the
     * offer and invite loaders, UpdateChecker, FaqRepository, the sign-up builder and
     * AppRateSettingsProvider.
     */
    private val stringGsonProvider: Provider<Gson> = DoubleCheck.provider(StringGsonFactory.create(appDependencies))

    /**
     * Stores recent assets using the plain Gson. The store is app-wide, and each session wraps it
     * in its own RecentAssetsCache.
     */
    private val recentAssetsStoreProvider: Provider<RecentAssetsStore> = DoubleCheck.provider(AssetsProvider.create(appDependencies, gsonProvider))
    /**
     * Calls the module method directly inside a lambda instead of going through a factory class. A
     * null result fails with the NULL_PROVIDES message, and DoubleCheck caches only a successful
     * result. The SelectedAssetsRepositoryImpl of each session is built on this one storage.
     */
    private val favoriteAssetsStorageProvider: Provider<FavoriteAssetsStorage> = DoubleCheck.provider(Provider {
        Preconditions.checkNotNull(appDependencies.createFavoriteAssetsStore(gsonProvider.get()), NULL_PROVIDES)
    })
    /**
     * The first get() of the registry creates every store it lists, because the lambda calls get()
     * on all seventeen providers. The values reach createSettingsAggregate by position, so the
     * order of this list must follow that method's parameters. ApiUrlStorage and
     * InstallDataPreferences are not part of it.
     */
    private val preferenceRegistryProvider: Provider<PreferenceRegistry> = DoubleCheck.provider(Provider {
        Preconditions.checkNotNull(appDependencies.createSettingsAggregate(
            appPreferencesProvider.get(), chartPreferencesProvider.get(), versionInfoStoreProvider.get(),
            softUpdateStorageProvider.get(), cfdPreferencesProvider.get(), edsChannelStorageProvider.get(),
            authTokenStorageProvider.get(), succeedPreferencesProvider.get(), agentMessageStoreProvider.get(),
            tradingSettingsProvider.get(), filterPreferencesProvider.get(), pushPreferencesProvider.get(),
            analyticsPreferencesProvider.get(), rateModelProvider.get(), recentAssetsStoreProvider.get(),
            favoriteAssetsStorageProvider.get(), metaGroupPreferencesProvider.get()), NULL_PROVIDES)
    })

    // HTTP: disk caches, the configured client (REST side) and the socket client (no read timeout)
    private val restCacheProvider: Provider<Cache> = DoubleCheck.provider(HttpClientProvider.create(appDependencies))
    /**
     * This cache goes into the general OkHttpClient below. The cache above goes to ApiService and
     * StaticContentApi, so the REST builders and the general client never hold the same Cache
     * object.
     */
    private val commonCacheProvider: Provider<Cache> = DoubleCheck.provider(ClientProvider.create(appDependencies))
    /**
     * One OkHttpClient shared by WebDownloader, AppConfigFetcher and AvatarManager. It receives
     * the common cache as a Provider.
     */
    private val httpClientProvider: Provider<OkHttpClient> = DoubleCheck.provider(OkHttpClientFactory.create(appDependencies, commonCacheProvider))
    /**
     * A separate client for the app, Phoenix and oracle socket clients. It is built from the
     * module alone, with no cache passed.
     */
    private val socketHttpClientProvider: Provider<OkHttpClient> = DoubleCheck.provider(HttpClientFactory.create(appDependencies))
    /**
     * Handed to both ApiService and StaticContentApi, so the two share one main executor.
     */
    private val mainExecutorProvider: Provider<Executor> = DoubleCheck.provider(ExecutorProvider.create(appDependencies))
    /**
     * An executor made by the module, null-checked and cached. AvatarManager and AgreementContent
     * receive it.
     */
    private val backgroundExecutorProvider: Provider<Executor> = DoubleCheck.provider(Provider {
        Preconditions.checkNotNull(appDependencies.createBackgroundExecutor(), NULL_PROVIDES)
    })
    /**
     * The base URL string, left unscoped. ApiService and EndpointConfig each take it as a
     * Provider, so every get() goes back to ApiUrlFactory instead of reusing a stored string.
     */
    private val apiUrlProvider: Provider<String> = ApiUrlFactory.create(appDependencies)
    /**
     * An unscoped TokenProvider for the device id, read by DeviceInfoInterceptor,
     * InstallDataSender, OneClickPaymentFragmentPresenter and CashierClientFactory.
     */
    private val deviceIdProvider: Provider<TokenProvider> = DeviceIdProviderFactory.create(appDependencies)
    /**
     * This provider and the next two all have the type TokenProvider, so the compiler cannot catch
     * one being passed where another was meant. This one goes to sign-up, one-click payment and
     * the cashier client factory.
     */
    private val appsFlyerIdProvider: Provider<TokenProvider> = AppsFlyerIdProviderFactory.create(appDependencies)
    /**
     * Only PhoenixService receives this supplier variant.
     */
    private val appsFlyerIdSupplierProvider: Provider<TokenProvider> = AppsFlyerIdSupplierFactory.create(appDependencies)
    /**
     * One Picasso per component. The image loaders made below are not cached, but each is built
     * from this provider.
     */
    private val picassoProvider: Provider<Picasso> = DoubleCheck.provider(PicassoFactory.create(appDependencies))
    /**
     * Each get() asks PicassoImageLoaderFactory again. BettyTournamentCardPresenter,
     * TournamentRegistrationPresenter and TournamentItemMapper each request their own.
     */
    private val imageLoaderProvider: Provider<ImageLoader> = PicassoImageLoaderFactory.create(picassoProvider)
    /**
     * One date formatter for the deal mappers, the four history presenters, ActiveDealsManager,
     * ZendeskChatAdapter, PopupsPresenter and the transactions presenter.
     */
    private val dateFormatterProvider: Provider<DateFormatter> = DoubleCheck.provider(DateFormatterFactory.create(contextProvider))

    // Features, remote config, analytics
    private val featureToggleProvider: Provider<FeatureToggle> = DoubleCheck.provider(ClientFactory.create(appModule))
    /**
     * RemoteConfigHelper is built by the module method createSessionHelper, and a null result
     * fails with NULL_PROVIDES. AppAnalytics, the experiment and config loaders,
     * TradingConfigManager, AppInitializer and the cashier client factory share it.
     */
    private val remoteConfigHelperProvider: Provider<RemoteConfigHelper> = DoubleCheck.provider(Provider {
        Preconditions.checkNotNull(appDependencies.createSessionHelper(), NULL_PROVIDES)
    })
    /**
     * One AnalyticsTracker sits under AppAnalytics, PaymentAnalytics, FacebookViralEvents and
     * TradingAnalytics, so all four hold the same tracker object.
     */
    private val analyticsTrackerProvider: Provider<AnalyticsTracker> = DoubleCheck.provider(AnalyticsTrackerFactory.create(appDependencies))
    /**
     * AppAnalytics needs the context, the analytics preferences, remote config and the tracker. It
     * is the event logger that most presenters and injectors below receive.
     */
    private val appAnalyticsProvider: Provider<AppAnalytics> = DoubleCheck.provider(BrokerEventHubFactory.create(appDependencies, contextProvider, analyticsPreferencesProvider, remoteConfigHelperProvider, analyticsTrackerProvider))
    /**
     * Payment events, read by CashierActivityPresenter, RefreshBalanceViewPresenter and
     * VirtualBalanceResetter.
     */
    private val paymentAnalyticsProvider: Provider<PaymentAnalytics> = DoubleCheck.provider(PreferencesFactory.create(appDependencies, analyticsTrackerProvider))
    /**
     * FacebookViralEvents reaches FriendsFragment and every FacebookInvitesFriendsPresenter as the
     * same instance.
     */
    private val facebookViralEventsProvider: Provider<FacebookViralEvents> = DoubleCheck.provider(EventBusFactory.create(appDependencies, analyticsTrackerProvider))
    /**
     * ExperimentRegistry is built by the factory class named AccountProvider from analytics,
     * feature toggles and remote config. MainApplication and the splash presenter receive it.
     */
    private val experimentRegistryProvider: Provider<ExperimentRegistry> = DoubleCheck.provider(AccountProvider.create(appDependencies, appAnalyticsProvider, featureToggleProvider, remoteConfigHelperProvider))
    /**
     * OfferConfigLoader and the InviteConfigLoader below take the same four inputs. Only
     * PushScenarioScheduler reads this one.
     */
    private val offerConfigLoaderProvider: Provider<OfferConfigLoader> = DoubleCheck.provider(DealsRepositoryFactory.create(appDependencies, featureToggleProvider, gsonProvider, remoteConfigHelperProvider))
    /**
     * InviteConfigLoader goes to the sign-in and sign-up presenters and to each
     * SettingsItemsProvider built for the settings screen.
     */
    private val inviteConfigLoaderProvider: Provider<InviteConfigLoader> = DoubleCheck.provider(StoreProvider.create(appDependencies, featureToggleProvider, gsonProvider, remoteConfigHelperProvider))

    // Notifications
    private val notificationConfigProvider: Provider<NotificationConfigProvider> = DoubleCheck.provider(DepositOptionsFactory.create(appModule, contextProvider))
    /**
     * Unscoped, so each get() asks NotificationCompatFactory again. NotificationHelper is its only
     * reader.
     */
    private val notificationManagerCompatProvider: Provider<NotificationManagerCompat> = NotificationCompatFactory.create(appDependencies, contextProvider)
    /**
     * Unscoped like the provider above, and likewise read only by NotificationHelper.
     */
    private val notificationManagerProvider: Provider<NotificationManager> = NotificationManagerFactory.create(appDependencies, contextProvider)
    /**
     * NotificationHelper is built once from the context, both notification managers and the
     * notification config. PushRouter, ProfileManager and the splash presenter depend on it.
     */
    private val notificationHelperProvider: Provider<NotificationHelper> = DoubleCheck.provider(NotificationServiceFactory.create(appDependencies, contextProvider, notificationManagerCompatProvider, notificationManagerProvider, notificationConfigProvider))
    /**
     * PushRouter is created by the factory class named ProfileFactory. LinkObserver, LinkRouter
     * and the scenario push handler all hold this same instance.
     */
    private val pushRouterProvider: Provider<PushRouter> = DoubleCheck.provider(ProfileFactory.create(appDependencies, notificationHelperProvider))
    /**
     * LinkObserver is created by the factory named LimitProvider and read by DeepLinkRouter,
     * AttributionHelper, the splash presenter and CashierFragmentPresenter.
     */
    private val linkObserverProvider: Provider<LinkObserver> = DoubleCheck.provider(LimitProvider.create(appDependencies, pushRouterProvider))

    // REST. ApiService and ProfileManager need each other (the auth interceptor reads the profile,
    // the profile manager calls the API lazily), so ApiService is bound through a delegate.
    private val apiServiceProvider = DelegateFactory<ApiService>()
    /**
     * Receives apiServiceProvider while that provider still has no delegate. This works because
     * nothing calls get() while the component is being built. Any get() that reaches
     * apiServiceProvider before the init block below has run would fail, since a DelegateFactory
     * without a delegate throws IllegalStateException.
     */
    private val profileManagerProvider: Provider<ProfileManager> = DoubleCheck.provider(ProfileManagerFactory.create(contextProvider, apiServiceProvider, authTokenStorageProvider, preferenceRegistryProvider, appPreferencesProvider, notificationHelperProvider))
    /**
     * The lambda calls profileManagerProvider.get(), so the first request for the interceptor also
     * creates ProfileManager. ApiService, StaticContentApi and CashierClientFactory all take this
     * one interceptor.
     */
    private val authTokenInterceptorProvider: Provider<AuthTokenInterceptor> = DoubleCheck.provider(Provider {
        Preconditions.checkNotNull(appDependencies.createNetworkAdapter(profileManagerProvider.get()), NULL_PROVIDES)
    })
    /**
     * An unscoped ConfigLoader over ApiService. ConfigRepository below is its only reader.
     */
    private val configLoaderProvider: Provider<ConfigLoader> = ConfigLoaderFactory.create(apiServiceProvider)
    /**
     * ConfigRepository is the app-wide config source. EndpointConfig, CurrencyFormatter,
     * CurrencyLimits, TpSlSettings, TradingConfigManager, PlatformBlockingChecker and many
     * presenters read it.
     */
    private val configRepositoryProvider: Provider<ConfigRepository> = DoubleCheck.provider(QuoteSourceFactory.create(appDependencies, configLoaderProvider))
    /**
     * EndpointConfig combines the base URL with ConfigRepository. StaticContentApi,
     * TranslationHelper, the quote, Phoenix and oracle clients, AppConfigFetcher, FaqRepository
     * and CashierClientFactory receive it.
     */
    private val endpointConfigProvider: Provider<EndpointConfig> = DoubleCheck.provider(BrokerServiceFactory.create(appDependencies, apiUrlProvider, configRepositoryProvider))
    /**
     * WebDownloader uses the general OkHttpClient, not the socket client. TranslationHelper and
     * FaqRepository download through it.
     */
    private val webDownloaderProvider: Provider<WebDownloader> = DoubleCheck.provider(HttpHelperProvider.create(appDependencies, httpClientProvider))
    /**
     * TranslationHelper uses the strings Gson. It is also pushed into any LocaleManager passed to
     * inject(localeManager) below.
     */
    private val translationHelperProvider: Provider<TranslationHelper> = DoubleCheck.provider(TranslationHelperFactory.create(appDependencies, endpointConfigProvider, webDownloaderProvider, stringGsonProvider))
    /**
     * LocaleManager also takes apiServiceProvider, which makes a second loop through the delegate
     * besides the ProfileManager one: ApiService needs DeviceInfoInterceptor, which needs
     * LocaleManager, which needs ApiService.
     */
    private val localeManagerProvider: Provider<LocaleManager> = DoubleCheck.provider(LocaleManagerFactory.create(contextProvider, apiServiceProvider, translationHelperProvider))
    /**
     * Unscoped, so each get() goes back to DeviceInfoInterceptorFactory with the shared
     * LocaleManager and the device id provider.
     */
    private val deviceInfoInterceptorProvider: Provider<DeviceInfoInterceptor> = DeviceInfoInterceptorFactory.create(localeManagerProvider, deviceIdProvider)

    /**
     * This block must stay after every property it reads. Kotlin runs property initializers and
     * init blocks in source order, so moving it above the deviceInfoInterceptorProvider
     * declaration would run it before those fields are set. Providers declared after it can rely
     * on apiServiceProvider being complete.
     */
    init {
        // The delegate is set exactly once, because DelegateFactory rejects a second setDelegate.
        // Wrapping the ApiClientFactory provider in DoubleCheck gives every holder of
        // apiServiceProvider one ApiService, including holders created before this point.
        DelegateFactory.setDelegate(apiServiceProvider, DoubleCheck.provider(ApiClientFactory.create(appDependencies,
            deviceInfoInterceptorProvider, authTokenInterceptorProvider, mainExecutorProvider, commonGsonProvider,
            restCacheProvider, apiUrlProvider)))
    }

    /**
     * StaticContentApi takes the same two interceptors, executor, Gson and cache as ApiService,
     * but EndpointConfig instead of the raw URL. ContentRepository is built on it.
     */
    private val staticContentApiProvider: Provider<StaticContentApi> = DoubleCheck.provider(ServiceFactory.create(appDependencies, endpointConfigProvider, deviceInfoInterceptorProvider, authTokenInterceptorProvider, mainExecutorProvider, commonGsonProvider, restCacheProvider))
    /**
     * ErrorHandler depends on ProfileManager. AssetsRepository, ToolLoaderRegistry, the three
     * tournament repositories, VirtualBalanceResetter and AppInitializer hold this one instance.
     */
    private val errorHandlerProvider: Provider<ErrorHandler> = DoubleCheck.provider(ErrorHandlerFactory.create(appDependencies, profileManagerProvider))
    /**
     * ServerTimeRequest is the clock given to deal creation, countdown annotations, tournaments,
     * popups, the welcome bonus, time slots and the trading activity.
     */
    private val serverTimeRequestProvider: Provider<ServerTimeRequest> = DoubleCheck.provider(ServerTimeRequestFactory.create(apiServiceProvider))
    /**
     * TradingConfigManager comes from createDataHelper with config, remote config and feature
     * toggles, and a null result fails with NULL_PROVIDES.
     */
    private val tradingConfigManagerProvider: Provider<TradingConfigManager> = DoubleCheck.provider(Provider {
        Preconditions.checkNotNull(appDependencies.createDataHelper(configRepositoryProvider.get(), remoteConfigHelperProvider.get(), featureToggleProvider.get()), NULL_PROVIDES)
    })
    /**
     * TradingAnalytics, built by the factory named ChartServiceFactory, takes TradingConfigManager
     * as well as the tracker.
     */
    private val tradingAnalyticsProvider: Provider<TradingAnalytics> = DoubleCheck.provider(ChartServiceFactory.create(appDependencies, tradingConfigManagerProvider, analyticsTrackerProvider))

    // Sockets
    private val appSocketClientProvider: Provider<AppSocketClient> = DoubleCheck.provider(AppSocketClientFactory.create(appDependencies, socketHttpClientProvider, commonGsonProvider))
    /**
     * QuoteSocketClient is built by the factory named ChartProvider, on top of the app socket
     * client and EndpointConfig.
     */
    private val quoteSocketClientProvider: Provider<QuoteSocketClient> = DoubleCheck.provider(ChartProvider.create(appDependencies, appSocketClientProvider, endpointConfigProvider))
    /**
     * The Phoenix client uses the socket OkHttpClient and the Phoenix Gson.
     */
    private val phoenixSocketClientProvider: Provider<PhoenixSocketClient> = DoubleCheck.provider(PriceFeedFactory.create(appDependencies, socketHttpClientProvider, phoenixGsonProvider))
    /**
     * PhoenixService combines the socket client, translations, the endpoint, ProfileManager and
     * the AppsFlyer id supplier. Accounts, statuses, assets, deal loaders, payments, tournaments
     * and several presenters all receive this one instance.
     */
    private val phoenixServiceProvider: Provider<PhoenixService> = DoubleCheck.provider(QuoteServiceFactory.create(appDependencies, phoenixSocketClientProvider, translationHelperProvider, endpointConfigProvider, profileManagerProvider, appsFlyerIdSupplierProvider))
    /**
     * TopicManager takes PhoenixService and ServerTimeRequest. MainApplication receives it.
     */
    private val topicManagerProvider: Provider<TopicManager> = DoubleCheck.provider(TopicManager_Factory.create(phoenixServiceProvider, serverTimeRequestProvider))
    /**
     * OracleSocketClient is created by the factory class named AuthInterceptorFactory from the
     * socket OkHttpClient.
     */
    private val oracleSocketClientProvider: Provider<OracleSocketClient> = DoubleCheck.provider(AuthInterceptorFactory.create(appDependencies, socketHttpClientProvider))
    /**
     * OracleChannelsClient is read by PanelDataSource and ChannelsDataManager.
     */
    private val oracleChannelsClientProvider: Provider<OracleChannelsClient> = DoubleCheck.provider(PositionProvider.create(appDependencies, oracleSocketClientProvider, endpointConfigProvider))
    /**
     * PanelDataSource bundles the quote, Phoenix and oracle clients. In this component it reaches
     * ConnectionManager only through inject(connectionManager), never through a constructor.
     */
    private val panelDataSourceProvider: Provider<PanelDataSource> = DoubleCheck.provider(ConnectionBindingFactory.create(appModule, quoteSocketClientProvider, phoenixServiceProvider, oracleChannelsClientProvider))
    /**
     * ConnectionManager is built from the module alone. Its socket connectors and auth session are
     * not constructor inputs here; in this component they arrive only through
     * inject(connectionManager) further down.
     */
    private val connectionManagerProvider: Provider<ConnectionManager> = DoubleCheck.provider(ConfigHolderFactory.create(appDependencies))
    /**
     * CandleCache takes ApiService and QuoteSocketClient. MainApplication receives it through
     * setApiClient, TradingActivityPresenter through injectQuoteSubscriber, and TimeSlotManager,
     * CommissionTracker and DealsManager as a Provider.
     */
    private val candleCacheProvider: Provider<CandleCache> = DoubleCheck.provider(CandleCacheFactory.create(apiServiceProvider, quoteSocketClientProvider))
    /**
     * MajorityOpinionManager takes PhoenixService. The bin deals presenter and the bin chart
     * presenter share it.
     */
    private val majorityOpinionManagerProvider: Provider<MajorityOpinionManager> = DoubleCheck.provider(MajorityOpinionManagerFactory.create(phoenixServiceProvider))
    /**
     * ChannelsDataManager is built on the oracle channels client. EdsDealsPresenter and
     * ChartsEdsPresenter receive it.
     */
    private val channelsDataManagerProvider: Provider<ChannelsDataManager> = DoubleCheck.provider(ChannelsDataManagerFactory.create(oracleChannelsClientProvider))
    /**
     * ChannelRangeTracker is built on that same ChannelsDataManager. ChartsEdsPresenter and
     * ChannelPopup receive it.
     */
    private val channelRangeTrackerProvider: Provider<ChannelRangeTracker> = DoubleCheck.provider(ChannelRangeTrackerFactory.create(channelsDataManagerProvider))

    // Accounts, money
    private val accountsRequesterProvider: Provider<AccountsRequester> = AccountsRequesterFactory.create(apiServiceProvider, profileManagerProvider)
    /**
     * AccountsLoader is held once, while the AccountsRequester under it is unscoped and rebuilt
     * whenever its Provider is asked.
     */
    private val accountsLoaderProvider: Provider<AccountsLoader> = DoubleCheck.provider(AccountsLoaderFactory.create(accountsRequesterProvider))
    /**
     * AccountManager is built by the factory named BalanceProvider and is the dependency the
     * trading screens share most widely. Creating it pulls in PhoenixService,
     * TradingConfigManager, AccountsLoader and the app preferences.
     */
    private val accountManagerProvider: Provider<AccountManager> = DoubleCheck.provider(BalanceProvider.create(appDependencies, contextProvider, phoenixServiceProvider, tradingConfigManagerProvider, accountsLoaderProvider, appPreferencesProvider))
    /**
     * CurrencyFormatter, from the factory named ProfileProvider, reads AccountManager, so creating
     * it also creates AccountManager and everything under it.
     */
    private val currencyFormatterProvider: Provider<CurrencyFormatter> = DoubleCheck.provider(ProfileProvider.create(appDependencies, configRepositoryProvider, accountManagerProvider))
    /**
     * CurrencyLimits, from SessionFactory, reads config and PhoenixService. CommissionTracker,
     * AssetCallback and InvestmentController take it.
     */
    private val currencyLimitsProvider: Provider<CurrencyLimits> = DoubleCheck.provider(SessionFactory.create(appDependencies, configRepositoryProvider, phoenixServiceProvider))
    /**
     * Calls CfdTradingFactory.provideCfdTrading directly with the resolved ConfigRepository
     * instead of wrapping a create() factory. DoubleCheck still keeps one TpSlSettings, which only
     * CfdDealsFragmentPresenter receives.
     */
    private val tpSlSettingsProvider: Provider<TpSlSettings> = DoubleCheck.provider(Provider {
        CfdTradingFactory.provideCfdTrading(appDependencies, configRepositoryProvider.get())
    })

    // Statuses and assets
    private val statusesLoaderProvider: Provider<StatusesLoader> = StatusesLoaderFactory.create(apiServiceProvider)
    /**
     * StatusManager, built by the factory named ChartDataFactory, combines ProfileManager,
     * PhoenixService and the unscoped StatusesLoader. AssetsRepository, the status presenters, the
     * asset providers and the upgrade use case read it.
     */
    private val statusManagerProvider: Provider<StatusManager> = DoubleCheck.provider(ChartDataFactory.create(appDependencies, profileManagerProvider, phoenixServiceProvider, statusesLoaderProvider))
    /**
     * AssetsStatusRepository also takes the StatusesLoader Provider. Because that provider is
     * unscoped, nothing in this component makes it share a loader object with StatusManager.
     */
    private val assetsStatusRepositoryProvider: Provider<AssetsStatusRepository> = DoubleCheck.provider(TradingServiceFactory.create(appDependencies, apiServiceProvider, profileManagerProvider, statusesLoaderProvider))
    /**
     * An unscoped mapper for network assets. AssetsRepository is its only reader.
     */
    private val assetNetworkMapperProvider: Provider<AssetNetworkMapper> = AssetsPresenterFactory.create(appDependencies)
    /**
     * AssetsRepository needs seven inputs, among them ErrorHandler, StatusManager and
     * AssetsStatusRepository. AppInitializer, TradingToolManager, AssetManager and the asset
     * providers of each session share it.
     */
    private val assetsRepositoryProvider: Provider<AssetsRepository> = DoubleCheck.provider(TradingAssetProviderFactory.create(appDependencies, phoenixServiceProvider, apiServiceProvider, errorHandlerProvider, statusManagerProvider, assetNetworkMapperProvider, assetsStatusRepositoryProvider))
    /**
     * TimeSlotManager takes ServerTimeRequest and CandleCache. Deal creation, expiration, strike
     * selection, VIP income and the assets toolbar read it.
     */
    private val timeSlotManagerProvider: Provider<TimeSlotManager> = DoubleCheck.provider(BalanceServiceFactory.create(appDependencies, serverTimeRequestProvider, candleCacheProvider))
    /**
     * AssetAvailabilityChecker depends on TimeSlotManager and server time. TradingToolManager,
     * AssetManager and AssetListProvider read it.
     */
    private val assetAvailabilityCheckerProvider: Provider<AssetAvailabilityChecker> = DoubleCheck.provider(AssetsFactory.create(appDependencies, timeSlotManagerProvider, serverTimeRequestProvider))
    /**
     * One DispatcherProvider for the component. Every coroutine-based presenter receives it
     * together with a scope.
     */
    private val dispatcherProvider: Provider<DispatcherProvider> = DoubleCheck.provider(DispatchersFactory.create(coroutineModule))
    /**
     * Unscoped, so CoroutineDispatcherFactory is asked for a Job on every get().
     */
    private val jobProvider: Provider<Job> = CoroutineDispatcherFactory.create(coroutineModule)
    /**
     * Also unscoped, so each get() goes through CoroutineScopeFactory again with the Job provider.
     * TradingToolManager, AssetManager, AppInitializer, LeaderBoardFlow and each presenter built
     * below make their own request; there is no cached scope object here.
     */
    private val coroutineScopeProvider: Provider<CoroutineScope> = CoroutineScopeFactory.create(coroutineModule, dispatcherProvider, jobProvider)
    /**
     * TradingToolManager needs a scope, the app preferences, assets, availability, accounts and
     * trading config. AssetManager below depends on it.
     */
    private val tradingToolManagerProvider: Provider<TradingToolManager> = DoubleCheck.provider(BalanceManagerFactory.create(appDependencies, coroutineScopeProvider, appPreferencesProvider, assetsRepositoryProvider, assetAvailabilityCheckerProvider, accountManagerProvider, tradingConfigManagerProvider))
    /**
     * AssetManager, from the factory named TradingFactory, is the asset store that most trading
     * presenters receive. Creating it pulls in TradingToolManager, AssetsRepository and
     * AccountManager.
     */
    private val assetManagerProvider: Provider<AssetManager> = DoubleCheck.provider(TradingFactory.create(appDependencies, coroutineScopeProvider, tradingToolManagerProvider, assetAvailabilityCheckerProvider, tradingConfigManagerProvider, accountManagerProvider, assetsRepositoryProvider))
    /**
     * CommissionTracker needs assets, config, candles, server time and currency limits. Only
     * CfdDealsFragmentPresenter receives it.
     */
    private val commissionTrackerProvider: Provider<CommissionTracker> = DoubleCheck.provider(SettlementProvider.create(appDependencies, assetManagerProvider, configRepositoryProvider, candleCacheProvider, serverTimeRequestProvider, currencyLimitsProvider))

    // Deals
    private val binDealLoaderProvider: Provider<BinDealLoader> = DoubleCheck.provider(BinDealLoaderFactory.create(tradingConfigManagerProvider, apiServiceProvider, accountManagerProvider, phoenixServiceProvider))
    /**
     * The CFD deal repository. Like the other deal sources here it takes TradingConfigManager,
     * ApiService, AccountManager and PhoenixService, and this one also takes TranslationHelper.
     */
    private val cfdDealsRepositoryProvider: Provider<CfdDealsRepository> = DoubleCheck.provider(CfdDealsRepositoryFactory.create(tradingConfigManagerProvider, phoenixServiceProvider, apiServiceProvider, accountManagerProvider, translationHelperProvider))
    /**
     * The digital deals tracker, created by the factory named OrderFactory.
     */
    private val digitalDealsTrackerProvider: Provider<DigitalDealsTracker> = DoubleCheck.provider(OrderFactory.create(appDependencies, tradingConfigManagerProvider, apiServiceProvider, accountManagerProvider, phoenixServiceProvider))
    private val tournamentDealLoaderProvider: Provider<TournamentDealLoaderBase> = DoubleCheck.provider(TournamentDealLoaderBaseFactory.create(tradingConfigManagerProvider, apiServiceProvider, accountManagerProvider, phoenixServiceProvider))
    /**
     * The EDS loader's factory takes PhoenixService before AccountManager, unlike the others, so
     * each argument list here follows its own factory's signature.
     */
    private val edsDealLoaderProvider: Provider<EdsDealLoaderBase> = DoubleCheck.provider(EdsDealLoaderBaseFactory.create(tradingConfigManagerProvider, apiServiceProvider, phoenixServiceProvider, accountManagerProvider))
    /**
     * DealLoaderCollection gathers the bin, CFD, digital, tournament and EDS sources together with
     * TradingConfigManager. DealsManager is its only reader.
     */
    private val dealLoaderCollectionProvider: Provider<DealLoaderCollection> = DoubleCheck.provider(DealLoaderCollectionFactory.create(tradingConfigManagerProvider, binDealLoaderProvider, cfdDealsRepositoryProvider, digitalDealsTrackerProvider, tournamentDealLoaderProvider, edsDealLoaderProvider))
    /**
     * ToolLoaderRegistry, built by TradeControllerFactory, needs profile, accounts, trading
     * config, the error handler and feature toggles.
     */
    private val toolLoaderRegistryProvider: Provider<ToolLoaderRegistry> = DoubleCheck.provider(TradeControllerFactory.create(appDependencies, apiServiceProvider, profileManagerProvider, accountManagerProvider, tradingConfigManagerProvider, errorHandlerProvider, featureToggleProvider))
    /**
     * DealsManager takes assets, the loader collection, the tool loaders, candles, accounts,
     * Phoenix and TradingAnalytics, so creating it builds most of the trading graph. Charts, deal
     * lists, history, deal creation and the trades presenter all share this instance.
     */
    private val dealsManagerProvider: Provider<DealsManager> = DoubleCheck.provider(DealsManagerFactory.create(contextProvider, assetManagerProvider, dealLoaderCollectionProvider, toolLoaderRegistryProvider, candleCacheProvider, accountManagerProvider, phoenixServiceProvider, tradingAnalyticsProvider))
    /**
     * DealEventDispatcher reads DealsManager. DemoBonusManager, TradingActivityPresenter and
     * PopupsPresenter take it.
     */
    private val dealEventDispatcherProvider: Provider<DealEventDispatcher> = DoubleCheck.provider(DealEventDispatcherFactory.create(tradingConfigManagerProvider, accountManagerProvider, dealsManagerProvider))
    /**
     * DemoBonusManager reads DealEventDispatcher, so its first get() also builds DealsManager and
     * everything under it.
     */
    private val demoBonusManagerProvider: Provider<DemoBonusManager> = DoubleCheck.provider(DemoBonusManagerFactory.create(tradingSettingsProvider, apiServiceProvider, dealEventDispatcherProvider, accountManagerProvider, profileManagerProvider, configRepositoryProvider))
    /**
     * PaymentManager takes PhoenixService and SucceedPreferences. PopupsPresenter, AssetCallback
     * and CashierFragmentPresenter share it.
     */
    private val paymentManagerProvider: Provider<PaymentManager> = DoubleCheck.provider(PaymentManagerFactory.create(phoenixServiceProvider, succeedPreferencesProvider))
    /**
     * AssetCallback comes from the AppModule factory named SettingsRepositoryFactory and takes
     * nine inputs. The chart base injector and PopupsPresenter receive it.
     */
    private val assetCallbackProvider: Provider<AssetCallback> = DoubleCheck.provider(SettingsRepositoryFactory.create(appModule, accountManagerProvider, paymentManagerProvider, assetManagerProvider, dealsManagerProvider, featureToggleProvider, serverTimeRequestProvider, currencyLimitsProvider, succeedPreferencesProvider))

    // Push
    private val pushManagerProvider: Provider<PushManager> = DoubleCheck.provider(ConfigStorageFactory.create(appDependencies, contextProvider, apiServiceProvider, profileManagerProvider))
    /**
     * PushNotificationsManager comes from createNotificationsFactory with ProfileManager and
     * ApiService. Its lambda calls apiServiceProvider.get(), which needs the init block to have
     * set the delegate; that is already done by the time anything can ask for this provider.
     */
    private val pushNotificationsManagerProvider: Provider<PushNotificationsManager> = DoubleCheck.provider(Provider {
        Preconditions.checkNotNull(appDependencies.createNotificationsFactory(profileManagerProvider.get(), apiServiceProvider.get()), NULL_PROVIDES)
    })
    /**
     * PushNotificationsManager2, from NotificationsPresenterFactory, adds ProfileManager and
     * AppAnalytics to the first manager. ActiveDealsPresenter and NotificationsPresenter receive
     * it.
     */
    private val pushNotificationsManager2Provider: Provider<PushNotificationsManager2> = DoubleCheck.provider(NotificationsPresenterFactory.create(appDependencies, profileManagerProvider, pushNotificationsManagerProvider, appAnalyticsProvider))
    /**
     * The factory SessionProvider is created with its constructor here rather than a static
     * create(). PushScenarioScheduler is shared by ActiveDealsPresenter and
     * NotificationsPresenter.
     */
    private val pushScenarioSchedulerProvider: Provider<PushScenarioScheduler> = DoubleCheck.provider(SessionProvider(appDependencies, pushPreferencesProvider, serverTimeRequestProvider, offerConfigLoaderProvider))
    /**
     * The builder sizes, three and zero, match the three addProvider calls and the absence of
     * collection providers. The set is not cached, so each get() calls all three handler providers
     * and assembles a new Set; a new handler needs both an addProvider call and a higher count.
     */
    private val remoteMessageHandlersProvider: Provider<Set<RemoteMessageHandler>> = SetFactory.builder<RemoteMessageHandler>(3, 0)
        .addProvider(SilentPushHandlerFactory.create(appDependencies))
        .addProvider(IxleraPushHandlerFactory.create(appDependencies))
        .addProvider(ScenarioPushHandlerFactory.create(appDependencies, pushRouterProvider))
        .build()

    // Install attribution, session receivers
    private val installDataSenderProvider: Provider<InstallDataSender> = DoubleCheck.provider(SessionServiceFactory.create(appDependencies, installDataPreferencesProvider, deviceIdProvider, connectionManagerProvider, apiServiceProvider, contextProvider))
    /**
     * AttributionHelper, from FormattersFactory, combines install data, the link observer and
     * AppAnalytics. MainApplication and the sign-up presenter and builder receive it.
     */
    private val attributionHelperProvider: Provider<AttributionHelper> = DoubleCheck.provider(FormattersFactory.create(appDependencies, installDataSenderProvider, installDataPreferencesProvider, linkObserverProvider, appAnalyticsProvider))
    /**
     * UserAuthReceiver, from OrderRepositoryFactory, takes profile, connection and analytics.
     * MainApplication is its only holder in this component.
     */
    private val userAuthReceiverProvider: Provider<UserAuthReceiver> = DoubleCheck.provider(OrderRepositoryFactory.create(appDependencies, profileManagerProvider, connectionManagerProvider, appAnalyticsProvider))

    // Updates, endpoint
    private val appConfigFetcherProvider: Provider<AppConfigFetcher> = DoubleCheck.provider(ApiHelperFactory.create(appDependencies, endpointConfigProvider, httpClientProvider))
    /**
     * UpdateChecker uses AppConfigFetcher, VersionInfoStore and the plain Gson. AppInitializer and
     * SoftUpdateUseCase read it.
     */
    private val updateCheckerProvider: Provider<UpdateChecker> = DoubleCheck.provider(HelpersFactory.create(appDependencies, contextProvider, appConfigFetcherProvider, versionInfoStoreProvider, gsonProvider))
    /**
     * SoftUpdateUseCase adds SoftUpdateStorage and AppAnalytics. SoftUpdateFragmentPresenter and
     * PopupsPresenter share it.
     */
    private val softUpdateUseCaseProvider: Provider<SoftUpdateUseCase> = DoubleCheck.provider(UpdateSchedulerFactory.create(appDependencies, updateCheckerProvider, softUpdateStorageProvider, appAnalyticsProvider))
    /**
     * ApiUrlUpdater is the only reader of the unscoped ApiUrlStorage. AppInitializer holds it as
     * endpointController.
     */
    private val apiUrlUpdaterProvider: Provider<ApiUrlUpdater> = DoubleCheck.provider(StorageHelperFactory.create(appDependencies, contextProvider, apiUrlStorageProvider))

    // Navigation
    private val fullscreenNavigatorProvider: Provider<FullscreenNavigator> = DoubleCheck.provider(FullscreenTradingFactory.create(appDependencies))
    /**
     * FragmentRouter, from the factory named WalletProvider, goes to LinkRouter and
     * TradingActivityPresenter.
     */
    private val fragmentRouterProvider: Provider<FragmentRouter> = DoubleCheck.provider(WalletProvider.create(appDependencies))
    /**
     * FragmentVisibilityManager, from the factory named TradingProvider, is the left panel
     * controller that every panel presenter and several trading presenters receive.
     */
    private val fragmentVisibilityManagerProvider: Provider<FragmentVisibilityManager> = DoubleCheck.provider(TradingProvider.create(appDependencies))
    /**
     * PurseProvider over ApiService. CashierNavigator2 and OneClickPaymentFragmentPresenter share
     * it.
     */
    private val purseProviderProvider: Provider<PurseProvider> = DoubleCheck.provider(PurseProvider_Factory.create(apiServiceProvider))
    /**
     * CashierNavigator2 needs the context and PurseProvider. LinkRouter, TradingActivityPresenter
     * and DepositToolbarViewPresenter reach the cashier through it.
     */
    private val cashierNavigatorProvider: Provider<CashierNavigator2> = DoubleCheck.provider(CashierFactory.create(appDependencies, contextProvider, purseProviderProvider))
    /**
     * An unscoped mapper. PlatformBlockingChecker below is its only reader.
     */
    private val platformBlockingScreenMapperProvider: Provider<PlatformBlockingScreenMapper> = PlatformBlockingManagerFactory.create(appDependencies, contextProvider)
    /**
     * PlatformBlockingChecker reads ConfigRepository. Sign-up, the cashier activity,
     * MenuItemsProvider, the support items and the trading activity all receive this one instance.
     */
    private val platformBlockingCheckerProvider: Provider<PlatformBlockingChecker> = DoubleCheck.provider(PlatformBlockingFactory.create(appDependencies, configRepositoryProvider, platformBlockingScreenMapperProvider))
    /**
     * MenuItemsProvider comes from AppModule and uses toggles, trading config and the blocking
     * checker. ToolbarMenuController, FullscreenPresenter and MasterDetailMenuPresenter share it.
     */
    private val menuItemsProvider: Provider<MenuItemsProvider> = DoubleCheck.provider(BlockingBindingFactory.create(appModule, featureToggleProvider, tradingConfigManagerProvider, platformBlockingCheckerProvider))
    /**
     * ToolbarMenuController depends on MenuItemsProvider. LinkRouter, the tournament card and
     * participation presenters, the achievement holder, the menu toolbar and the master-detail
     * menu receive it.
     */
    private val toolbarMenuControllerProvider: Provider<ToolbarMenuController> = DoubleCheck.provider(ToolbarPresenterFactory.create(appDependencies, menuItemsProvider))

    // Tournaments
    private val tournamentsLoaderProvider: Provider<TournamentsLoader> = DoubleCheck.provider(TournamentsLoaderFactory.create(apiServiceProvider, profileManagerProvider))
    /**
     * TournamentsLoader is the base for the list loader, the details loader and the user
     * registrar.
     */
    private val tournamentListLoaderProvider: Provider<TournamentListLoader> = DoubleCheck.provider(TournamentListLoaderFactory.create(tournamentsLoaderProvider))
    /**
     * TournamentChangeObserver comes from the module alone. The details loader, the
     * TournamentRepository of each session and the prize list injector receive it.
     */
    private val tournamentChangeObserverProvider: Provider<TournamentChangeObserver> = DoubleCheck.provider(TournamentChangeObserverFactory.create(appDependencies))
    /**
     * TournamentDetailsLoader combines TournamentsLoader with the change observer. LinkRouter, the
     * tournaments toolbar and each session's TournamentDetailLoader read it.
     */
    private val tournamentDetailsLoaderProvider: Provider<TournamentDetailsLoader> = DoubleCheck.provider(TournamentDetailsLoaderFactory.create(tournamentsLoaderProvider, tournamentChangeObserverProvider))
    private val tournamentUsersLoaderProvider: Provider<TournamentUsersLoader> = DoubleCheck.provider(TournamentUsersLoaderFactory.create(apiServiceProvider, profileManagerProvider))
    /**
     * TournamentUsersObserver sits on TournamentUsersLoader. The prize list use case and the
     * tournaments toolbar, through injectCashierRouter, receive it.
     */
    private val tournamentUsersObserverProvider: Provider<TournamentUsersObserver> = DoubleCheck.provider(TournamentUsersObserverFactory.create(tournamentUsersLoaderProvider))
    /**
     * TournamentUserRegistrar uses TournamentsLoader. TournamentRegistrationPresenter is its
     * reader.
     */
    private val tournamentUserRegistrarProvider: Provider<TournamentUserRegistrar> = DoubleCheck.provider(TournamentUserRegistrarFactory.create(tournamentsLoaderProvider))
    /**
     * TournamentObserver, from TournamentsFactory, takes the list loader, AccountManager and
     * server time. Each session's TournamentFinishWatcher depends on it.
     */
    private val tournamentObserverProvider: Provider<TournamentObserver> = DoubleCheck.provider(TournamentsFactory.create(appDependencies, tournamentListLoaderProvider, accountManagerProvider, serverTimeRequestProvider))

    // Deep links
    private val linkRouterProvider: Provider<LinkRouter> = DoubleCheck.provider(OrderManagerFactory.create(appDependencies, fullscreenNavigatorProvider, cashierNavigatorProvider, fragmentRouterProvider, tournamentDetailsLoaderProvider, tradingConfigManagerProvider, toolbarMenuControllerProvider, pushRouterProvider))
    /**
     * DeepLinkRouter combines LinkRouter, LinkObserver and AppAnalytics. AppInitializer and
     * TradingActivityPresenter receive it, so creating either one pulls in the cashier navigator,
     * the fragment router and the tournament details loader.
     */
    private val deepLinkRouterProvider: Provider<DeepLinkRouter> = DoubleCheck.provider(OrderProvider.create(appDependencies, linkRouterProvider, linkObserverProvider, appAnalyticsProvider))

    // Profile, transactions, avatars, FAQ
    private val transactionsRequesterProvider: Provider<TransactionsRequester> = DoubleCheck.provider(AccountFactory.create(appDependencies, apiServiceProvider, profileManagerProvider))
    /**
     * TransactionsLoader, built by the factory named ToolbarFactory, wraps the requester.
     * TransactionsHistoryViewPresenter is its reader.
     */
    private val transactionsLoaderProvider: Provider<TransactionsLoader> = DoubleCheck.provider(ToolbarFactory.create(appDependencies, transactionsRequesterProvider))
    /**
     * ProfileUpdater, made by ProfileEditFactory, needs only ProfileManager.
     * ProfileFragmentPresenter receives it.
     */
    private val profileUpdaterProvider: Provider<ProfileUpdater> = DoubleCheck.provider(ProfileEditFactory.create(appDependencies, profileManagerProvider))
    /**
     * CountriesLoader serves ProfileFragmentPresenter and each session's ProfileEditRepository.
     */
    private val countriesLoaderProvider: Provider<CountriesLoader> = DoubleCheck.provider(CountriesLoaderFactory.create(apiServiceProvider))
    /**
     * AvatarManager takes the general HTTP client, the background executor and the app
     * preferences. The menu dialog presenter and the Zendesk chat adapter share it.
     */
    private val avatarManagerProvider: Provider<AvatarManager> = DoubleCheck.provider(AvatarManagerFactory.create(contextProvider, apiServiceProvider, httpClientProvider, backgroundExecutorProvider, appPreferencesProvider))
    /**
     * FaqRepository uses WebDownloader together with the endpoint, the locale and the plain Gson.
     */
    private val faqRepositoryProvider: Provider<FaqRepository> = DoubleCheck.provider(FaqRepositoryFactory.create(endpointConfigProvider, webDownloaderProvider, localeManagerProvider, gsonProvider))
    /**
     * FaqPresenter is app-wide and built once on FaqRepository, so every FaqChaptersPresenter and
     * FaqQuestionsPresenter made in any session receives this same instance.
     */
    private val faqPresenterProvider: Provider<FaqPresenter> = DoubleCheck.provider(FaqPresenterFactory.create(faqRepositoryProvider))

    // Start-up
    private val appInitializerProvider: Provider<AppInitializer> = DoubleCheck.provider(StorageFactory.create(appDependencies))
    /**
     * An unscoped lambda, so every get() calls provideLogListeners again. MainApplication is its
     * only reader, with one get() per inject(application).
     */
    private val logListenersProvider: Provider<List<LogListener>> = Provider {
        LogListenersFactory.provideLogListeners(appDependencies, contextProvider.get(), appPreferencesProvider.get(), chartPreferencesProvider.get())
    }
    /**
     * The factory is made with its constructor rather than create(). Each get() goes back to that
     * one factory object, which holds the context and analytics preferences providers.
     */
    private val analyticsListenersProvider: Provider<List<AnalyticsListener>> = AnalyticsListenersFactory(appDependencies, contextProvider, analyticsPreferencesProvider)

    // Branding, sign-in/up helpers, screen configs (AppModule)
    private val animatedLogoProvider: Provider<Drawable> = AnimatedLogoFactory.create(appModule, contextProvider)
    /**
     * Accent logo, unscoped, so each get() asks AccentLogoFactory again.
     */
    private val accentLogoProvider: Provider<Drawable> = AccentLogoFactory.create(appModule, contextProvider)
    /**
     * Square logo, unscoped like the other two.
     */
    private val squareLogoProvider: Provider<Drawable> = SquareLogoFactory.create(appModule, contextProvider)
    /**
     * An Int resource from AppModule, passed to SplashScreenFactory as its last argument.
     */
    private val brandColorProvider: Provider<Int> = IntegerResourceFactory.create(appModule, contextProvider)
    /**
     * LogoProvider caches what SplashScreenFactory builds from the three Drawable providers and
     * the Int. All three logos share one type, so only their order in this call tells them apart,
     * and a swap would still compile.
     */
    private val logoProvider: Provider<LogoProvider> = DoubleCheck.provider(SplashScreenFactory.create(appModule, animatedLogoProvider, accentLogoProvider, squareLogoProvider, brandColorProvider))
    /**
     * One StringTransform for email input, used by both the sign-in request factory and the
     * sign-up params builder.
     */
    private val emailModifierProvider: Provider<StringTransform> = DoubleCheck.provider(EmailModifierFactory.create(appModule))
    /**
     * Built anew by SignInFactory.provideSignIn on every get(). The email transform inside it is
     * the shared one.
     */
    private val signInRequestFactoryProvider: Provider<SignInRequestFactory> = Provider {
        SignInFactory.provideSignIn(appModule, emailModifierProvider.get())
    }
    /**
     * Each get() resolves all six inputs and calls provideSignUp. The AppsFlyer id passed is
     * appsFlyerIdProvider, not the supplier variant that PhoenixService uses.
     */
    private val signUpParamsBuilderProvider: Provider<SignUpParamsBuilder> = Provider {
        SignUpFactory.provideSignUp(appModule, contextProvider.get(), attributionHelperProvider.get(), appsFlyerIdProvider.get(), gsonProvider.get(), emailModifierProvider.get())
    }
    /**
     * ContentRepository is constructed directly, so every get() creates a new one over the shared
     * StaticContentApi and LocaleManager.
     */
    private val contentRepositoryProvider: Provider<ContentRepository> = Provider {
        ContentRepository(staticContentApiProvider.get(), localeManagerProvider.get())
    }
    /**
     * Unscoped, so AgreementDialogFragmentPresenter and each getAgreementPresenter() call ask
     * AgreementFactory separately. The ContentRepository provider behind it also builds a new
     * repository per get().
     */
    private val agreementContentProvider: Provider<AgreementContent> = AgreementFactory.create(appModule, contextProvider, contentRepositoryProvider, backgroundExecutorProvider)
    /**
     * Menu dialog config, read by MenuDialogFragmentPresenter.
     */
    private val menuDialogConfigSourceProvider: Provider<MenuDialogConfigSource> = CcBindingFactory.create(appModule)
    /**
     * MenuSource for TradingActivityPresenter.
     */
    private val menuSourceProvider: Provider<MenuSource> = OrderBookFactory.create(appModule)
    /**
     * PanelFactory for LeftPanelFragment.
     */
    private val panelFactoryProvider: Provider<PanelFactory> = ExchangeBindingFactory.create(appModule)
    /**
     * VerificationListener, given to each VerificationFragmentPresenter.
     */
    private val verificationListenerProvider: Provider<VerificationListener> = VerificationListenerFactory.create(appModule)
    /**
     * SupportTitleProvider needs ProfileManager. ZendeskChatViewPresenter reads it.
     */
    private val supportTitleProvider: Provider<SupportTitleProvider> = SupportModuleFactory.create(appModule, profileManagerProvider)
    /**
     * An unscoped VIP income mapper over the context and TimeSlotManager. Only the service below
     * uses it.
     */
    private val vipIncomeMapperProvider: Provider<VipIncomeMapper> = VipIncomeMapperFactory.create(contextProvider, timeSlotManagerProvider)
    /**
     * An unscoped VipIncomeService over the mapper and AssetsStatusRepository. Each injection of
     * BinDealsFragmentPresenter asks for one.
     */
    private val vipIncomeServiceProvider: Provider<VipIncomeService> = VipIncomeServiceFactory.create(vipIncomeMapperProvider, assetsStatusRepositoryProvider)

    /**
     * Each call returns a new builder, and each build() of it a new SubcomponentImpl, so two
     * builds give two separate sets of session objects over the same outer singletons.
     */
    override fun newSubcomponent(): AppSubcomponent.Builder = SubcomponentBuilder()

    // AppComponent: members injection

    override fun inject(application: MainApplication) {
        // Values are resolved one at a time in this order. The first get() of a DoubleCheck
        // provider builds it, so if nothing asked earlier, this method is where most of the
        // app-wide graph comes into being.
        MainApplicationInjector.setConfiguration(application, featureToggleProvider.get())
        // A new listener list is built on each call of this method.
        MainApplicationInjector.setLogListeners(application, logListenersProvider.get())
        // setNotificationSettings receives ProfileManager.
        MainApplicationInjector.setNotificationSettings(application, profileManagerProvider.get())
        // The init block has run by now, so the delegate is set and this returns the single
        // ApiService.
        MainApplicationInjector.setApiService(application, apiServiceProvider.get())
        // setTrackingHelper receives AttributionHelper.
        MainApplicationInjector.setTrackingHelper(application, attributionHelperProvider.get())
        // TopicManager, and with it PhoenixService and ServerTimeRequest.
        MainApplicationInjector.setTopicManager(application, topicManagerProvider.get())
        // setSessionStore receives AccountManager.
        MainApplicationInjector.setSessionStore(application, accountManagerProvider.get())
        MainApplicationInjector.setServerTimeRequest(application, serverTimeRequestProvider.get())
        // setApiClient receives CandleCache.
        MainApplicationInjector.setApiClient(application, candleCacheProvider.get())
        // setSocketConnector receives PhoenixService, the same instance already built for
        // TopicManager.
        MainApplicationInjector.setSocketConnector(application, phoenixServiceProvider.get())
        // ConnectionManager is handed over as built. This method does not call
        // inject(connectionManager), so the socket connectors and session come from wherever that
        // method is called.
        MainApplicationInjector.setConnectionMonitor(application, connectionManagerProvider.get())
        // setAuthReceiver receives UserAuthReceiver.
        MainApplicationInjector.setAuthReceiver(application, userAuthReceiverProvider.get())
        // The AppInitializer made by StorageFactory. Its fields are filled by inject(initializer),
        // not here.
        MainApplicationInjector.setAppInitializer(application, appInitializerProvider.get())
        // The same TradingConfigManager that AppInitializer and the trading presenters receive.
        MainApplicationInjector.setTradingConfigManager(application, tradingConfigManagerProvider.get())
        MainApplicationInjector.setAppAnalytics(application, appAnalyticsProvider.get())
        MainApplicationInjector.setExperimentRegistry(application, experimentRegistryProvider.get())
        // NotificationConfigProvider is the alias for the h1.notification ConfigProvider import,
        // not the factory class ConfigProvider used for FilterPreferences.
        MainApplicationInjector.setNotificationConfigProvider(application, notificationConfigProvider.get())
        // A fresh analytics listener list on each call.
        MainApplicationInjector.setAnalyticsListeners(application, analyticsListenersProvider.get())
    }

    /**
     * Fills the three fields of the FCM service. Android creates that service, so it gets these
     * values only through this method.
     */
    override fun inject(service: SolritraFirebaseMessagingService) {
        SolritraFirebaseMessagingServiceMembersInjector.injectFeatureToggle(service, featureToggleProvider.get())
        // injectFirebaseTokenManager receives PushManager.
        SolritraFirebaseMessagingServiceMembersInjector.injectFirebaseTokenManager(service, pushManagerProvider.get())
        // A new Set of the three message handlers is built for each injected service instance.
        SolritraFirebaseMessagingServiceMembersInjector.injectCoordinators(service, remoteMessageHandlersProvider.get())
    }

    /**
     * Sets fifteen fields by plain property assignment. Every value is an outer DoubleCheck
     * singleton except the coroutine scope.
     */
    override fun inject(initializer: AppInitializer) {
        // firebaseRemoteConfigLoader receives RemoteConfigHelper.
        initializer.firebaseRemoteConfigLoader = remoteConfigHelperProvider.get()
        initializer.localeHelper = localeManagerProvider.get()
        initializer.updateHelper = updateCheckerProvider.get()
        // authManager receives ProfileManager.
        initializer.authManager = profileManagerProvider.get()
        initializer.tradingToolConfig = tradingConfigManagerProvider.get()
        // linkNavigator receives DeepLinkRouter, whose creation pulls in LinkRouter, the cashier
        // navigator and the tournament details loader.
        initializer.linkNavigator = deepLinkRouterProvider.get()
        initializer.connectionManager = connectionManagerProvider.get()
        initializer.firebaseTokenManager = pushManagerProvider.get()
        // statusesRepository receives StatusManager.
        initializer.statusesRepository = statusManagerProvider.get()
        initializer.assetsRepository = assetsRepositoryProvider.get()
        initializer.dealsManager = dealsManagerProvider.get()
        // accountTypeManager receives AccountManager.
        initializer.accountTypeManager = accountManagerProvider.get()
        initializer.authErrorHandler = errorHandlerProvider.get()
        // endpointController receives ApiUrlUpdater.
        initializer.endpointController = apiUrlUpdaterProvider.get()
        // The only value here not held by DoubleCheck: a scope obtained through the unscoped
        // provider.
        initializer.scope = coroutineScopeProvider.get()
    }

    override fun inject(localeManager: LocaleManager) {
        // LocaleManagerFactory already receives TranslationHelper; this sets the same singleton on
        // whichever LocaleManager is passed in.
        LocaleManagerInjector.injectTranslationHelper(localeManager, translationHelperProvider.get())
    }

    override fun inject(field: TpSlInputField) {
        // TpSlInputField gets the shared CurrencyFormatter as its money formatter.
        TpSlInputFieldInjector.injectMoneyFormatter(field, currencyFormatterProvider.get())
    }

    /**
     * Gives a ConnectionManager the socket bundle and ProfileManager. The singleton built above
     * gets these only if this method is called with it.
     */
    override fun inject(connectionManager: ConnectionManager) {
        ConnectionManagerInjector.injectSocketConnectors(connectionManager, panelDataSourceProvider.get())
        ConnectionManagerInjector.injectAuthSession(connectionManager, profileManagerProvider.get())
    }

    /**
     * CardSpinnerController has no fields to fill; the method exists because AppComponentBase
     * declares it.
     */
    override fun inject(cardSpinnerController: CardSpinnerController) {
        // No injected members.
    }

    /**
     * The payment presenter receives five values.
     */
    override fun inject(presenter: OneClickPaymentFragmentPresenter) {
        OneClickPaymentFragmentPresenter_MembersInjector.injectContext(presenter, contextProvider.get())
        // injectDeviceInfo takes the device id TokenProvider and injectClientInfo below takes the
        // AppsFlyer id. Both have the same type, so swapping them would compile.
        OneClickPaymentFragmentPresenter_MembersInjector.injectDeviceInfo(presenter, deviceIdProvider.get())
        OneClickPaymentFragmentPresenter_MembersInjector.injectApi(presenter, apiServiceProvider.get())
        // The shared PurseProvider, also used by CashierNavigator2.
        OneClickPaymentFragmentPresenter_MembersInjector.injectPurseProvider(presenter, purseProviderProvider.get())
        OneClickPaymentFragmentPresenter_MembersInjector.injectClientInfo(presenter, appsFlyerIdProvider.get())
    }

    override fun inject(fragment: FriendsFragment) {
        // FriendsFragment receives FacebookViralEvents through injectExperimentalAbAnalytics.
        InvitesMembersInjector.injectExperimentalAbAnalytics(fragment, facebookViralEventsProvider.get())
    }

    /**
     * The change-email presenter gets ApiService as its repository and ProfileManager as its
     * session. The email tab presenters in the session graph get the same pair.
     */
    override fun inject(fragmentPresenter: ChangeEmailFragmentPresenter) {
        ChangeEmailFragmentPresenter_MembersInjector.injectRepository(fragmentPresenter, apiServiceProvider.get())
        ChangeEmailFragmentPresenter_MembersInjector.injectSession(fragmentPresenter, profileManagerProvider.get())
    }

    /**
     * Same ApiService and ProfileManager pair as the change-email presenter.
     */
    override fun inject(emailVerificationFragmentPresenter: EmailVerificationFragmentPresenter) {
        EmailVerificationFragmentPresenter_MembersInjector.injectRepository(emailVerificationFragmentPresenter, apiServiceProvider.get())
        EmailVerificationFragmentPresenter_MembersInjector.injectSession(emailVerificationFragmentPresenter, profileManagerProvider.get())
    }

    /**
     * The fragment needs only ProfileManager. Its presenter, injected next, takes the API,
     * analytics and context.
     */
    override fun inject(fragment: PasswordRecoveryFragment) {
        PasswordRecoveryFragment_MembersInjector.injectProfileRepository(fragment, profileManagerProvider.get())
    }

    /**
     * The recovery presenter gets ApiService, AppAnalytics and the context.
     */
    override fun inject(fragmentPresenter: PasswordRecoveryFragmentPresenter) {
        PasswordRecoveryFragmentPresenter_MembersInjector.injectApi(fragmentPresenter, apiServiceProvider.get())
        PasswordRecoveryFragmentPresenter_MembersInjector.injectAnalytics(fragmentPresenter, appAnalyticsProvider.get())
        PasswordRecoveryFragmentPresenter_MembersInjector.injectContext(fragmentPresenter, contextProvider.get())
    }

    /**
     * The sign-in presenter receives seven values.
     */
    override fun inject(fragmentPresenter: SignInFragmentPresenter) {
        SignInFragmentPresenter_MembersInjector.injectProfileManager(fragmentPresenter, profileManagerProvider.get())
        SignInFragmentPresenter_MembersInjector.injectDemoBonusManager(fragmentPresenter, demoBonusManagerProvider.get())
        SignInFragmentPresenter_MembersInjector.injectConnectionManager(fragmentPresenter, connectionManagerProvider.get())
        // The LogoProvider that the splash, soft update, trading and popup presenters also
        // receive.
        SignInFragmentPresenter_MembersInjector.injectLogoProvider(fragmentPresenter, logoProvider.get())
        SignInFragmentPresenter_MembersInjector.injectAnalytics(fragmentPresenter, appAnalyticsProvider.get())
        // signInRequestFactoryProvider is unscoped, so each injected presenter gets its own
        // factory.
        SignInFragmentPresenter_MembersInjector.injectSignInRequestFactory(fragmentPresenter, signInRequestFactoryProvider.get())
        SignInFragmentPresenter_MembersInjector.injectInviteConfigLoader(fragmentPresenter, inviteConfigLoaderProvider.get())
    }

    override fun inject(fragmentPresenter: AgreementDialogFragmentPresenter) {
        // AgreementContent is unscoped, so each dialog presenter gets its own.
        AgreementDialogFragmentPresenter_MembersInjector.injectAgreementController(fragmentPresenter, agreementContentProvider.get())
    }

    /**
     * The sign-up presenter receives eleven values.
     */
    override fun inject(fragmentPresenter: SignUpFragmentPresenter) {
        SignUpFragmentPresenter_MembersInjector.injectProfileManager(fragmentPresenter, profileManagerProvider.get())
        SignUpFragmentPresenter_MembersInjector.injectApiService(fragmentPresenter, apiServiceProvider.get())
        SignUpFragmentPresenter_MembersInjector.injectAttributionHelper(fragmentPresenter, attributionHelperProvider.get())
        SignUpFragmentPresenter_MembersInjector.injectDemoBonusManager(fragmentPresenter, demoBonusManagerProvider.get())
        SignUpFragmentPresenter_MembersInjector.injectLocaleManager(fragmentPresenter, localeManagerProvider.get())
        SignUpFragmentPresenter_MembersInjector.injectConfigRepository(fragmentPresenter, configRepositoryProvider.get())
        SignUpFragmentPresenter_MembersInjector.injectConnectionManager(fragmentPresenter, connectionManagerProvider.get())
        // A new SignUpParamsBuilder per injection; creating it resolves attribution, the AppsFlyer
        // id, Gson and the email transform.
        SignUpFragmentPresenter_MembersInjector.injectSignUpParamsBuilder(fragmentPresenter, signUpParamsBuilderProvider.get())
        SignUpFragmentPresenter_MembersInjector.injectInviteConfigLoader(fragmentPresenter, inviteConfigLoaderProvider.get())
        SignUpFragmentPresenter_MembersInjector.injectAnalytics(fragmentPresenter, appAnalyticsProvider.get())
        // The PlatformBlockingChecker that getSignUpPresenter() also passes to SignUpPresenter.
        SignUpFragmentPresenter_MembersInjector.injectPlatformBlocker(fragmentPresenter, platformBlockingCheckerProvider.get())
    }

    /**
     * The splash presenter receives nine values, with AppInitializer injected through injectCore.
     */
    override fun inject(activityPresenter: SplashScreenActivityPresenter) {
        SplashScreenActivityPresenterInjector.injectCore(activityPresenter, appInitializerProvider.get())
        SplashScreenActivityPresenterInjector.injectAuthManager(activityPresenter, profileManagerProvider.get())
        SplashScreenActivityPresenterInjector.injectConnectionManager(activityPresenter, connectionManagerProvider.get())
        SplashScreenActivityPresenterInjector.injectCommonPreferences(activityPresenter, appPreferencesProvider.get())
        // injectSolritraNotificationManager receives NotificationHelper.
        SplashScreenActivityPresenterInjector.injectSolritraNotificationManager(activityPresenter, notificationHelperProvider.get())
        SplashScreenActivityPresenterInjector.injectLinkObserver(activityPresenter, linkObserverProvider.get())
        SplashScreenActivityPresenterInjector.injectLogoProvider(activityPresenter, logoProvider.get())
        SplashScreenActivityPresenterInjector.injectAppAnalytics(activityPresenter, appAnalyticsProvider.get())
        // injectAbTestController receives ExperimentRegistry.
        SplashScreenActivityPresenterInjector.injectAbTestController(activityPresenter, experimentRegistryProvider.get())
    }

    /**
     * The demo success dialog gets DemoBonusManager as its repository and the currency formatter.
     */
    override fun inject(demoSuccessDialogPresenter: DemoSuccessDialogPresenter) {
        DemoSuccessPresenterMembersInjector.injectRepository(demoSuccessDialogPresenter, demoBonusManagerProvider.get())
        DemoSuccessPresenterMembersInjector.injectFormatter(demoSuccessDialogPresenter, currencyFormatterProvider.get())
    }

    /**
     * The bin chart deals presenter is filled through setter-style injector methods. setSession
     * receives AccountManager.
     */
    override fun inject(presenter: ChartDealsFragmentBinPresenter) {
        ChartDealsFragmentBinPresenterInjector.setSession(presenter, accountManagerProvider.get())
        ChartDealsFragmentBinPresenterInjector.setFormatter(presenter, currencyFormatterProvider.get())
        ChartDealsFragmentBinPresenterInjector.setDealsManager(presenter, dealsManagerProvider.get())
        ChartDealsFragmentBinPresenterInjector.setAssetsManager(presenter, assetManagerProvider.get())
    }

    /**
     * The CFD chart deals presenter gets the same four singletons as the bin one, in a different
     * order and under different names.
     */
    override fun inject(presenter: ChartDealsFragmentCfdPresenter) {
        ChartDealsFragmentCfdPresenterInjector.injectMoneyFormatter(presenter, currencyFormatterProvider.get())
        ChartDealsFragmentCfdPresenterInjector.injectDealsRepository(presenter, dealsManagerProvider.get())
        ChartDealsFragmentCfdPresenterInjector.injectAssetRepository(presenter, assetManagerProvider.get())
        ChartDealsFragmentCfdPresenterInjector.injectAccountManager(presenter, accountManagerProvider.get())
    }

    override fun inject(annotation: CountdownAnnotation) {
        // CountdownAnnotation's clock is ServerTimeRequest.
        ClockProviderInjector.injectClockProvider(annotation, serverTimeRequestProvider.get())
    }

    /**
     * For the EDS chart deals presenter, injectTabManager receives AssetManager and
     * injectAccountTypeManager receives AccountManager.
     */
    override fun inject(chartDealsEdsPresenter: ChartDealsEdsPresenter) {
        ChartDealsEdsPresenterInjector.injectTabManager(chartDealsEdsPresenter, assetManagerProvider.get())
        ChartDealsEdsPresenterInjector.injectDealsManager(chartDealsEdsPresenter, dealsManagerProvider.get())
        ChartDealsEdsPresenterInjector.injectAccountTypeManager(chartDealsEdsPresenter, accountManagerProvider.get())
        ChartDealsEdsPresenterInjector.injectMoneyFormatter(chartDealsEdsPresenter, currencyFormatterProvider.get())
    }

    /**
     * The menu dialog presenter gets avatars, the profile and the unscoped menu config.
     */
    override fun inject(presenter: MenuDialogFragmentPresenter) {
        MenuDialogFragmentPresenterInjector.injectAvatarRepository(presenter, avatarManagerProvider.get())
        MenuDialogFragmentPresenterInjector.injectProfileRepository(presenter, profileManagerProvider.get())
        MenuDialogFragmentPresenterInjector.injectMenuConfig(presenter, menuDialogConfigSourceProvider.get())
    }

    /**
     * For the soft update presenter, injectSplashRouter receives LogoProvider,
     * injectTournamentsInteractor receives SoftUpdateUseCase and injectUpdateRepository receives
     * AppAnalytics.
     */
    override fun inject(softUpdateFragmentPresenter: SoftUpdateFragmentPresenter) {
        SoftUpdateFragmentPresenterInjector.injectSplashRouter(softUpdateFragmentPresenter, logoProvider.get())
        SoftUpdateFragmentPresenterInjector.injectTournamentsInteractor(softUpdateFragmentPresenter, softUpdateUseCaseProvider.get())
        SoftUpdateFragmentPresenterInjector.injectUpdateRepository(softUpdateFragmentPresenter, appAnalyticsProvider.get())
    }

    // AppComponent: getters

    override fun getPlatformBlockingPresenter(): PlatformBlockingScreenPresenter = PlatformBlockingScreenPresenter()

    /**
     * A new SignUpPresenter on each call, over the shared blocking checker.
     */
    override fun getSignUpPresenter(): SignUpPresenter = SignUpPresenter(platformBlockingCheckerProvider.get())

    /**
     * A new CashierActivityPresenter per call; the payment analytics and the blocking checker are
     * shared.
     */
    override fun getCashierActivityPresenter(): CashierActivityPresenter =
        CashierActivityPresenter(paymentAnalyticsProvider.get(), platformBlockingCheckerProvider.get())

    /**
     * Each call resolves a new AgreementContent through the unscoped provider.
     */
    override fun getAgreementPresenter(): AgreementPresenter = AgreementPresenter(agreementContentProvider.get())

    /**
     * A new presenter on each call, over the shared FacebookViralEvents.
     */
    override fun getFacebookInvitesFriendsPresenter(): FacebookInvitesFriendsPresenter =
        FacebookInvitesFriendsPresenter(facebookViralEventsProvider.get())

    /**
     * An inner class, so it reaches the outer modules and providers. It adds no setters, because
     * the session graph reads the outer component's AppModule and DependencyModule.
     */
    private inner class SubcomponentBuilder : AppSubcomponent.Builder {
        // Every build() makes a new SubcomponentImpl with empty DoubleCheck caches.
        override fun build(): AppSubcomponent = SubcomponentImpl()
    }

    /**
     * The session graph: the objects screens of one signed-in session share (modal and popup
     * queues, chart click handlers, tournament observers, the verification page notifier...).
     */
    private inner class SubcomponentImpl : AppSubcomponent {

        /**
         * PauseResumeHelperFactory.getInstance() supplies the factory. The DoubleCheck here lives
         * in this inner object, so there is one PauseResumeHelper per built session, shared by
         * TradingActivityPresenter and PopupsPresenter.
         */
        private val pauseResumeHelperProvider: Provider<PauseResumeHelper> = DoubleCheck.provider(PauseResumeHelperFactory.getInstance())
        /**
         * TitleView is per session and shared by the profile, Betty profile, verification and
         * Zendesk chat presenters.
         */
        private val titleViewProvider: Provider<TitleView> = DoubleCheck.provider(TitleViewFactory.create(appModule, contextProvider))
        /**
         * One PageSelectionNotifier per session. The two unscoped providers below both take this
         * provider.
         */
        private val pageSelectionNotifierProvider: Provider<PageSelectionNotifier> = DoubleCheck.provider(VerificationCodeFactory.create(dependencyModule))
        /**
         * A new PinEntryListener per get(), each built over the session's single notifier. The two
         * verification-done fragments receive them.
         */
        private val pinEntryListenerProvider: Provider<PinEntryListener> = VerificationFactory.create(dependencyModule, pageSelectionNotifierProvider)
        /**
         * A new VerificationView per get(), also over the single notifier, so the views and pin
         * listeners of one session share it.
         */
        private val verificationViewProvider: Provider<VerificationView> = VerificationViewFactory.create(dependencyModule, pageSelectionNotifierProvider)
        /**
         * DealClickHandlers, from ChartStateFactory, is shared within one session by
         * DealLabelLayer, ChartsCfdFragmentPresenter and DealInfoFragmentPresenter.
         */
        private val dealClickHandlersProvider: Provider<DealClickHandlers> = DoubleCheck.provider(ChartStateFactory.create(dependencyModule))
        /**
         * PopupQueue is shared by PopupsPresenter and every UpgradeStatusUseCase built in the
         * session.
         */
        private val popupQueueProvider: Provider<PopupQueue> = DoubleCheck.provider(PopupQueueFactory.create(dependencyModule))
        /**
         * ModalDialogController is held once per session. TradingActivityPresenter, the tournament
         * presenters, TradeRoomModalPresenter and TournamentRebuyFragmentController all receive
         * this one instance.
         */
        private val modalDialogControllerProvider: Provider<ModalDialogController> = DoubleCheck.provider(ModalDialogControllerFactory.create(dependencyModule))
        /**
         * ModalScreenRepository is shared by ModalContainerPresenter, RateAppPresenter and the
         * welcome bonus popup holder.
         */
        private val modalScreenRepositoryProvider: Provider<ModalScreenRepository> = DoubleCheck.provider(ModalScreenRepositoryFactory.create(dependencyModule))
        /**
         * An unscoped TitleFormatter, one per ModalContainerPresenter.
         */
        private val titleFormatterProvider: Provider<TitleFormatter> = TitleFormatterFactory.create(dependencyModule)
        /**
         * LoadStateHolder, from ApplicationStateFactory, is shared by DealPlacer, the bin, CFD and
         * EDS deal presenters and the chart base injector.
         */
        private val loadStateHolderProvider: Provider<LoadStateHolder> = DoubleCheck.provider(ApplicationStateFactory.create(dependencyModule))
        /**
         * IntValueHolder, from TradingConfigFactory, is the one object that both
         * CreateDealDigitalUseCase and StrikeSelectorPopup receive, so both work on the same
         * holder.
         */
        private val intValueHolderProvider: Provider<IntValueHolder> = DoubleCheck.provider(TradingConfigFactory.create(dependencyModule))
        /**
         * AssetChangeNotifier, from TradingScreenFactory, is shared by the trading activity and by
         * the trading, assets and menu toolbars.
         */
        private val assetChangeNotifierProvider: Provider<AssetChangeNotifier> = DoubleCheck.provider(TradingScreenFactory.create(dependencyModule))
        /**
         * DealDispatcher, from TradingStateFactory, is shared by ActiveDealsPresenter and the
         * three chart presenters.
         */
        private val dealDispatcherProvider: Provider<DealDispatcher> = DoubleCheck.provider(TradingStateFactory.create(dependencyModule))
        /**
         * ZoomThrottle is shared by the chart presenters and PopupsPresenter.
         */
        private val zoomThrottleProvider: Provider<ZoomThrottle> = DoubleCheck.provider(ZoomThrottleFactory.create(dependencyModule))
        /**
         * FaqMapper comes from TrackerFactory and is unscoped, so each FAQ presenter gets its own.
         */
        private val faqMapperProvider: Provider<FaqMapper> = TrackerFactory.create(dependencyModule)
        /**
         * An unscoped ProfileVoMapper. ProfileEditRepository is its reader.
         */
        private val profileVoMapperProvider: Provider<ProfileVoMapper> = ProfileVoMapperFactory.create(dependencyModule)
        /**
         * StrikeFormatter, from TradingEngineFactory, unscoped.
         */
        private val strikeFormatterProvider: Provider<StrikeFormatter> = TradingEngineFactory.create(dependencyModule, contextProvider)
        /**
         * An unscoped RateAppController, read by BettySettingsPresenter and AppRateOfferPresenter.
         */
        private val rateAppControllerProvider: Provider<RateAppController> = RateAppControllerFactory.create(dependencyModule, contextProvider)
        /**
         * Takes this session's ModalDialogController provider and the outer ConfigRepository, so
         * it has to stay declared after modalDialogControllerProvider. The balance source,
         * toolbars, accounts presenter and rebuy presenters share it.
         */
        private val tournamentRebuyControllerProvider: Provider<TournamentRebuyFragmentController> = DoubleCheck.provider(TournamentFactory.create(dependencyModule, configRepositoryProvider, modalDialogControllerProvider))
        /**
         * TournamentLeaderboardManager, from TradingSessionFactory, is per session.
         * LeaderBoardFlow and the prize list presenter share it.
         */
        private val tournamentLeaderboardManagerProvider: Provider<TournamentLeaderboardManager> = DoubleCheck.provider(TradingSessionFactory.create(dependencyModule, phoenixServiceProvider, accountManagerProvider, currencyFormatterProvider, configRepositoryProvider))
        /**
         * A per-session present listener registry over PhoenixService, shared by the presents list
         * and the presents panel.
         */
        private val tournamentPresentListenerRegistryProvider: Provider<TournamentPresentListenerRegistry> = DoubleCheck.provider(PortfolioDataFactory.create(dependencyModule, phoenixServiceProvider))
        /**
         * A per-session position notifier. The tournaments toolbar receives it.
         */
        private val tournamentUserPositionNotifierProvider: Provider<TournamentUserPositionNotifier> = DoubleCheck.provider(PositionNotifierFactory.create(dependencyModule, phoenixServiceProvider))
        /**
         * TournamentPresentApi over ApiService and ProfileManager. Only the presents loader below
         * uses it.
         */
        private val tournamentPresentApiProvider: Provider<TournamentPresentApi> = DoubleCheck.provider(PresentApiFactory.create(dependencyModule, apiServiceProvider, profileManagerProvider))
        /**
         * TournamentPresentsLoader is shared by the presents list and the presents panel.
         */
        private val tournamentPresentsLoaderProvider: Provider<TournamentPresentsLoader> = DoubleCheck.provider(PresentsLoaderFactory.create(dependencyModule, tournamentPresentApiProvider))
        /**
         * TournamentRepository, from TradeOptionsFactory, backs BettyTournamentCardPresenter.
         */
        private val tournamentRepositoryProvider: Provider<TournamentRepository> = DoubleCheck.provider(TradeOptionsFactory.create(dependencyModule, tournamentChangeObserverProvider, profileManagerProvider, apiServiceProvider, errorHandlerProvider))
        /**
         * TournamentsRepository, from ExpirationInfoFactory, backs TournamentsMenuPresenter.
         */
        private val tournamentsRepositoryProvider: Provider<TournamentsRepository> = DoubleCheck.provider(ExpirationInfoFactory.create(dependencyModule, apiServiceProvider, errorHandlerProvider))
        /**
         * TournamentUsersRepository backs each LeaderBoardLoader.
         */
        private val tournamentUsersRepositoryProvider: Provider<TournamentUsersRepository> = DoubleCheck.provider(TournamentUsersRepositoryFactory.create(dependencyModule, apiServiceProvider, profileManagerProvider, errorHandlerProvider))
        /**
         * An unscoped mapper. LeaderBoardLoader and LeaderBoardFlow each ask for their own.
         */
        private val leaderBoardMapperProvider: Provider<LeaderBoardMapper> = LeaderboardFactory.create(dependencyModule, currencyFormatterProvider, configRepositoryProvider, contextProvider)
        /**
         * A new LeaderBoardLoader per get(), with a new mapper but the session's single users
         * repository.
         */
        private val leaderBoardLoaderProvider: Provider<LeaderBoardLoader> = Provider {
            LeaderboardListFactory.provideLeaderboardList(dependencyModule, tournamentUsersRepositoryProvider.get(), leaderBoardMapperProvider.get())
        }
        /**
         * A new LeaderBoardFlow per get(). It takes a scope from the unscoped coroutine provider
         * and the session's leaderboard manager.
         */
        private val leaderBoardFlowProvider: Provider<LeaderBoardFlow> = Provider {
            LeaderboardPresenterFactory.provideLeaderboardPresenter(dependencyModule, tournamentLeaderboardManagerProvider.get(), leaderBoardMapperProvider.get(), coroutineScopeProvider.get(), dispatcherProvider.get())
        }
        /**
         * A new PrizeListUseCase per get(), over the outer TournamentUsersObserver.
         */
        private val prizeListUseCaseProvider: Provider<PrizeListUseCase> = Provider {
            PrizeFactory.providePrizeView(dependencyModule, tournamentUsersObserverProvider.get(), configRepositoryProvider.get(), currencyFormatterProvider.get())
        }
        /**
         * An unscoped wrapper over the outer TournamentDetailsLoader. The trading toolbar
         * presenter receives it.
         */
        private val tournamentDetailLoaderProvider: Provider<TournamentDetailLoader> = TournamentsEntryFactory.create(dependencyModule, tournamentDetailsLoaderProvider)
        /**
         * TournamentFinishWatcher, from TournamentsListFactory, uses the outer TournamentObserver.
         * The bin chart presenter gets it as its tournament timer.
         */
        private val tournamentFinishWatcherProvider: Provider<TournamentFinishWatcher> = DoubleCheck.provider(TournamentsListFactory.create(dependencyModule, serverTimeRequestProvider, accountManagerProvider, tournamentObserverProvider))
        /**
         * SessionEndNotifier, from TradingPopupsFactory, uses assets and server time.
         * PopupsPresenter gets it as its time limit controller.
         */
        private val sessionEndNotifierProvider: Provider<SessionEndNotifier> = DoubleCheck.provider(TradingPopupsFactory.create(dependencyModule, assetManagerProvider, serverTimeRequestProvider))
        /**
         * WelcomeCouponController, from BrokerSessionFactory, is shared by the welcome bonus
         * presenter and PopupsPresenter.
         */
        private val welcomeCouponControllerProvider: Provider<WelcomeCouponController> = DoubleCheck.provider(BrokerSessionFactory.create(dependencyModule, appPreferencesProvider, tradingConfigManagerProvider, featureToggleProvider, profileManagerProvider))
        /**
         * One ChatManager per session over the app-wide AgentMessageStore. The menu, the menu
         * toolbar and the Zendesk chat presenter share it.
         */
        private val chatManagerProvider: Provider<ChatManager> = DoubleCheck.provider(ChatManagerFactory.create(dependencyModule, contextProvider, agentMessageStoreProvider))
        /**
         * A per-session RecentAssetsCache over the app-wide RecentAssetsStore.
         */
        private val recentAssetsCacheProvider: Provider<RecentAssetsCache> = DoubleCheck.provider(RecentAssetsCacheFactory.create(dependencyModule, recentAssetsStoreProvider))
        /**
         * A per-session SelectedAssetsRepositoryImpl over the app-wide favorites storage, from
         * TradingAssetsProviderFactory.
         */
        private val selectedAssetsRepositoryProvider: Provider<SelectedAssetsRepositoryImpl> = DoubleCheck.provider(TradingAssetsProviderFactory.create(dependencyModule, favoriteAssetsStorageProvider))
        /**
         * AssetsTabsController, from StateFactory, per session over MetaGroupPreferences.
         */
        private val assetsTabsControllerProvider: Provider<AssetsTabsController> = DoubleCheck.provider(StateFactory.create(dependencyModule, metaGroupPreferencesProvider))
        /**
         * An unscoped AssetsMapper. Each AssetListProvider asks for its own.
         */
        private val assetsMapperProvider: Provider<AssetsMapper> = AssetsMapperFactory.create(dependencyModule, contextProvider, assetManagerProvider)
        /**
         * Unscoped, yet it takes the session's single tabs controller, recent cache and selected
         * repository, the same three objects that AssetListProvider uses.
         */
        private val assetGroupsProvider: Provider<AssetGroupsProvider> = AssetsPanelFactory.create(dependencyModule, contextProvider, assetsTabsControllerProvider, recentAssetsCacheProvider, selectedAssetsRepositoryProvider, assetsRepositoryProvider)
        /**
         * A new AssetListProvider per get(), through the static proxyProvideAssetsCollection with
         * seven resolved inputs. AssetsPresenter is its reader.
         */
        private val assetListProvider: Provider<AssetListProvider> = Provider {
            AssetsCollectionFactory.proxyProvideAssetsCollection(dependencyModule, statusManagerProvider.get(), assetsRepositoryProvider.get(), assetsTabsControllerProvider.get(), selectedAssetsRepositoryProvider.get(), recentAssetsCacheProvider.get(), assetsMapperProvider.get(), assetAvailabilityCheckerProvider.get())
        }
        /**
         * A new AssetStatusProvider per get(), over the context and StatusManager.
         */
        private val assetStatusProvider: Provider<AssetStatusProvider> = Provider {
            AssetsListFactory.provideAssetsList(dependencyModule, contextProvider.get(), statusManagerProvider.get())
        }
        /**
         * An unscoped DealMarkersChart from ChartFactory. The bin chart presenter gets one per
         * injection.
         */
        private val dealMarkersChartProvider: Provider<DealMarkersChart> = ChartFactory.create(dependencyModule, candleCacheProvider, assetManagerProvider, currencyFormatterProvider, dealsManagerProvider, displayMetricsProvider)
        /**
         * An unscoped DealLabelLayer over the session's DealClickHandlers. The CFD chart presenter
         * gets a new layer per injection, while the click handlers it shares with
         * DealInfoFragmentPresenter stay single.
         */
        private val dealLabelLayerProvider: Provider<DealLabelLayer> = DealsChartFactory.create(dependencyModule, currencyFormatterProvider, dealsManagerProvider, dealClickHandlersProvider, displayMetricsProvider)
        /**
         * An unscoped DealChartController for the EDS chart presenter.
         */
        private val dealChartControllerProvider: Provider<DealChartController> = EdsChartFactory.create(dependencyModule, currencyFormatterProvider)
        /**
         * An unscoped ErrorMapper from CfdFactory, for the CFD chart presenter.
         */
        private val errorMapperProvider: Provider<ErrorMapper> = CfdFactory.create(dependencyModule, translationHelperProvider, contextProvider, configRepositoryProvider)
        /**
         * An unscoped ActiveDealsManager for ActiveDealsPresenter.
         */
        private val activeDealsManagerProvider: Provider<ActiveDealsManager> = ActiveDealsFactory.create(dependencyModule, contextProvider, assetManagerProvider, currencyFormatterProvider, dateFormatterProvider, serverTimeRequestProvider)
        /**
         * An unscoped AppRateSettingsProvider from ExchangeApiFactory, reading remote config with
         * the plain Gson.
         */
        private val appRateSettingsProvider: Provider<AppRateSettingsProvider> = ExchangeApiFactory.create(dependencyModule, remoteConfigHelperProvider, gsonProvider)
        /**
         * A new RateAppPresenter per get(). Each ModalContainerPresenter gets its own, but all of
         * them share the session's ModalScreenRepository and the app-wide RateModel.
         */
        private val rateAppPresenterProvider: Provider<RateAppPresenter> = Provider {
            RateAppPresenterFactory.provideRateAppPresenter(dependencyModule, appAnalyticsProvider.get(), dealsManagerProvider.get(), modalScreenRepositoryProvider.get(), appRateSettingsProvider.get(), rateModelProvider.get())
        }
        /**
         * A new UpgradeStatusMapper per get(), through TraderoomFactory.
         */
        private val upgradeStatusMapperProvider: Provider<UpgradeStatusMapper> = Provider {
            TraderoomFactory.provideTraderoom(dependencyModule, contextProvider.get())
        }
        /**
         * A new UpgradeStatusUseCase per get(), with a new mapper. DealPlacer and
         * UpgradeStatusPresenter each create one.
         */
        private val upgradeStatusUseCaseProvider: Provider<UpgradeStatusUseCase> = Provider {
            TraderoomControllerFactory.provideTraderoomController(dependencyModule, assetManagerProvider.get(), statusManagerProvider.get(), popupQueueProvider.get(), upgradeStatusMapperProvider.get())
        }
        /**
         * The status features below follow one pattern: an unscoped mapper and a use case made on
         * each get() over the shared StatusManager, so each presenter getter builds a fresh pair.
         */
        private val currentStatusMapperProvider: Provider<CurrentStatusMapper> = CurrentStatusesFactory.create(dependencyModule, contextProvider)
        /**
         * Built through the static proxyProvideStatusesView.
         */
        private val currentStatusesUseCaseProvider: Provider<CurrentStatusesUseCase> = Provider {
            StatusesViewFactory.proxyProvideStatusesView(dependencyModule, currentStatusMapperProvider.get(), statusManagerProvider.get())
        }
        /**
         * An unscoped progress status mapper.
         */
        private val progressStatusMapperProvider: Provider<ProgressStatusMapper> = ProgressDescriptionFactory.create(dependencyModule, contextProvider)
        /**
         * A new ProgressStatusesUseCase per get().
         */
        private val progressStatusesUseCaseProvider: Provider<ProgressStatusesUseCase> = Provider {
            ProgressStatusesUseCaseFactory.provideProgressStatusesUseCase(dependencyModule, progressStatusMapperProvider.get(), statusManagerProvider.get())
        }
        /**
         * A card status mapper that also uses the currency formatter.
         */
        private val cardStatusMapperProvider: Provider<CardStatusMapper> = StatusCardFactory.create(dependencyModule, contextProvider, currencyFormatterProvider)
        /**
         * A new CardStatusUseCase per get().
         */
        private val cardStatusUseCaseProvider: Provider<CardStatusUseCase> = Provider {
            StatusCardDetailsFactory.provideStatusCardDetails(dependencyModule, cardStatusMapperProvider.get(), statusManagerProvider.get())
        }
        /**
         * Unscoped, so StatusDescriptionPresenter gets a new one each time.
         */
        private val statusInfoMapperProvider: Provider<StatusInfoMapper> = StatusInfoMapperFactory.create(contextProvider, currencyFormatterProvider)
        /**
         * A new call to proxyProvideBalanceDataSource on each get(). AccountsInteractor,
         * BalanceUpdatesSource and CurrentAccountPresenter each resolve theirs separately.
         */
        private val accountsMapperProvider: Provider<AccountsMapper> = Provider {
            BalanceDataSourceFactory.proxyProvideBalanceDataSource(dependencyModule, contextProvider.get(), currencyFormatterProvider.get(), accountManagerProvider.get())
        }
        /**
         * A new AccountListFlow per get(), from ChartPresenterFactory. AccountsInteractor and
         * BalanceStateUseCase each take their own.
         */
        private val accountListFlowProvider: Provider<AccountListFlow> = Provider {
            ChartPresenterFactory.provideChartPresenter(dependencyModule, accountManagerProvider.get(), tradingConfigManagerProvider.get(), assetManagerProvider.get())
        }
        /**
         * A new VirtualBalanceResetter per get(). It needs the API, the error handler, payment
         * analytics, profile and demo bonus.
         */
        private val virtualBalanceResetterProvider: Provider<VirtualBalanceResetter> = Provider {
            BalanceStateFactory.proxyProvideBalanceState(dependencyModule, apiServiceProvider.get(), errorHandlerProvider.get(), paymentAnalyticsProvider.get(), profileManagerProvider.get(), demoBonusManagerProvider.get())
        }
        /**
         * A new AccountsInteractor per get(). Resolving it builds a mapper, a resetter and an
         * account flow, then passes them with AccountManager to proxyProvideBalanceHistory.
         */
        private val accountsInteractorProvider: Provider<AccountsInteractor> = Provider {
            BalanceHistoryFactory.proxyProvideBalanceHistory(dependencyModule, accountManagerProvider.get(), accountsMapperProvider.get(), virtualBalanceResetterProvider.get(), accountListFlowProvider.get())
        }
        /**
         * A new BalanceUpdatesSource per get(), with the session's
         * TournamentRebuyFragmentController.
         */
        private val balanceUpdatesSourceProvider: Provider<BalanceUpdatesSource> = Provider {
            BalanceComponentFactory.proxyProvideBalanceComponent(dependencyModule, accountsMapperProvider.get(), accountManagerProvider.get(), tournamentRebuyControllerProvider.get())
        }
        /**
         * A new BalanceStateUseCase per get(). CurrentAccountPresenter receives a mapper from a
         * separate get() than the one inside this use case's update source.
         */
        private val balanceStateUseCaseProvider: Provider<BalanceStateUseCase> = Provider {
            BalanceViewModelFactory.proxyProvideBalanceViewModel(dependencyModule, balanceUpdatesSourceProvider.get(), accountListFlowProvider.get(), accountManagerProvider.get())
        }
        /**
         * A new CreateDealBinUseCase per get(), over six app-wide singletons.
         */
        private val createDealBinUseCaseProvider: Provider<CreateDealBinUseCase> = Provider {
            CreateDealBinFactory.provideCreateDealBinUseCase(dependencyModule, assetManagerProvider.get(), timeSlotManagerProvider.get(), demoBonusManagerProvider.get(), serverTimeRequestProvider.get(), accountManagerProvider.get(), dealsManagerProvider.get())
        }
        /**
         * Digital creation uses the session's IntValueHolder in place of demo bonus and server
         * time.
         */
        private val createDealDigitalUseCaseProvider: Provider<CreateDealDigitalUseCase> = Provider {
            CreateDealDigitalFactory.proxyProvideCreateDealDigitalUseCase(dependencyModule, assetManagerProvider.get(), accountManagerProvider.get(), timeSlotManagerProvider.get(), dealsManagerProvider.get(), intValueHolderProvider.get())
        }
        /**
         * Tournament creation takes the same six singletons as bin creation, but in a different
         * order.
         */
        private val createDealTournamentUseCaseProvider: Provider<CreateDealTournamentUseCase> = Provider {
            CreateDealTournamentFactory.proxyProvideCreateDealTournamentUseCase(dependencyModule, assetManagerProvider.get(), demoBonusManagerProvider.get(), serverTimeRequestProvider.get(), timeSlotManagerProvider.get(), accountManagerProvider.get(), dealsManagerProvider.get())
        }
        /**
         * Each get() builds all three create-deal use cases plus an UpgradeStatusUseCase and its
         * mapper, and combines them with the session's LoadStateHolder, AssetManager and
         * AccountManager. BinDealsFragmentPresenter gets a new DealPlacer per injection.
         */
        private val dealPlacerProvider: Provider<DealPlacer> = Provider {
            TradingDealFactory.proxyProvideTradingDeal(dependencyModule, loadStateHolderProvider.get(), assetManagerProvider.get(), accountManagerProvider.get(), createDealBinUseCaseProvider.get(), createDealDigitalUseCaseProvider.get(), createDealTournamentUseCaseProvider.get(), upgradeStatusUseCaseProvider.get())
        }
        /**
         * A per-session ProfileEditRepository over the profile, the unscoped mapper and
         * CountriesLoader.
         */
        private val profileEditRepositoryProvider: Provider<ProfileEditRepository> = DoubleCheck.provider(ProfileEditRepositoryFactory.create(dependencyModule, profileManagerProvider, profileVoMapperProvider, countriesLoaderProvider))
        /**
         * A new ProfileEditUseCase per get(), always over that one repository, so
         * BettyProfilePresenter sees the same repository both directly and through the use case.
         */
        private val profileEditUseCaseProvider: Provider<ProfileEditUseCase> = Provider {
            ProfileEditUseCaseFactory.provideProfileEditUseCase(dependencyModule, profileEditRepositoryProvider.get())
        }
        /**
         * Unscoped support menu items from SupportFeatureFactory.
         */
        private val bettySupportMenuItemsProvider: Provider<BettySupportMenuItems> = SupportFeatureFactory.create(dependencyModule)
        /**
         * A new BettySupportItemsProvider per get(), built from toggles, the menu items and the
         * blocking checker.
         */
        private val bettySupportItemsProvider: Provider<BettySupportItemsProvider> = Provider {
            SupportFactory.provideSupport(dependencyModule, featureToggleProvider.get(), bettySupportMenuItemsProvider.get(), platformBlockingCheckerProvider.get())
        }
        /**
         * An unscoped support navigator over FullscreenNavigator.
         */
        private val bettySupportNavigatorProvider: Provider<BettySupportNavigator> = SupportDelegateFactory.create(dependencyModule, fullscreenNavigatorProvider)
        /**
         * A new CashierClientFactory per get(), built from eight resolved values, including both
         * interceptors that ApiService also uses.
         */
        private val cashierClientFactoryProvider: Provider<CashierClientFactory> = Provider {
            CashierClientFactoryFactory.provideCashierClientFactory(dependencyModule, contextProvider.get(), endpointConfigProvider.get(), deviceInfoInterceptorProvider.get(), authTokenInterceptorProvider.get(), deviceIdProvider.get(), appsFlyerIdProvider.get(), remoteConfigHelperProvider.get())
        }
        /**
         * FullscreenControllerProvider.getInstance() is used as the Provider itself, with no
         * DoubleCheck here. FullscreenPresenter is its reader.
         */
        private val fullscreenControllerProvider: Provider<FullscreenController> = FullscreenControllerProvider.getInstance()
        /**
         * An unscoped TournamentItemMapper for TournamentsMenuPresenter, which uses the
         * Picasso-based image loader.
         */
        private val tournamentItemMapperProvider: Provider<TournamentItemMapper> = TournamentItemMapperFactory.create(contextProvider, serverTimeRequestProvider, currencyFormatterProvider, configRepositoryProvider, imageLoaderProvider)
        /**
         * An unscoped deal item mapper, used only inside DealSynchronizer.
         */
        private val dealItemMapperProvider: Provider<DealItemMapper> = DealItemMapperFactory.create(contextProvider, assetManagerProvider, dateFormatterProvider, currencyFormatterProvider, serverTimeRequestProvider)
        /**
         * The history variant of the mapper, which takes no server time.
         */
        private val historyDealItemMapperProvider: Provider<HistoryDealItemMapper> = HistoryDealItemMapperFactory.create(contextProvider, assetManagerProvider, dateFormatterProvider, currencyFormatterProvider)
        /**
         * Unscoped, over the shared DealsManager.
         */
        private val dealsSubscriberProvider: Provider<DealsSubscriber> = DealsSubscriberFactory.create(dealsManagerProvider)
        /**
         * An unscoped DealsFetcher over DealsManager and AccountManager.
         */
        private val dealsFetcherProvider: Provider<DealsFetcher> = DealsFetcherFactory.create(dealsManagerProvider, accountManagerProvider)
        /**
         * An unscoped DealSynchronizer. Each TradesPresenter gets one through a separate get().
         */
        private val dealSynchronizerProvider: Provider<DealSynchronizer> = DealSynchronizerFactory.create(dealItemMapperProvider, dealsSubscriberProvider, historyDealItemMapperProvider, dealsFetcherProvider)

        // BrokerSubcomponent: members injection

        override fun injectPauseResumeHelper(target: PauseResumeHelper) {
            // No injected members.
        }

        /**
         * The welcome bonus presenter gets server time, the profile and the session's
         * WelcomeCouponController as its coupon repository.
         */
        override fun injectWelcomeBonus(target: WelcomeBonusFragmentPresenter) {
            WelcomeBonusFragmentPresenter_MembersInjector.injectTimeProvider(target, serverTimeRequestProvider.get())
            WelcomeBonusFragmentPresenter_MembersInjector.injectProfileManager(target, profileManagerProvider.get())
            WelcomeBonusFragmentPresenter_MembersInjector.injectCouponRepository(target, welcomeCouponControllerProvider.get())
        }

        /**
         * For the history pager, injectTabManager receives AssetManager and
         * injectLeftPanelController receives FragmentVisibilityManager.
         */
        override fun injectHistoryPager(target: HistoryPagerFragmentPresenter) {
            HistoryPagerFragmentPresenter_MembersInjector.injectTradingConfig(target, tradingConfigManagerProvider.get())
            HistoryPagerFragmentPresenter_MembersInjector.injectTabManager(target, assetManagerProvider.get())
            HistoryPagerFragmentPresenter_MembersInjector.injectLeftPanelController(target, fragmentVisibilityManagerProvider.get())
            HistoryPagerFragmentPresenter_MembersInjector.injectAccountTypeManager(target, accountManagerProvider.get())
            HistoryPagerFragmentPresenter_MembersInjector.injectTradingAnalytics(target, tradingAnalyticsProvider.get())
        }

        /**
         * The active deals presenter receives thirteen values, mostly app-wide; the session ones
         * are DealDispatcher and a new ActiveDealsManager.
         */
        override fun injectActiveDeals(target: ActiveDealsPresenter) {
            ActiveDealsPresenter_MembersInjector.injectDealsManager(target, dealsManagerProvider.get())
            ActiveDealsPresenter_MembersInjector.injectAccountManager(target, accountManagerProvider.get())
            ActiveDealsPresenter_MembersInjector.injectTabManager(target, assetManagerProvider.get())
            ActiveDealsPresenter_MembersInjector.injectTimeLoader(target, serverTimeRequestProvider.get())
            ActiveDealsPresenter_MembersInjector.injectTradingToolConfig(target, tradingConfigManagerProvider.get())
            // injectActiveDealsPreferencesHelper receives the FilterPreferences that
            // TradingActivityPresenter also holds.
            ActiveDealsPresenter_MembersInjector.injectActiveDealsPreferencesHelper(target, filterPreferencesProvider.get())
            ActiveDealsPresenter_MembersInjector.injectDealsScrollerUsecase(target, dealDispatcherProvider.get())
            ActiveDealsPresenter_MembersInjector.injectMoneyFormatter(target, currencyFormatterProvider.get())
            ActiveDealsPresenter_MembersInjector.injectLeftPanelController(target, fragmentVisibilityManagerProvider.get())
            // injectPushSettingsManager receives PushScenarioScheduler, as NotificationsPresenter
            // does.
            ActiveDealsPresenter_MembersInjector.injectPushSettingsManager(target, pushScenarioSchedulerProvider.get())
            ActiveDealsPresenter_MembersInjector.injectActiveDealsProcessor(target, activeDealsManagerProvider.get())
            ActiveDealsPresenter_MembersInjector.injectAnalytics(target, tradingAnalyticsProvider.get())
            ActiveDealsPresenter_MembersInjector.injectPushNotifications(target, pushNotificationsManager2Provider.get())
        }

        override fun injectNotifications(target: NotificationsPresenter) {
            // The same PushNotificationsManager2 and PushScenarioScheduler as the active deals
            // presenter.
            NotificationsPresenter_MembersInjector.injectPushCategoriesUseCase(target, pushNotificationsManager2Provider.get())
            NotificationsPresenter_MembersInjector.injectPushSettingsManager(target, pushScenarioSchedulerProvider.get())
        }

        /**
         * The presents list gets the session's presents loader and listener registry, plus the
         * app-wide formatter and preferences.
         */
        override fun injectPresentsList(target: PresentsListFragmentPresenter) {
            PresentsListFragmentPresenter_MembersInjector.injectLeftPanelController(target, fragmentVisibilityManagerProvider.get())
            PresentsListFragmentPresenter_MembersInjector.injectTournamentPresentRepository(target, tournamentPresentsLoaderProvider.get())
            PresentsListFragmentPresenter_MembersInjector.injectTournamentPresentsObserver(target, tournamentPresentListenerRegistryProvider.get())
            PresentsListFragmentPresenter_MembersInjector.injectMoneyFormatter(target, currencyFormatterProvider.get())
            PresentsListFragmentPresenter_MembersInjector.injectPreferences(target, appPreferencesProvider.get())
        }

        override fun injectDocumentsRootTab(target: DocumentsRootTabFragmentPresenter) {
            // The documents root tab needs only ProfileManager as its session.
            DocumentsRootTabFragmentPresenter_MembersInjector.injectSession(target, profileManagerProvider.get())
        }

        override fun injectDocumentsVerificationDone(target: DocumentsVerificationDoneTabFragment) {
            // Each injected fragment gets a new PinEntryListener over the session notifier.
            DocumentsVerificationDoneTabFragment_MembersInjector.injectPinEntryListener(target, pinEntryListenerProvider.get())
        }

        override fun injectEmailChangeVerification(target: EmailChangeVerificationTabFragmentPresenter) {
            // The same ApiService and ProfileManager pair that the app-level email presenters
            // receive.
            EmailChangeVerificationTabFragmentPresenter_MembersInjector.injectRepository(target, apiServiceProvider.get())
            EmailChangeVerificationTabFragmentPresenter_MembersInjector.injectSession(target, profileManagerProvider.get())
        }

        override fun injectEmailRootTab(target: EmailRootTabFragmentPresenter) {
            // The email root tab needs only ProfileManager.
            EmailRootTabFragmentPresenter_MembersInjector.injectSession(target, profileManagerProvider.get())
        }

        override fun injectEmailSendAgain(target: EmailSendAgainTabFragmentPresenter) {
            // ApiService as repository and ProfileManager as session, as in the other email tabs.
            EmailSendAgainTabFragmentPresenter_MembersInjector.injectRepository(target, apiServiceProvider.get())
            EmailSendAgainTabFragmentPresenter_MembersInjector.injectSession(target, profileManagerProvider.get())
        }

        override fun injectEmailTab(target: EmailTabFragmentPresenter) {
            EmailTabFragmentPresenter_MembersInjector.injectRepository(target, apiServiceProvider.get())
            EmailTabFragmentPresenter_MembersInjector.injectSession(target, profileManagerProvider.get())
        }

        override fun injectEmailVerificationDone(target: EmailVerificationDoneTabFragment) {
            // Same as the documents variant: a new listener over the shared notifier.
            EmailVerificationDoneTabFragment_MembersInjector.injectPinEntryListener(target, pinEntryListenerProvider.get())
        }

        /**
         * The Zendesk chat adapter gets avatars, the profile and the date formatter.
         */
        override fun injectZendeskChatAdapter(target: ZendeskChatAdapter) {
            ZendeskChatAdapterInjector.injectAvatarLoader(target, avatarManagerProvider.get())
            ZendeskChatAdapterInjector.injectProfileProvider(target, profileManagerProvider.get())
            ZendeskChatAdapterInjector.injectDateFormatter(target, dateFormatterProvider.get())
        }

        /**
         * The tournament finish presenter gets the session modal controller, config and the
         * formatter.
         */
        override fun injectTournamentFinish(target: TournamentFinishFragmentPresenter) {
            TournamentFinishFragmentMembersInjector.injectModalDialogController(target, modalDialogControllerProvider.get())
            TournamentFinishFragmentMembersInjector.injectConfigRepository(target, configRepositoryProvider.get())
            TournamentFinishFragmentMembersInjector.injectMoneyFormatter(target, currencyFormatterProvider.get())
        }

        /**
         * The prize list gets a new use case plus the session leaderboard manager and the app-wide
         * change observer.
         */
        override fun injectTournamentPrizeList(target: TournamentPrizeListFragmentPresenter) {
            TournamentPrizeListFragmentMembersInjector.injectUseCase(target, prizeListUseCaseProvider.get())
            TournamentPrizeListFragmentMembersInjector.injectTournamentLeaderBoardObserver(target, tournamentLeaderboardManagerProvider.get())
            TournamentPrizeListFragmentMembersInjector.injectTournamentChangeObserver(target, tournamentChangeObserverProvider.get())
        }

        /**
         * TradingActivityPresenter receives twenty-nine values. Several injector names differ from
         * the type given: injectTournamentManager gets AccountManager, injectConnectionMonitor
         * AppInitializer, injectQuoteSubscriber CandleCache, injectFragmentEventBus
         * FragmentVisibilityManager, injectFullscreenController FullscreenNavigator and
         * injectTradingState FeatureToggle.
         */
        override fun injectTradingActivity(target: TradingActivityPresenter) {
            TradingActivityPresenterInjector.injectServerTimeRequest(target, serverTimeRequestProvider.get())
            TradingActivityPresenterInjector.injectTournamentManager(target, accountManagerProvider.get())
            TradingActivityPresenterInjector.injectConnectionManager(target, connectionManagerProvider.get())
            TradingActivityPresenterInjector.injectConnectionMonitor(target, appInitializerProvider.get())
            TradingActivityPresenterInjector.injectAssetRepository(target, assetManagerProvider.get())
            TradingActivityPresenterInjector.injectProfileManager(target, profileManagerProvider.get())
            TradingActivityPresenterInjector.injectQuoteSubscriber(target, candleCacheProvider.get())
            // The session's PauseResumeHelper; PopupsPresenter of the same session gets the same
            // one.
            TradingActivityPresenterInjector.injectPauseResumeHelper(target, pauseResumeHelperProvider.get())
            TradingActivityPresenterInjector.injectDemoBonusManager(target, demoBonusManagerProvider.get())
            TradingActivityPresenterInjector.injectConfigRepository(target, configRepositoryProvider.get())
            TradingActivityPresenterInjector.injectTimeSlotManager(target, timeSlotManagerProvider.get())
            TradingActivityPresenterInjector.injectTradingConfigManager(target, tradingConfigManagerProvider.get())
            TradingActivityPresenterInjector.injectFilterPreferences(target, filterPreferencesProvider.get())
            TradingActivityPresenterInjector.injectFragmentEventBus(target, fragmentVisibilityManagerProvider.get())
            TradingActivityPresenterInjector.injectDeepLinkRouter(target, deepLinkRouterProvider.get())
            TradingActivityPresenterInjector.injectFragmentRouter(target, fragmentRouterProvider.get())
            TradingActivityPresenterInjector.injectCashierRouter(target, cashierNavigatorProvider.get())
            TradingActivityPresenterInjector.injectLogoProvider(target, logoProvider.get())
            TradingActivityPresenterInjector.injectToolbarController(target, toolbarMenuControllerProvider.get())
            TradingActivityPresenterInjector.injectAssetChangeNotifier(target, assetChangeNotifierProvider.get())
            TradingActivityPresenterInjector.injectEventLogger(target, appAnalyticsProvider.get())
            TradingActivityPresenterInjector.injectTradingAnalytics(target, tradingAnalyticsProvider.get())
            TradingActivityPresenterInjector.injectTradingPreferences(target, chartPreferencesProvider.get())
            TradingActivityPresenterInjector.injectMenuSource(target, menuSourceProvider.get())
            TradingActivityPresenterInjector.injectFullscreenController(target, fullscreenNavigatorProvider.get())
            // The session ModalDialogController, so the activity and the tournament presenters of
            // one session share one controller.
            TradingActivityPresenterInjector.injectTradingModalController(target, modalDialogControllerProvider.get())
            TradingActivityPresenterInjector.injectTradingState(target, featureToggleProvider.get())
            TradingActivityPresenterInjector.injectDealEventDispatcher(target, dealEventDispatcherProvider.get())
            TradingActivityPresenterInjector.injectPlatformBlocker(target, platformBlockingCheckerProvider.get())
        }

        /**
         * The bin deals presenter receives sixteen values. The session-level ones are
         * LoadStateHolder and a new DealPlacer, and VipIncomeService is new per injection.
         */
        override fun injectBinDeals(target: BinDealsFragmentPresenter) {
            BinDealsPresenterMembersInjector.injectContext(target, contextProvider.get())
            BinDealsPresenterMembersInjector.injectProfileManager(target, profileManagerProvider.get())
            BinDealsPresenterMembersInjector.injectTimeSlotManager(target, timeSlotManagerProvider.get())
            BinDealsPresenterMembersInjector.injectAccountManager(target, accountManagerProvider.get())
            BinDealsPresenterMembersInjector.injectDemoBonusManager(target, demoBonusManagerProvider.get())
            BinDealsPresenterMembersInjector.injectDealsManager(target, dealsManagerProvider.get())
            BinDealsPresenterMembersInjector.injectServerTimeRequest(target, serverTimeRequestProvider.get())
            // The same MajorityOpinionManager that the bin chart presenter gets.
            BinDealsPresenterMembersInjector.injectMajorityOpinionSource(target, majorityOpinionManagerProvider.get())
            BinDealsPresenterMembersInjector.injectAssetManager(target, assetManagerProvider.get())
            BinDealsPresenterMembersInjector.injectLoadStateHolder(target, loadStateHolderProvider.get())
            BinDealsPresenterMembersInjector.injectMoneyFormatter(target, currencyFormatterProvider.get())
            BinDealsPresenterMembersInjector.injectFeatureToggle(target, featureToggleProvider.get())
            BinDealsPresenterMembersInjector.injectFullscreenNavigator(target, fullscreenNavigatorProvider.get())
            BinDealsPresenterMembersInjector.injectVipIncomeService(target, vipIncomeServiceProvider.get())
            BinDealsPresenterMembersInjector.injectAnalytics(target, appAnalyticsProvider.get())
            // Building the DealPlacer here creates three create-deal use cases and an upgrade
            // status use case for this presenter.
            BinDealsPresenterMembersInjector.injectDealPlacer(target, dealPlacerProvider.get())
        }

        override fun injectChartsBin(target: ChartsBinFragmentPresenter) {
            // Creates a new members injector for the shared chart base class from sixteen
            // providers and applies it first; ChartsBinFragmentPresenterInjector then sets the
            // bin-specific fields. The CFD and EDS charts use the same provider list in the same
            // order, so a change to the base injector has to be made in all three places.
            ChartsFragmentPresenterMembersInjector.create<com.solritra.broker.modules.trading.binary.charts.ChartsBinFragment>(contextProvider, profileManagerProvider, zoomThrottleProvider, currencyFormatterProvider, candleCacheProvider, dealsManagerProvider, chartPreferencesProvider, loadStateHolderProvider, tradingAnalyticsProvider, dealDispatcherProvider, serverTimeRequestProvider, accountManagerProvider, apiServiceProvider, connectionManagerProvider, assetCallbackProvider, assetManagerProvider).injectMembers(target)
            // A new DealMarkersChart per injection.
            ChartsBinFragmentPresenterInjector.setChartData(target, dealMarkersChartProvider.get())
            // setConfigProvider receives ConnectionManager.
            ChartsBinFragmentPresenterInjector.setConfigProvider(target, connectionManagerProvider.get())
            // setDealsFilter receives AccountManager.
            ChartsBinFragmentPresenterInjector.setDealsFilter(target, accountManagerProvider.get())
            ChartsBinFragmentPresenterInjector.setTradingClock(target, timeSlotManagerProvider.get())
            ChartsBinFragmentPresenterInjector.setMajorityOpinionProvider(target, majorityOpinionManagerProvider.get())
            // setResourceHelper receives the currency formatter.
            ChartsBinFragmentPresenterInjector.setResourceHelper(target, currencyFormatterProvider.get())
            // setHelper receives TradingConfigManager.
            ChartsBinFragmentPresenterInjector.setHelper(target, tradingConfigManagerProvider.get())
            ChartsBinFragmentPresenterInjector.setAssetsManager(target, assetManagerProvider.get())
            // The session's TournamentFinishWatcher, used as the tournament timer.
            ChartsBinFragmentPresenterInjector.setTournamentTimer(target, tournamentFinishWatcherProvider.get())
        }

        override fun injectExpireController(target: ExpireController) {
            // ExpireController's expiration manager is TimeSlotManager.
            ExpireControllerMembersInjector.injectExpirationManager(target, timeSlotManagerProvider.get())
        }

        /**
         * The strike popup gets assets, candles, time slots, a new StrikeFormatter and the session
         * IntValueHolder as its strike repository.
         */
        override fun injectStrikeSelectorPopup(target: StrikeSelectorPopup) {
            StrikeSelectorPopupMembersInjector.injectTabManager(target, assetManagerProvider.get())
            StrikeSelectorPopupMembersInjector.injectQuotesDataManager(target, candleCacheProvider.get())
            StrikeSelectorPopupMembersInjector.injectExpirationManager(target, timeSlotManagerProvider.get())
            StrikeSelectorPopupMembersInjector.injectStrikesMapper(target, strikeFormatterProvider.get())
            StrikeSelectorPopupMembersInjector.injectStrikeRepository(target, intValueHolderProvider.get())
        }

        /**
         * The CFD deals presenter receives twelve values. injectAssetState receives the session
         * LoadStateHolder, injectTrendState the CFD preferences and injectTpSlState the
         * TpSlSettings.
         */
        override fun injectCfdDeals(target: CfdDealsFragmentPresenter) {
            CfdDealsFragmentPresenter_MembersInjector.injectDealsManager(target, dealsManagerProvider.get())
            CfdDealsFragmentPresenter_MembersInjector.injectAccountState(target, accountManagerProvider.get())
            CfdDealsFragmentPresenter_MembersInjector.injectDemoBonusManager(target, demoBonusManagerProvider.get())
            CfdDealsFragmentPresenter_MembersInjector.injectProfileManager(target, profileManagerProvider.get())
            CfdDealsFragmentPresenter_MembersInjector.injectAssetState(target, loadStateHolderProvider.get())
            // CommissionTracker reaches no other target in this component.
            CfdDealsFragmentPresenter_MembersInjector.injectCommissionTracker(target, commissionTrackerProvider.get())
            CfdDealsFragmentPresenter_MembersInjector.injectTrendState(target, cfdPreferencesProvider.get())
            CfdDealsFragmentPresenter_MembersInjector.injectTpSlState(target, tpSlSettingsProvider.get())
            CfdDealsFragmentPresenter_MembersInjector.injectAssetStore(target, assetManagerProvider.get())
            CfdDealsFragmentPresenter_MembersInjector.injectAmountFormatter(target, currencyFormatterProvider.get())
            CfdDealsFragmentPresenter_MembersInjector.injectFullscreenNavigator(target, fullscreenNavigatorProvider.get())
            CfdDealsFragmentPresenter_MembersInjector.injectContext(target, contextProvider.get())
        }

        override fun injectChartsCfd(target: ChartsCfdFragmentPresenter) {
            // The same base injector and provider list as the bin charts, typed on
            // ChartsCfdFragment.
            ChartsFragmentPresenterMembersInjector.create<com.solritra.broker.modules.trading.cfd.charts.ChartsCfdFragment>(contextProvider, profileManagerProvider, zoomThrottleProvider, currencyFormatterProvider, candleCacheProvider, dealsManagerProvider, chartPreferencesProvider, loadStateHolderProvider, tradingAnalyticsProvider, dealDispatcherProvider, serverTimeRequestProvider, accountManagerProvider, apiServiceProvider, connectionManagerProvider, assetCallbackProvider, assetManagerProvider).injectMembers(target)
            ChartsCfdFragmentPresenterInjector.injectAssetRepository(target, assetManagerProvider.get())
            ChartsCfdFragmentPresenterInjector.injectTradingToolChecker(target, tradingConfigManagerProvider.get())
            // A new DealLabelLayer per injection, built over the session click handlers passed on
            // the next line.
            ChartsCfdFragmentPresenterInjector.injectDealsHelper(target, dealLabelLayerProvider.get())
            ChartsCfdFragmentPresenterInjector.injectChartListeners(target, dealClickHandlersProvider.get())
            ChartsCfdFragmentPresenterInjector.injectErrorMapper(target, errorMapperProvider.get())
        }

        override fun injectDealInfo(target: DealInfoFragmentPresenter) {
            // The deal info presenter gets the session DealClickHandlers through injectDealChart,
            // sharing them with the CFD chart.
            DealInfoFragmentPresenterInjector.injectDealChart(target, dealClickHandlersProvider.get())
            DealInfoFragmentPresenterInjector.injectDealManager(target, dealsManagerProvider.get())
            DealInfoFragmentPresenterInjector.injectFormatter(target, currencyFormatterProvider.get())
            DealInfoFragmentPresenterInjector.injectAssets(target, assetManagerProvider.get())
        }

        /**
         * The investment controller gets assets, the CFD preferences, the formatter, accounts and
         * CurrencyLimits as its currency repository.
         */
        override fun injectInvestmentController(target: InvestmentController) {
            InvestmentControllerMembersInjector.injectTabManager(target, assetManagerProvider.get())
            InvestmentControllerMembersInjector.injectPreferences(target, cfdPreferencesProvider.get())
            InvestmentControllerMembersInjector.injectMoneyFormatter(target, currencyFormatterProvider.get())
            InvestmentControllerMembersInjector.injectAccountTypeManager(target, accountManagerProvider.get())
            InvestmentControllerMembersInjector.injectCurrencyRepository(target, currencyLimitsProvider.get())
        }

        override fun injectMultiplierController(target: MultiplierController) {
            // The multiplier controller needs only the CFD preferences.
            MultiplierControllerMembersInjector.injectPreferences(target, cfdPreferencesProvider.get())
        }

        /**
         * The indicators manager gets assets and trading analytics.
         */
        override fun injectIndicatorsManager(target: IndicatorsManager) {
            IndicatorMembersInjector.injectTabManager(target, assetManagerProvider.get())
            IndicatorMembersInjector.injectTradingAnalytics(target, tradingAnalyticsProvider.get())
        }

        /**
         * For the EDS deals presenter, injectMarketDataManager receives DemoBonusManager and
         * injectSettingsStore receives ProfileManager.
         */
        override fun injectEdsDeals(target: EdsDealsPresenter) {
            EdsDealsPresenterInjector.injectContext(target, contextProvider.get())
            EdsDealsPresenterInjector.injectTabManager(target, assetManagerProvider.get())
            EdsDealsPresenterInjector.injectChartStateRepository(target, loadStateHolderProvider.get())
            EdsDealsPresenterInjector.injectDealsManager(target, dealsManagerProvider.get())
            EdsDealsPresenterInjector.injectMarketDataManager(target, demoBonusManagerProvider.get())
            EdsDealsPresenterInjector.injectSettingsStore(target, profileManagerProvider.get())
            EdsDealsPresenterInjector.injectAccountTypeManager(target, accountManagerProvider.get())
            EdsDealsPresenterInjector.injectChannelsDataManager(target, channelsDataManagerProvider.get())
            EdsDealsPresenterInjector.injectFullscreen(target, fullscreenNavigatorProvider.get())
        }

        override fun injectChartsEds(target: ChartsEdsPresenter) {
            // The third use of the shared chart base injector, typed on ChartsEdsFragment; the
            // EDS-specific fields follow.
            ChartsFragmentPresenterMembersInjector.create<com.solritra.broker.modules.trading.eds.charts.ChartsEdsFragment>(contextProvider, profileManagerProvider, zoomThrottleProvider, currencyFormatterProvider, candleCacheProvider, dealsManagerProvider, chartPreferencesProvider, loadStateHolderProvider, tradingAnalyticsProvider, dealDispatcherProvider, serverTimeRequestProvider, accountManagerProvider, apiServiceProvider, connectionManagerProvider, assetCallbackProvider, assetManagerProvider).injectMembers(target)
            ChartsEdsPresenterInjector.injectTradingToolConfig(target, tradingConfigManagerProvider.get())
            ChartsEdsPresenterInjector.injectDealChartController(target, dealChartControllerProvider.get())
            // ChartsEdsPresenter is the one target that receives both ChannelRangeTracker and the
            // ChannelsDataManager it is built on.
            ChartsEdsPresenterInjector.injectChannelRangeController(target, channelRangeTrackerProvider.get())
            ChartsEdsPresenterInjector.injectChannelsDataManager(target, channelsDataManagerProvider.get())
        }

        override fun injectChannelPopup(target: ChannelPopup) {
            // The channel popup gets the app-wide EDS channel storage as its controller and
            // ChannelRangeTracker as its settings.
            ChannelInjector.injectChannelController(target, edsChannelStorageProvider.get())
            ChannelInjector.injectChannelSettings(target, channelRangeTrackerProvider.get())
        }

        /**
         * MenuDialogFragment has no fields to set.
         */
        override fun injectMenuDialog(target: MenuDialogFragment) {
            // No injected members.
        }

        /**
         * For the menu presenter, injectMenuRepository receives FeatureToggle, and the ChatManager
         * is the session one.
         */
        override fun injectMenu(target: MenuFragmentPresenter) {
            MenuFragmentPresenterInjector.injectProfileRepository(target, profileManagerProvider.get())
            MenuFragmentPresenterInjector.injectMenuRepository(target, featureToggleProvider.get())
            MenuFragmentPresenterInjector.injectChatManager(target, chatManagerProvider.get())
        }

        /**
         * Each panel presenter first gets the left panel controller through the base injector;
         * this one then adds AccountManager as its deals source, DealsManager, assets and trading
         * config.
         */
        override fun injectActiveDealsPanel(target: ActiveDealsPanelViewPresenter) {
            BasePanelPresenterInjector.injectLeftPanelController(target, fragmentVisibilityManagerProvider.get())
            ActiveDealsPanelPresenterInjector.injectDealsSource(target, accountManagerProvider.get())
            ActiveDealsPanelPresenterInjector.injectDealsStore(target, dealsManagerProvider.get())
            ActiveDealsPanelPresenterInjector.injectAssetStore(target, assetManagerProvider.get())
            ActiveDealsPanelPresenterInjector.injectUserSession(target, tradingConfigManagerProvider.get())
        }

        /**
         * The FAQ panel needs only the base controller.
         */
        override fun injectFaqPanel(target: FaqPanelViewPresenter) {
            BasePanelPresenterInjector.injectLeftPanelController(target, fragmentVisibilityManagerProvider.get())
        }

        override fun injectHistoryDealsPanel(target: HistoryDealsPanelViewPresenter) {
            // This panel's presenter is typed on Any; the injector only sets the base class field.
            @Suppress("UNCHECKED_CAST")
            BasePanelPresenterInjector.injectLeftPanelController(target as BasePanelViewPresenter<View>, fragmentVisibilityManagerProvider.get())
        }

        /**
         * The presents panel gets the base controller, then the preferences and the session's
         * presents loader and registry.
         */
        override fun injectPresentsPanel(target: PresentsPanelViewPresenter) {
            BasePanelPresenterInjector.injectLeftPanelController(target, fragmentVisibilityManagerProvider.get())
            PresentsPanelPresenterInjector.injectCommonStore(target, appPreferencesProvider.get())
            PresentsPanelPresenterInjector.injectPresentsSource(target, tournamentPresentsLoaderProvider.get())
            PresentsPanelPresenterInjector.injectUserSession(target, tradingConfigManagerProvider.get())
            PresentsPanelPresenterInjector.injectPresentsStore(target, tournamentPresentListenerRegistryProvider.get())
        }

        /**
         * The tournaments panel needs only the base controller.
         */
        override fun injectTournamentsPanel(target: TournamentsPanelViewPresenter) {
            BasePanelPresenterInjector.injectLeftPanelController(target, fragmentVisibilityManagerProvider.get())
        }

        /**
         * PopupsPresenter receives eighteen values. injectDealsStore gets DealEventDispatcher,
         * injectPopupStore PaymentManager, injectConnectionStore the session PauseResumeHelper and
         * injectTimeLimitController the session SessionEndNotifier.
         */
        override fun injectPopups(target: PopupsPresenter) {
            PopupsPresenter_MembersInjector.injectDealsStore(target, dealEventDispatcherProvider.get())
            PopupsPresenter_MembersInjector.injectWelcomeBonusStore(target, welcomeCouponControllerProvider.get())
            PopupsPresenter_MembersInjector.injectPopupStore(target, paymentManagerProvider.get())
            PopupsPresenter_MembersInjector.injectConnectionStore(target, pauseResumeHelperProvider.get())
            PopupsPresenter_MembersInjector.injectAssetStore(target, assetManagerProvider.get())
            PopupsPresenter_MembersInjector.injectAssetCallback(target, assetCallbackProvider.get())
            PopupsPresenter_MembersInjector.injectZoomThrottle(target, zoomThrottleProvider.get())
            PopupsPresenter_MembersInjector.injectCurrencyFormatter(target, currencyFormatterProvider.get())
            PopupsPresenter_MembersInjector.injectLogoProvider(target, logoProvider.get())
            PopupsPresenter_MembersInjector.injectSoftUpdateUseCase(target, softUpdateUseCaseProvider.get())
            PopupsPresenter_MembersInjector.injectAppAnalytics(target, appAnalyticsProvider.get())
            PopupsPresenter_MembersInjector.injectFeatureToggle(target, featureToggleProvider.get())
            PopupsPresenter_MembersInjector.injectFullscreenNavigator(target, fullscreenNavigatorProvider.get())
            // The session PopupQueue, which the UpgradeStatusUseCase instances also receive.
            PopupsPresenter_MembersInjector.injectPopupQueue(target, popupQueueProvider.get())
            PopupsPresenter_MembersInjector.injectServerTimeRequest(target, serverTimeRequestProvider.get())
            PopupsPresenter_MembersInjector.injectDateFormatter(target, dateFormatterProvider.get())
            PopupsPresenter_MembersInjector.injectProfileManager(target, profileManagerProvider.get())
            PopupsPresenter_MembersInjector.injectTimeLimitController(target, sessionEndNotifierProvider.get())
        }

        /**
         * The welcome bonus popup holder gets server time, analytics and the session
         * ModalScreenRepository.
         */
        override fun injectWelcomeBonusPopup(target: PopupHolderWelcomeBonus) {
            PopupHolderWelcomeBonus_MembersInjector.injectServerTime(target, serverTimeRequestProvider.get())
            PopupHolderWelcomeBonus_MembersInjector.injectAnalytics(target, appAnalyticsProvider.get())
            PopupHolderWelcomeBonus_MembersInjector.injectModal(target, modalScreenRepositoryProvider.get())
        }

        override fun injectAchievementHolder(target: AchievementHolder) {
            // The achievement holder needs only ToolbarMenuController.
            AchievementHolder_MembersInjector.setToolbar(target, toolbarMenuControllerProvider.get())
        }

        /**
         * The trading toolbar receives eleven values, including a new TournamentDetailLoader and
         * the session rebuy controller and asset change notifier.
         */
        override fun injectTradingToolbar(target: TradingToolbarFragmentPresenter) {
            TradingToolbarFragmentPresenterInjector.injectContext(target, contextProvider.get())
            TradingToolbarFragmentPresenterInjector.injectServerTimeRequest(target, serverTimeRequestProvider.get())
            TradingToolbarFragmentPresenterInjector.injectAccountTypeManager(target, accountManagerProvider.get())
            TradingToolbarFragmentPresenterInjector.injectTabManager(target, assetManagerProvider.get())
            TradingToolbarFragmentPresenterInjector.injectTradingConfigManager(target, tradingConfigManagerProvider.get())
            TradingToolbarFragmentPresenterInjector.injectTournamentUseCase(target, tournamentDetailLoaderProvider.get())
            TradingToolbarFragmentPresenterInjector.injectTournamentRebuyFragmentController(target, tournamentRebuyControllerProvider.get())
            TradingToolbarFragmentPresenterInjector.injectTradingAnalytics(target, tradingAnalyticsProvider.get())
            TradingToolbarFragmentPresenterInjector.injectAppAnalytics(target, appAnalyticsProvider.get())
            TradingToolbarFragmentPresenterInjector.injectAssetsToolbarController(target, assetChangeNotifierProvider.get())
            TradingToolbarFragmentPresenterInjector.injectFullScreenController(target, fullscreenNavigatorProvider.get())
        }

        /**
         * For the assets toolbar, injectAssetStore receives TimeSlotManager and injectTimerHelper
         * receives AssetManager.
         */
        override fun injectAssetsToolbar(target: AssetsToolbarViewPresenter) {
            AssetsToolbarViewPresenterInjector.injectTradingRepository(target, accountManagerProvider.get())
            AssetsToolbarViewPresenterInjector.injectAssetStore(target, timeSlotManagerProvider.get())
            AssetsToolbarViewPresenterInjector.injectPreferences(target, tradingConfigManagerProvider.get())
            AssetsToolbarViewPresenterInjector.injectTimerHelper(target, assetManagerProvider.get())
            AssetsToolbarViewPresenterInjector.injectTradingRouter(target, assetChangeNotifierProvider.get())
        }

        override fun injectDemoBalanceToolbar(target: DemoBalanceToolbarViewPresenter) {
            // The demo balance toolbar needs only AccountManager.
            DemoBalanceToolbarViewPresenterInjector.injectTradingRepository(target, accountManagerProvider.get())
        }

        /**
         * The deposit toolbar gets the cashier navigator, accounts and the session rebuy
         * controller.
         */
        override fun injectDepositToolbar(target: DepositToolbarViewPresenter) {
            DepositToolbarViewPresenterInjector.injectCashierRouter(target, cashierNavigatorProvider.get())
            DepositToolbarViewPresenterInjector.injectTradingRepository(target, accountManagerProvider.get())
            DepositToolbarViewPresenterInjector.injectTournamentsInteractor(target, tournamentRebuyControllerProvider.get())
        }

        /**
         * The menu toolbar gets ToolbarMenuController, the session ChatManager and
         * AssetChangeNotifier.
         */
        override fun injectMenuToolbar(target: MenuToolbarViewPresenter) {
            MenuToolbarViewPresenterInjector.injectMenuRouter(target, toolbarMenuControllerProvider.get())
            MenuToolbarViewPresenterInjector.injectChatManager(target, chatManagerProvider.get())
            MenuToolbarViewPresenterInjector.injectTradingRouter(target, assetChangeNotifierProvider.get())
        }

        /**
         * For refresh balance, injectBalanceRepository gets DemoBonusManager, injectTradingRouter
         * ProfileManager, injectAssetsRepository ApiService and injectSplashRouter
         * PaymentAnalytics.
         */
        override fun injectRefreshBalance(target: RefreshBalanceViewPresenter) {
            RefreshBalanceViewPresenterInjector.injectBalanceRepository(target, demoBonusManagerProvider.get())
            RefreshBalanceViewPresenterInjector.injectTradingRouter(target, profileManagerProvider.get())
            RefreshBalanceViewPresenterInjector.injectAssetsRepository(target, apiServiceProvider.get())
            RefreshBalanceViewPresenterInjector.injectTournamentsInteractor(target, tournamentRebuyControllerProvider.get())
            RefreshBalanceViewPresenterInjector.injectSplashRouter(target, paymentAnalyticsProvider.get())
        }

        /**
         * The tournaments toolbar receives nine values. injectCashierRouter gets
         * TournamentUsersObserver, injectTournamentTimer TournamentDetailsLoader,
         * injectLocaleHelper ConfigRepository and injectDialogHelper the currency formatter.
         */
        override fun injectTournamentsToolbar(target: TournamentsToolbarViewPresenter) {
            TournamentsToolbarViewPresenterInjector.injectModalRouter(target, modalDialogControllerProvider.get())
            TournamentsToolbarViewPresenterInjector.injectFullscreenRouter(target, fullscreenNavigatorProvider.get())
            TournamentsToolbarViewPresenterInjector.injectTradingRepository(target, accountManagerProvider.get())
            TournamentsToolbarViewPresenterInjector.injectTournamentRepository(target, tournamentUserPositionNotifierProvider.get())
            TournamentsToolbarViewPresenterInjector.injectCashierRouter(target, tournamentUsersObserverProvider.get())
            TournamentsToolbarViewPresenterInjector.injectTournamentTimer(target, tournamentDetailsLoaderProvider.get())
            TournamentsToolbarViewPresenterInjector.injectLocaleHelper(target, configRepositoryProvider.get())
            TournamentsToolbarViewPresenterInjector.injectDialogHelper(target, currencyFormatterProvider.get())
            TournamentsToolbarViewPresenterInjector.injectTournamentsInteractor(target, tournamentRebuyControllerProvider.get())
        }

        /**
         * The rebuy cost presenter gets the session rebuy controller, the API, the profile and the
         * formatter.
         */
        override fun injectTournamentRebuyCost(target: TournamentRebuyCostPresenter) {
            TournamentRebuyCostPresenterInjector.injectTournamentsInteractor(target, tournamentRebuyControllerProvider.get())
            TournamentRebuyCostPresenterInjector.injectAssetsRepository(target, apiServiceProvider.get())
            TournamentRebuyCostPresenterInjector.injectTradingRouter(target, profileManagerProvider.get())
            TournamentRebuyCostPresenterInjector.injectDialogHelper(target, currencyFormatterProvider.get())
        }

        /**
         * The rebuy not-enough presenter gets the rebuy controller and the formatter.
         */
        override fun injectTournamentRebuyNotEnough(target: TournamentRebuyNotEnoughPresenter) {
            TournamentRebuyNotEnoughPresenterInjector.injectTournamentsInteractor(target, tournamentRebuyControllerProvider.get())
            TournamentRebuyNotEnoughPresenterInjector.injectDialogHelper(target, currencyFormatterProvider.get())
        }

        override fun injectLeftPanelFragment(target: LeftPanelFragment) {
            // LeftPanelFragment gets the unscoped PanelFactory.
            LeftPanelFragmentMembersInjector.injectLeftPanelProvider(target, panelFactoryProvider.get())
        }

        // BrokerSubcomponent: presenters built with their dependencies

        override fun getBettyTournamentCardPresenter(): BettyTournamentCardPresenter = BettyTournamentCardPresenter(
            dispatcherProvider.get(), coroutineScopeProvider.get(), contextProvider.get(), serverTimeRequestProvider.get(),
            currencyFormatterProvider.get(), configRepositoryProvider.get(), tournamentRepositoryProvider.get(),
            accountManagerProvider.get(), imageLoaderProvider.get(), toolbarMenuControllerProvider.get(),
            fullscreenNavigatorProvider.get())

        /**
         * A new presenter per call, with a new loader over the session users repository and a new
         * flow over the session leaderboard manager.
         */
        override fun getTournamentLeaderBoardPresenter(): TournamentLeaderBoardPresenter = TournamentLeaderBoardPresenter(
            dispatcherProvider.get(), coroutineScopeProvider.get(), contextProvider.get(), leaderBoardLoaderProvider.get(),
            leaderBoardFlowProvider.get())

        /**
         * The registration presenter gets the registrar, config, accounts, analytics, the session
         * modal controller and an image loader.
         */
        override fun getTournamentRegistrationPresenter(): TournamentRegistrationPresenter = TournamentRegistrationPresenter(
            configRepositoryProvider.get(), tournamentUserRegistrarProvider.get(), contextProvider.get(),
            accountManagerProvider.get(), currencyFormatterProvider.get(), tradingAnalyticsProvider.get(),
            modalDialogControllerProvider.get(), imageLoaderProvider.get())

        /**
         * The participation presenter uses the session ModalDialogController and the app-wide
         * ToolbarMenuController.
         */
        override fun getParticipationInTournamentPresenter(): ParticipationInTournamentPresenter = ParticipationInTournamentPresenter(
            configRepositoryProvider.get(), contextProvider.get(), accountManagerProvider.get(), serverTimeRequestProvider.get(),
            currencyFormatterProvider.get(), modalDialogControllerProvider.get(), toolbarMenuControllerProvider.get())

        /**
         * Each ModalContainerPresenter gets a new TitleFormatter and a new RateAppPresenter, with
         * the session ModalScreenRepository.
         */
        override fun getModalContainerPresenter(): ModalContainerPresenter = ModalContainerPresenter(
            dispatcherProvider.get(), coroutineScopeProvider.get(), modalScreenRepositoryProvider.get(),
            titleFormatterProvider.get(), statusManagerProvider.get(), rateAppPresenterProvider.get())

        /**
         * A new FaqMapper per call; FaqPresenter is the app-wide one.
         */
        override fun getFaqChaptersPresenter(): FaqChaptersPresenter =
            FaqChaptersPresenter(faqMapperProvider.get(), faqPresenterProvider.get(), fullscreenNavigatorProvider.get())

        /**
         * Takes the same two values as the chapters presenter but in the other order, and no
         * navigator.
         */
        override fun getFaqQuestionsPresenter(): FaqQuestionsPresenter =
            FaqQuestionsPresenter(faqPresenterProvider.get(), faqMapperProvider.get())

        /**
         * Wraps only the session ModalDialogController.
         */
        override fun getTradeRoomModalPresenter(): TradeRoomModalPresenter = TradeRoomModalPresenter(modalDialogControllerProvider.get())

        /**
         * A new UpgradeStatusUseCase per presenter, over the session PopupQueue.
         */
        override fun getUpgradeStatusPresenter(): UpgradeStatusPresenter = UpgradeStatusPresenter(
            dispatcherProvider.get(), coroutineScopeProvider.get(), fullscreenNavigatorProvider.get(), upgradeStatusUseCaseProvider.get())

        /**
         * DealCloser, CfdDealUpdater and DealsCache are constructed inline, so each
         * TradesPresenter gets its own three, all over the one DealsManager that is also passed
         * directly.
         */
        override fun getTradesPresenter(): TradesPresenter = TradesPresenter(
            dispatcherProvider.get(), coroutineScopeProvider.get(), dealSynchronizerProvider.get(),
            DealCloser(dealsManagerProvider.get(), serverTimeRequestProvider.get()), CfdDealUpdater(dealsManagerProvider.get()),
            dealsManagerProvider.get(), currencyFormatterProvider.get(), DealsCache(dealsManagerProvider.get()))

        /**
         * The four history presenters take the same seven values. Digital and bin take
         * DealsManager last, while CFD and EDS take it right after the scope, so each call follows
         * its own constructor.
         */
        override fun getHistoryDigitalPresenter(): HistoryDigitalFragmentPresenter = HistoryDigitalFragmentPresenter(
            dispatcherProvider.get(), coroutineScopeProvider.get(), accountManagerProvider.get(), currencyFormatterProvider.get(),
            featureToggleProvider.get(), dateFormatterProvider.get(), dealsManagerProvider.get())

        /**
         * Same inputs and order as the digital history presenter.
         */
        override fun getHistoryBinPresenter(): HistoryBinFragmentPresenter = HistoryBinFragmentPresenter(
            dispatcherProvider.get(), coroutineScopeProvider.get(), accountManagerProvider.get(), currencyFormatterProvider.get(),
            featureToggleProvider.get(), dateFormatterProvider.get(), dealsManagerProvider.get())

        /**
         * In CFD history, DealsManager comes third.
         */
        override fun getHistoryCfdPresenter(): HistoryCfdFragmentPresenter = HistoryCfdFragmentPresenter(
            dispatcherProvider.get(), coroutineScopeProvider.get(), dealsManagerProvider.get(), accountManagerProvider.get(),
            currencyFormatterProvider.get(), featureToggleProvider.get(), dateFormatterProvider.get())

        /**
         * EDS history uses the same order as CFD.
         */
        override fun getHistoryEdsPresenter(): HistoryEdsPresenter = HistoryEdsPresenter(
            dispatcherProvider.get(), coroutineScopeProvider.get(), dealsManagerProvider.get(), accountManagerProvider.get(),
            currencyFormatterProvider.get(), featureToggleProvider.get(), dateFormatterProvider.get())

        /**
         * The current account presenter gets a mapper and a BalanceStateUseCase, each from its own
         * get().
         */
        override fun getCurrentAccountPresenter(): CurrentAccountPresenter = CurrentAccountPresenter(
            dispatcherProvider.get(), coroutineScopeProvider.get(), accountsMapperProvider.get(), balanceStateUseCaseProvider.get())

        /**
         * The accounts presenter gets a new AccountsInteractor and the session rebuy controller.
         */
        override fun getAccountsPresenter(): AccountsPresenter = AccountsPresenter(
            dispatcherProvider.get(), coroutineScopeProvider.get(), accountsInteractorProvider.get(), tournamentRebuyControllerProvider.get())

        /**
         * The tournament menu gets the session TournamentsRepository and a new item mapper.
         */
        override fun getTournamentsMenuPresenter(): TournamentsMenuPresenter = TournamentsMenuPresenter(
            dispatcherProvider.get(), coroutineScopeProvider.get(), fullscreenNavigatorProvider.get(),
            tournamentsRepositoryProvider.get(), tradingAnalyticsProvider.get(), tournamentItemMapperProvider.get())

        /**
         * Logout needs only ProfileManager and FullscreenNavigator.
         */
        override fun getLogoutPresenter(): LogoutPresenter = LogoutPresenter(profileManagerProvider.get(), fullscreenNavigatorProvider.get())

        /**
         * The profile presenter gets the session TitleView and the app-wide ProfileUpdater.
         */
        override fun getProfilePresenter(): ProfileFragmentPresenter = ProfileFragmentPresenter(
            profileManagerProvider.get(), countriesLoaderProvider.get(), serverTimeRequestProvider.get(),
            titleViewProvider.get(), profileUpdaterProvider.get())

        /**
         * SettingsItemsProvider and SettingsItemMapper are built inline on each call.
         */
        override fun getBettySettingsPresenter(): BettySettingsPresenter = BettySettingsPresenter(
            SettingsItemsProvider(featureToggleProvider.get(), SettingsItemMapper(contextProvider.get(), profileManagerProvider.get()), inviteConfigLoaderProvider.get()),
            fullscreenNavigatorProvider.get(), rateAppControllerProvider.get(), phoenixServiceProvider.get(), appAnalyticsProvider.get())

        /**
         * The Betty profile presenter gets the session repository directly and again inside a new
         * use case.
         */
        override fun getBettyProfilePresenter(): BettyProfilePresenter = BettyProfilePresenter(
            profileEditRepositoryProvider.get(), serverTimeRequestProvider.get(), titleViewProvider.get(),
            profileEditUseCaseProvider.get(), fullscreenNavigatorProvider.get())

        /**
         * The transactions history presenter gets the loader, both formatters and PhoenixService.
         */
        override fun getTransactionsHistoryPresenter(): TransactionsHistoryViewPresenter = TransactionsHistoryViewPresenter(
            transactionsLoaderProvider.get(), currencyFormatterProvider.get(), dateFormatterProvider.get(), phoenixServiceProvider.get())

        /**
         * The verification presenter gets a new VerificationView over the session notifier and the
         * session TitleView.
         */
        override fun getVerificationPresenter(): VerificationFragmentPresenter = VerificationFragmentPresenter(
            fullscreenNavigatorProvider.get(), verificationListenerProvider.get(), verificationViewProvider.get(),
            titleViewProvider.get(), profileManagerProvider.get())

        /**
         * Each status getter builds its use case or mapper anew; only StatusManager is shared.
         */
        override fun getCurrentStatusPresenter(): CurrentStatusPresenter = CurrentStatusPresenter(
            dispatcherProvider.get(), coroutineScopeProvider.get(), currentStatusesUseCaseProvider.get())

        override fun getProgressStatusPresenter(): ProgressStatusPresenter = ProgressStatusPresenter(
            dispatcherProvider.get(), coroutineScopeProvider.get(), progressStatusesUseCaseProvider.get())

        /**
         * The description presenter takes StatusManager directly, with a new mapper.
         */
        override fun getStatusDescriptionPresenter(): StatusDescriptionPresenter = StatusDescriptionPresenter(
            dispatcherProvider.get(), coroutineScopeProvider.get(), statusManagerProvider.get(), statusInfoMapperProvider.get())

        override fun getCardStatusPresenter(): CardStatusPresenter = CardStatusPresenter(
            dispatcherProvider.get(), coroutineScopeProvider.get(), cardStatusUseCaseProvider.get())

        /**
         * ContactsProvider is constructed inline. ProfileManager is passed twice, the same
         * instance both times.
         */
        override fun getContactsPresenter(): ContactsPresenter = ContactsPresenter(
            profileManagerProvider.get(), ContactsProvider(contextProvider.get(), profileManagerProvider.get()))

        /**
         * The support presenter gets a new items provider and a new navigator on each call.
         */
        override fun getBettySupportPresenter(): BettySupportPresenter =
            BettySupportPresenter(bettySupportItemsProvider.get(), bettySupportNavigatorProvider.get())

        /**
         * The app rate offer presenter gets a new RateAppController and the shared analytics.
         */
        override fun getAppRatePresenter(): AppRateOfferPresenter = AppRateOfferPresenter(rateAppControllerProvider.get(), appAnalyticsProvider.get())

        /**
         * The Zendesk chat presenter gets the session ChatManager and TitleView and a new
         * SupportTitleProvider.
         */
        override fun getZendeskChatPresenter(): ZendeskChatViewPresenter =
            ZendeskChatViewPresenter(chatManagerProvider.get(), titleViewProvider.get(), supportTitleProvider.get())

        /**
         * The cashier presenter gets a new CashierClientFactory plus the shared PaymentManager and
         * LinkObserver.
         */
        override fun getCashierPresenter(): CashierFragmentPresenter =
            CashierFragmentPresenter(cashierClientFactoryProvider.get(), paymentManagerProvider.get(), linkObserverProvider.get())

        /**
         * FullscreenPresenter gets MenuItemsProvider and the FullscreenController from its static
         * provider instance.
         */
        override fun getFullscreenPresenter(): FullscreenPresenter =
            FullscreenPresenter(menuItemsProvider.get(), fullscreenControllerProvider.get())

        /**
         * The master-detail menu gets the menu items, navigator, profile and toolbar controller.
         */
        override fun getMasterDetailMenuPresenter(): MasterDetailMenuPresenter =
            MasterDetailMenuPresenter(menuItemsProvider.get(), fullscreenNavigatorProvider.get(), profileManagerProvider.get(), toolbarMenuControllerProvider.get())

        /**
         * Only AssetManager is needed.
         */
        override fun getAssetsToolbarPresenter(): AssetsToolbarPresenter = AssetsToolbarPresenter(assetManagerProvider.get())

        /**
         * AssetsPresenter gets a new AssetListProvider, AssetGroupsProvider and
         * AssetStatusProvider; the first two share the session's tab, recent and selected-asset
         * objects.
         */
        override fun getAssetsPresenter(): AssetsPresenter = AssetsPresenter(
            dispatcherProvider.get(), coroutineScopeProvider.get(), assetManagerProvider.get(), appAnalyticsProvider.get(),
            tradingAnalyticsProvider.get(), accountManagerProvider.get(), assetListProvider.get(), assetGroupsProvider.get(),
            assetStatusProvider.get(), fullscreenNavigatorProvider.get())
    }

    /**
     * Takes the three modules MainApplication passes; DependencyModule has no state and is made
     * here when not given.
     */
    class Builder internal constructor() {
        /**
         * Typed AppDependencies but filled only by debugModule(DebugModule), so the assignment
         * requires DebugModule to be an AppDependencies.
         */
        private var debugModule: AppDependencies? = null
        /**
         * Optional; build() uses AppModule() when it is unset.
         */
        private var appModule: AppModule? = null
        /**
         * Optional; build() uses CoroutineModule() when it is unset.
         */
        private var coroutineModule: CoroutineModule? = null
        /**
         * Optional; build() uses DependencyModule() when it is unset.
         */
        private var dependencyModule: DependencyModule? = null

        /**
         * checkNotNull guards Java callers, who can pass null despite the Kotlin type. A second
         * call replaces the earlier module.
         */
        fun debugModule(debugModule: DebugModule): Builder {
            this.debugModule = Preconditions.checkNotNull(debugModule)
            return this
        }

        /**
         * Same pattern for AppModule.
         */
        fun appModule(appModule: AppModule): Builder {
            this.appModule = Preconditions.checkNotNull(appModule)
            return this
        }

        /**
         * Same pattern for CoroutineModule.
         */
        fun coroutineModule(coroutineModule: CoroutineModule): Builder {
            this.coroutineModule = Preconditions.checkNotNull(coroutineModule)
            return this
        }

        /**
         * Same pattern for DependencyModule.
         */
        fun dependencyModule(dependencyModule: DependencyModule): Builder {
            this.dependencyModule = Preconditions.checkNotNull(dependencyModule)
            return this
        }

        /**
         * Every build() returns a new component whose DoubleCheck caches start empty, even when
         * the same modules are reused.
         */
        fun build(): BrokerComponent {
            // Without debugModule the build fails with IllegalStateException naming DebugModule;
            // it is the only required module.
            val appDependencies = debugModule ?: throw IllegalStateException(DebugModule::class.java.canonicalName + " must be set")
            return BrokerComponent(
                appDependencies,
                appModule ?: AppModule(),
                coroutineModule ?: CoroutineModule(),
                dependencyModule ?: DependencyModule()
            )
        }
    }

    /**
     * Holds the shared null-check message and the builder entry point.
     */
    companion object {
        /**
         * The same message that AuthTokenStorageFactory.java writes out literally; the lambdas
         * above use this constant.
         */
        private const val NULL_PROVIDES = "Cannot return null from a non-@Nullable @Provides method"

        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
