/*
 * Builds the app's dependencies, one factory method per service, each returning a new concrete
 * implementation behind an interface or base type. The module holds no state, so sharing one
 * instance is up to the caller. Several factories take the output of others, so those must run
 * first: a FeatureToggle feeds the menu registry and the asset callback. The drawable factories
 * supply what createLogoProvider takes, the socket clients are combined into one panel data
 * source, and one StringTransform serves both sign-in and sign-up.
 */
package com.solritra.broker.di.factories

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.solritra.broker.connectors.PanelDataSource
import com.solritra.broker.connectors.SocketConnectorPair
import com.solritra.broker.deals.cache.DealsManager
import com.solritra.broker.helpers.loadAnimatedVector
import com.solritra.broker.helpers.AttributionHelper
import com.solritra.broker.helpers.TokenProvider
import com.solritra.broker.helpers.TradingConfigManager
import com.solritra.broker.h.h1.notification.ConfigProvider
import com.solritra.broker.h.h1.notification.DefaultNotificationConfigProvider
import com.solritra.broker.features.flavor.callbacks.AssetCallback
import com.solritra.broker.features.flavor.menu.dialog.MenuDialogConfig
import com.solritra.broker.features.flavor.menu.dialog.MenuDialogConfigSource
import com.solritra.broker.menu.item.MenuSource
import com.solritra.broker.menu.item.MasterDetailMenuSource
import com.solritra.broker.menu.registry.MenuItemRegistry
import com.solritra.broker.menu.registry.MenuItemsProvider
import com.solritra.broker.modules.agreement.AgreementContent
import com.solritra.broker.modules.agreement.AgreementRepositoryImpl
import com.solritra.broker.modules.platformblocking.PlatformBlockingChecker
import com.solritra.broker.modules.profile.TitleView
import com.solritra.broker.modules.profile.ToolbarTitleController
import com.solritra.broker.modules.signin.SignInRequestFactory
import com.solritra.broker.modules.signup.ContentRepository
import com.solritra.broker.modules.signup.SignUpParamsBuilder
import com.solritra.broker.modules.splash.LogoProvider
import com.solritra.broker.modules.support.AuthUserIdProvider
import com.solritra.broker.modules.support.SupportTitleProvider
import com.solritra.broker.modules.verification.VerificationCallback
import com.solritra.broker.modules.verification.VerificationListener
import com.solritra.broker.network.socket.app.QuoteSocketClient
import com.solritra.broker.oracle.OracleChannelsClient
import com.solritra.broker.options.FeatureToggle
import com.solritra.broker.options.FeatureToggleImpl
import com.solritra.broker.panels.FaqPanelProvider
import com.solritra.broker.panels.PanelFactory
import com.solritra.broker.trading.AccountManager
import com.solritra.broker.trading.AchievementTracker
import com.solritra.broker.trading.AssetManager
import com.solritra.broker.trading.CurrencyLimits
import com.solritra.broker.trading.EmailPassthrough
import com.solritra.broker.trading.PaymentManager
import com.solritra.broker.trading.ProfileManager
import com.solritra.broker.trading.ServerTimeRequest
import com.solritra.broker.trading.StringTransform
import com.solritra.broker.trading.SucceedPreferences
import com.solritra.broker.websockets.phoenix.PhoenixService
import com.solritra.tournaments.R
import com.google.gson.Gson
import java.util.concurrent.Executor

/**
 * Most factories are open so a subclass can swap an implementation. createSignInRequestFactory and
 * createSignUpParamsBuilder are not open and cannot be overridden.
 */
open class AppModule {
    /**
     * The three dependencies pass to MenuItemRegistry in the order received, so a caller needs a
     * FeatureToggle, for example from createFeatureToggle, before calling this.
     */
    open fun createMenuItemsProvider(
        featureToggle: FeatureToggle,
        tradingToolConfig: TradingConfigManager,
        blockingSettingsUseCase: PlatformBlockingChecker
    ): MenuItemsProvider
    = MenuItemRegistry(
        featureToggle,
        tradingToolConfig,
        blockingSettingsUseCase)

    /**
     * Each call makes a new FeatureToggleImpl, so code that must see the same toggle state has to
     * reuse one returned object rather than calling this again.
     */
    open fun createFeatureToggle(): FeatureToggle = FeatureToggleImpl()

    open fun createVerificationListener(): VerificationListener = VerificationCallback()

    open fun createPanelFactory(): PanelFactory = FaqPanelProvider()

    open fun createMenuSource(): MenuSource = MasterDetailMenuSource()

    open fun createMenuDialogConfigSource(): MenuDialogConfigSource = MenuDialogConfig()

