/*
 * Runs the app's startup as a chain of callbacks. Remote config comes first; on success it points
 * the API at the configured URL and fetches locales. Locales trigger an update check, then session
 * restore, trading config, statuses and assets, the socket connection, accounts and deals, and
 * finally validation of a pending deep link. Each stage registers its listener just before
 * starting its call, and several remove it once it fires, so a completion advances the chain once.
 * Failures reach the single InitListener as an InitError, while isStopped and the network
 * listeners decide when connectivity changes restart the chain from remote config.
 */
package com.solritra.broker.errors

import android.util.Log
import com.solritra.broker.MainApplication
import com.solritra.broker.data.types.UpdateException
import com.solritra.broker.deals.cache.DealsManager
import com.solritra.broker.deeplink.DeepLinkRouter
import com.solritra.broker.helpers.ApiUrlUpdater
import com.solritra.broker.helpers.ErrorHandler
import com.solritra.broker.helpers.LocaleManager
import com.solritra.broker.helpers.RemoteConfigHelper
import com.solritra.broker.helpers.TradingConfigManager
import com.solritra.broker.helpers.UpdateChecker
import com.solritra.broker.helpers.UpdateTarget
import com.solritra.broker.helpers.errors.ErrorsException
import com.solritra.broker.helpers.errors.WrappedException
import com.solritra.broker.logging.Logger
import com.solritra.broker.modules.v2.trading.assets.store.AssetsRepository
import com.solritra.broker.net.ConnectionManager
import com.solritra.broker.status.StatusManager
import com.solritra.broker.trading.AccountManager
import com.solritra.broker.trading.ProfileManager
import com.solritra.broker.trading.PushManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * * Start remote config
 * * Remote config call
 * * Locales fetch call
 * * Check updates
 * * Open auth request
 * * Authentication call
 * * Subscribe assets
 * * Subscribe trading tool
 * * Subscribe deals
 * * Read config data
 */
class AppInitializer {
    /**
     * Values handed to InitListener.onError; each failure value names the stage whose callback or
     * coroutine reported it.
     */
    enum class InitError {
        OK,
        REMOTE_CONFIG_FAILED,
        LOCALES_FAILED,
        UPDATE_FAILED,
        CONFIG_FAILED,
        STATUSES_FAILED,
        AUTHENTICATION_FAILED,
        SOCKETS_FAILED,
        ACCOUNTS_FAILED,
        DEALS_FAILED,
        ASSETS_FAILED
    }

    /**
     * Stage callbacks for the screen driving startup; every call goes through listener?., so
     * nothing is delivered while listener is null.
     */
    interface InitListener {
        fun onConfigLoaded()
        fun onAssetsLoaded()
        fun onStopped()
        fun onAuthDone()
        fun onDisconnected()
        fun onUpdateRequired(updateAvailable: UpdateTarget)
        fun onError(error: InitError)
        fun onNotAuthorized()
        fun onReconnecting()
        fun onLocalesLoaded()
    }

    /**
     * After remote config succeeds, the API URL is updated before locales are fetched, so later
     * requests use the configured endpoint.
     */
    private val remoteConfigListener = object : RemoteConfigHelper.RemoteConfigListener {
        override fun onSuccess() {
            connectEndpoint()
            initRemoteConfigAndLocales()
        }

        override fun onFailure() {
            notifyError(InitError.REMOTE_CONFIG_FAILED)
        }
    }
    private val localesListener =  object : LocaleManager.LocaleListener {
        override fun onLocalesUnavailable() {
            notifyError(InitError.LOCALES_FAILED)
        }

        // A loaded locale set is the only path into the update check.
        override fun onLocalesLoaded() {
            Logger.log(Log.DEBUG, ConnectionManager::class.java, "core: Locales loaded")
            listener?.onLocalesLoaded()
            checkUpdates()
        }
    }

    /**
     * The session is restored unless the update is blocking; a non-blocking new build both
     * notifies onUpdateRequired and continues.
     */
    private val updateListener = object : UpdateChecker.Callback {
        override fun onSuccess(updateStrategy: UpdateTarget) {
            if (updateStrategy.newBuild) {
                listener?.onUpdateRequired(updateStrategy)
            }
            if (!updateStrategy.blocking) {
                registerAuthListener()
            }
        }

        override fun onError(cause: Throwable, code: Int) {
            notifyError(InitError.UPDATE_FAILED)
            // The sequence still continues on some update-check failures. For example, code 404
            // reports UPDATE_FAILED and then restores the session, while code 0 with another
            // Throwable reports the error and stops there.
            if (code >= 300 || cause is UpdateException) {
                registerAuthListener()
            }
        }
    }

    private val tradingToolListener = object : TradingConfigManager.TradingConfigListener {
        override fun onConfigChanged() {
            listener?.onConfigLoaded()
            // Statuses and assets load only with an authorized session; otherwise the listener is
            // told the sequence stopped.
            if (authManager.isAuthorized) {
                Logger.log(Log.DEBUG, ConnectionManager::class.java, "core: nav from configLoaded")
                loadInitialData()
            } else {
                listener?.onStopped()
            }
        }

        override fun onConfigReady() {
            notifyError(InitError.CONFIG_FAILED)
        }
    }

    /**
     * Assets are reloaded only when a profile change moves between two known status groups. For
     * example, "A" to "B" reloads, but null to "A" does not. A failure here is only logged and is
     * not reported through onError.
     */
    private val profileListener = ProfileManager.ProfileChangeListener { oldProfile, newProfile ->
        val oldStatusGroup = oldProfile?.statusGroup
        val newStatusGroup = newProfile?.statusGroup
        if (oldStatusGroup != newStatusGroup && oldStatusGroup != null && newStatusGroup != null) {
            scope.launch {
                try {
                    loadAssets()
                } catch (e: CodedException) {
                    Logger.logError(e)
                }
            }
        }
    }

    private val authListener = object : ProfileManager.SessionCallback {
        override fun onSuccess() {
            Logger.log(Log.DEBUG, ConnectionManager::class.java, "core: nav from not auth")
            loadTradingTools()
            listener?.onNotAuthorized()
        }

        override fun onFailure() {
            notifyError(InitError.AUTHENTICATION_FAILED)
        }

        // loadTradingTools runs on both session outcomes, so trading config starts whether or not
        // the user is signed in.
        override fun onComplete() {
            Logger.log(Log.DEBUG, ConnectionManager::class.java, "core: auth done, load loaded config ")
            loadTradingTools()
            // Removing before adding keeps a single profile listener registered when the session
            // completes again.
            authManager.removeProfileListener(profileListener)
            authManager.addProfileListener(profileListener)
            firebaseTokenManager.refreshPushToken()
            listener?.onAuthDone()
        }
    }

    /**
     * Only the pair online plus disconnectPending restarts the chain, and only if the sequence has
     * not already finished.
     */
    private val connectionListener = object : ConnectionManager.NetworkListener {
        override fun onOnlineStateChanged(online: Boolean) {
            if (online && connectionManager.disconnectPending) {
                if (!isStopped) {
                    listener?.onReconnecting()
                    finishRemoteConfig()
                }
            } else {
                // Every other combination lands here, including online with no pending disconnect.
                // It clears isStopped, disconnects and reports onDisconnected.
                isStopped = false
                connectionManager.disconnect()
                listener?.onDisconnected()
            }
        }
    }


    private val tokenListener = object : ProfileManager.LogoutListener {
        override fun onLogout() {
            firebaseTokenManager.unsubscribeCurrentToken()
        }
    }

    /**
     * Socket events link the chain to its tail: a connection starts account loading, and a
     * disconnect with a pending flag restarts everything through resume.
     */
    private val connectionStateListener = object : ConnectionManager.ConnectionListener {
        override fun onConnected() {
            initAccounts()
        }

        override fun onDisconnected() {
            isStopped = false
            if (connectionManager.disconnectPending) {
                resume()
            }
        }
    }

    private val accountTypeListener = object : AccountManager.AccountsListener {
        override fun onAccountsChanged() {
            // The listener removes itself on either outcome, so a later accounts change does not
            // load deals again.
            accountTypeManager.removeAccountsListener(this)
            loadDeals()
        }

        override fun onAccountsError() {
            accountTypeManager.removeAccountsListener(this)
            notifyError(InitError.ACCOUNTS_FAILED)
        }
    }

    private fun loadDeals() {
        scope.launch {
            try {
                dealsManager.refreshAllDealsFromServer()
                // The deep-link router calls initComplete when validation is done, which ends the
                // sequence.
                validateLink(::initComplete)
            } catch (e: Throwable) {
                handleError(e, InitError.DEALS_FAILED)
            }
        }
    }

    /**
     * Property initializers run in text order, so the listener objects above already exist when
     * they are registered here. Dependencies are injected before the first use of a lateinit
     * field.
     */
    init {
        MainApplication.appInstance.appComponent.inject(this)
        connectionManager.addNetworkListener(connectionListener)
        authManager.setLogoutListener(tokenListener)
    }