    /**
     * The eight arguments pass to AchievementTracker by position, and several names differ from
     * their types (tabManager is an AssetManager, timeLoader a ServerTimeRequest), so check types,
     * not names, when reordering.
     */
    open fun createAssetCallback(
        accountTypeManager: AccountManager,
        paymentStatusManager: PaymentManager,
        tabManager: AssetManager,
        dealsManager: DealsManager,
        featureToggle: FeatureToggle,
        timeLoader: ServerTimeRequest,
        currencyRepository: CurrencyLimits,
        popupPreferencesHelper: SucceedPreferences
    ): AssetCallback
    = AchievementTracker(
        accountTypeManager,
        paymentStatusManager,
        tabManager,
        dealsManager,
        featureToggle,
        timeLoader,
        currencyRepository,
        popupPreferencesHelper
    )

    /**
     * ContextCompat.getDrawable may return null, and the !! turns that into a NullPointerException
     * here rather than handing null to callers typed for a non-null Drawable.
     */
    open fun createAccentLogo(context: Context): Drawable     = ContextCompat.getDrawable(context, R.drawable.logo_accent)!!
    /**
     * Returns a packed ARGB int resolved through the given context; ContextCompat.getColor throws
     * Resources.NotFoundException if the colour resource cannot be found.
     */
    open fun createBrandYellowColor(context: Context): Int    = ContextCompat.getColor(context, R.color.colorBrandYellow)
    open fun createSquareLogo(context: Context): Drawable     = ContextCompat.getDrawable(context, R.drawable.ic_logo_square)!!
    /**
     * Each call builds a new ToolbarTitleController bound to the supplied context.
     */
    open fun createTitleView(context: Context): TitleView = ToolbarTitleController(context)

    /**
     * Returns the concrete LogoProvider rather than an interface, so an override can only change
     * the four values, which pass through in the order received.
     */
    open fun createLogoProvider(
        animatedAppLogo: Drawable,
        appLogo: Drawable,
        squareAppLogo: Drawable,
        animationDuration: Int
    ): LogoProvider
        = LogoProvider(
            animatedAppLogo,
            appLogo,
            squareAppLogo,
            animationDuration
        )

    /**
     * The animated logo is loaded through the shared loadAnimatedVector helper, unlike the accent
     * and square logos, which come straight from ContextCompat.
     */
    open fun createAnimatedLogo(context: Context): Drawable = loadAnimatedVector(
        context,
        R.drawable.animated_logo,
        true
    )

    /**
     * The three socket clients go to SocketConnectorPair in the order app, phoenix, oracle,
     * matching its constructor positions.
     */
    open fun createPanelDataSource(appSocketConnector: QuoteSocketClient, phoenixSocketConnector: PhoenixService, oracleSocketConnector: OracleChannelsClient): PanelDataSource
        = SocketConnectorPair(appSocketConnector, phoenixSocketConnector, oracleSocketConnector)

    /**
     * This factory is open while the two that consume its result are not, so a subclass changes
     * email handling here and both sign-in and sign-up receive it.
     */
    open fun createEmailModifier(): StringTransform = EmailPassthrough()

    /**
     * The emailModifier must be the same transform given to createSignUpParamsBuilder, or sign-in and
     * sign-up will send emails in different forms.
     */
    fun createSignInRequestFactory(emailModifier: StringTransform): SignInRequestFactory {
        return  SignInRequestFactory(
            emailModifier
        )
    }

    /**
     * The emailModifier is passed last, after the context, attribution helper, token provider and
     * Gson instance, matching SignUpParamsBuilder's constructor order.
     */
    fun createSignUpParamsBuilder(context: Context, campaignHelper: AttributionHelper, appsflyerIdProvider: TokenProvider,
                              gson: Gson, emailModifier: StringTransform): SignUpParamsBuilder {

        return SignUpParamsBuilder(context, campaignHelper, appsflyerIdProvider, gson, emailModifier)
    }

    /**
     * The repository receives only the page loader and the background executor, so loading runs on
     * whatever executor the caller supplies.
     */
    open fun createAgreementPresenter(context: Context, pageLoader: ContentRepository, backgroundExecutor: Executor): AgreementContent {
        return  AgreementRepositoryImpl(pageLoader, backgroundExecutor)
    }

    /**
     * The support title provider is built from the profile manager passed in.
     */
    open fun createSupportPresenter(authManager: ProfileManager): SupportTitleProvider {
        return  AuthUserIdProvider(authManager)
    }

    /**
     * The notification config is built from the given context; overriding this swaps the default
     * provider.
     */
    open fun createNotificationConfigProvider(context: Context): ConfigProvider {
        return DefaultNotificationConfigProvider(context)
    }
}