    lateinit var firebaseRemoteConfigLoader: RemoteConfigHelper
    lateinit var localeHelper: LocaleManager
    lateinit var updateHelper: UpdateChecker
    lateinit var authManager: ProfileManager
    lateinit var tradingToolConfig: TradingConfigManager
    lateinit var linkNavigator: DeepLinkRouter
    lateinit var connectionManager: ConnectionManager
    lateinit var firebaseTokenManager: PushManager
    lateinit var statusesRepository: StatusManager
    lateinit var assetsRepository: AssetsRepository
    lateinit var dealsManager: DealsManager
    lateinit var accountTypeManager: AccountManager
    lateinit var authErrorHandler: ErrorHandler
    lateinit var endpointController: ApiUrlUpdater

    var listener: InitListener? = null
    /**
     * Every coroutine stage launches here. Reading it before it is assigned throws, so it must
     * hold a value before assets, statuses or deals load.
     */
    lateinit var scope: CoroutineScope
    /**
     * Set true only by initComplete; while true, an online event with a pending disconnect does
     * not restart the chain.
     */
    var isStopped = false


    private fun initComplete() {
        // Cancels coroutines still running in scope (such as a profile-triggered asset reload)
        // before reporting the stop.
        scope.coroutineContext.cancelChildren()
        isStopped = true
        listener?.onStopped()
    }

    private fun initAccounts() {
        accountTypeManager.addAccountsListener(accountTypeListener)
        // The accounts listener is added before loading starts, so a result delivered during
        // loadAccounts is not missed.
        accountTypeManager.clearAccounts()
        accountTypeManager.loadAccounts()
    }

    /**
     * Statuses, then assets, then the socket step run in order; an exception skips the rest and
     * reports the stage it carries.
     */
    private fun loadInitialData() {
        scope.launch {
            try {
                loadStatuses()
                loadAssets()
                unregisterListeners()
            } catch (e: CodedException) {
                // The Throwable is passed as the cause and the code as the InitError to report.
                handleError(e.error, e.code)
            }
        }
    }

    private fun initRemoteConfigAndLocales() {
        // The remote config listener is removed so a later config update does not repeat the
        // locale and update steps.
        firebaseRemoteConfigLoader.removeListener(remoteConfigListener)

        localeHelper.addListener(localesListener)
        localeHelper.fetchLocales()
    }

    private fun finishRemoteConfig() {
        firebaseRemoteConfigLoader.addListener(remoteConfigListener)
        firebaseRemoteConfigLoader.fetchConfig()
    }

    private fun loadTradingTools() {
        tradingToolConfig.addListener(tradingToolListener)
        tradingToolConfig.start()
    }

    private fun connectEndpoint() {
        endpointController.updateUrl(firebaseRemoteConfigLoader.apiUrl)
    }

    private fun registerAuthListener() {
        authManager.restoreSession(authListener)
    }

    private fun checkUpdates() {
        updateHelper.check(updateListener)
    }

    /**
     * Besides dropping the trading config listener, this starts the connection whose onConnected
     * continues with accounts.
     */
    private fun unregisterListeners() {
        tradingToolConfig.removeListener(tradingToolListener)
        connectionManager.addConnectionListenerAndStart(connectionStateListener)
    }

    /**
     * Public entry point that starts or restarts the whole chain from remote config.
     */
    fun resume() {
        isStopped = false
        listener?.onReconnecting()
        finishRemoteConfig()
    }

    private suspend fun loadAssets() {
        try {
            assetsRepository.loadAssets()
            listener?.onAssetsLoaded()
            Logger.log(Log.DEBUG, ConnectionManager::class.java, "core: assets loaded")
        } catch (e: Throwable) {
            // The cause is wrapped with its stage so loadInitialData can report ASSETS_FAILED.
            throw CodedException(e, InitError.ASSETS_FAILED)
        }
    }

    private suspend fun loadStatuses() {
        try {
            statusesRepository.refreshStatuses()
        } catch (e: Throwable) {
            throw CodedException(e, InitError.STATUSES_FAILED)
        }
    }

    fun validateLink(onValidationComplete: () -> Unit) {
        linkNavigator.openPendingLinkWithValidation(onValidationComplete)
    }

    /**
     * Only WrappedException and ErrorsException are logged and reported; ErrorsException also goes
     * to the auth error handler. Any other Throwable is rethrown without notifying the listener,
     * so it escapes the calling coroutine.
     */
    private fun handleError(e: Throwable, error: InitError) {
        if (e is WrappedException) {
            // only logged and reported below
        } else if (e is ErrorsException) {
            authErrorHandler.handleError(e)
        } else {
            throw e
        }
        Logger.logError(e)
        notifyError(error)
    }

    private fun notifyError(error: InitError) {
        listener?.onError(error)
    }
}
