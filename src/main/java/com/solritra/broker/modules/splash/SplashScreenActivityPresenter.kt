/*
 * Drives the splash screen. When the view attaches, it handles the launch intent first, then
 * starts app initialization once Play services are available. If the initializer is already
 * stopped, the link is validated and routing happens directly. Otherwise a listener is registered
 * and the initializer resumed; that listener turns each stage into a loading percentage and each
 * failure or update demand into a status message. Routing goes to trading for an authorized
 * profile, otherwise to invites or sign-up, and those two disconnect first. Dependencies are
 * injected in onCreate, before the view callbacks that use them.
 */
package com.solritra.broker.modules.splash

import android.content.Intent
import android.os.Bundle
import com.solritra.broker.MainApplication
import com.solritra.broker.errors.AppInitializer
import com.solritra.broker.helpers.UpdateTarget
import com.solritra.broker.modules.common.AppPreferences
import com.solritra.broker.net.ConnectionManager
import com.solritra.broker.analytics.AppAnalytics
import com.solritra.broker.analytics.PlayServicesChecker
import com.solritra.broker.experiment.ExperimentRegistry
import com.solritra.broker.trading.ProfileManager
import com.solritra.broker.deeplink.LinkObserver
import com.solritra.broker.ui.NotificationHelper
import com.solritra.tournaments.R
import javax.inject.Inject

class SplashScreenActivityPresenter : nucleus.presenter.Presenter<SplashScreenActivity>() {

    @Inject
    lateinit var core: AppInitializer

    @Inject
    lateinit var authManager: ProfileManager

    @Inject
    lateinit var connectionManager: ConnectionManager

    @Inject
    lateinit var commonPreferencesHelper: AppPreferences

    @Inject
    lateinit var solritraNotificationManager: NotificationHelper

    @Inject
    lateinit var linkObserver: LinkObserver

    @Inject
    lateinit var logoProvider: LogoProvider

    @Inject
    lateinit var appAnalytics: AppAnalytics

    @Inject
    lateinit var abTestController: ExperimentRegistry

    /**
     * Created in onTakeView because it needs the attached activity.
     */
    private lateinit var googlePlayServicesHelper: PlayServicesChecker

    /**
     * Set only by onUpdateRequired; while null, openUpdate does nothing.
     */
    private var updateStrategy: UpdateTarget? = null
    /**
     * Copy of the stored target's blocking flag.
     */
    private var updateAvailable = false
    /**
     * Makes onStopped navigate at most once per presenter, even if stopping is reported again.
     */
    private var navigated = false

    fun getAnimationDuration() = logoProvider.animationDuration

    fun getAnimatedLogo() = logoProvider.animatedLogo

    fun exitApp() {
        // Ends the whole process with status 0, not just this activity.
        System.exit(0)
    }

    fun reconnect() {
        core.resume()
    }

    fun openUpdate() {
        if (updateStrategy != null) appAnalytics.trackUpdateInstalled()
        // Runs on every update click; the update target opens only if onUpdateRequired stored one.
        updateStrategy?.open()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MainApplication.getInstance().getAppComponent().inject(this)
    }

    override fun onTakeView(view: SplashScreenActivity) {
        // Runs before the Play services check, so links and pushes are dispatched even when
        // services need updating.
        handleIntent(getView()?.intent)
        googlePlayServicesHelper = PlayServicesChecker(view)
        if (googlePlayServicesHelper.isAvailable()) {
            initApplication()
        } else {
            // initApplication is handed over as the callback, and the message text is hidden
            // meanwhile.
            googlePlayServicesHelper.requireAvailable(::initApplication)
            showStatus(SplashState.NEED_UPDATE_SERVICES)
        }
    }

    private fun initApplication() {
        core.run {
            if (isStopped) {
                // A stopped initializer gets no listener and no resume; navigate is passed to
                // validateLink as its callback.
                validateLink { navigate() }
            } else {
                // The listener is set before resume so that the first callbacks reach this
                // presenter.
                listener = coreListener
                resume()
            }
        }
    }

    private fun disconnectCore() {
        // Resetting isStopped means a later initApplication resumes instead of navigating
        // directly.
        connectionManager.setDisconnectPending(false)
        connectionManager.disconnect()
        core.isStopped = false
    }

    private fun navigate() {
        // An authorized profile goes to trading even when the invite experiment is on.
        when {
            authManager.isAuthorized -> proceedToMain()
            abTestController.isExperimentEnabled("fb_request_invite_friends") ->  proceedToInvite()
            else -> proceedToLogin()
        }
    }

    private fun proceedToInvite() {
        disconnectCore()
        getView()?.openFacebookInvites()
    }

    private fun proceedToLogin() {
        disconnectCore()
        getView()?.openSignUp()
    }

    private fun proceedToMain() {
        // Only this path counts an app start and keeps the connection.
        commonPreferencesHelper.incrementAppStartCount()
        getView()?.openTrading()
    }

    /**
     * Each stage maps to a fixed percentage: locales 15, auth 30, not authorized 45, config 60,
     * assets 75, stopped 100.
     */
    private val coreListener = object : AppInitializer.InitListener {

        override fun onReconnecting() {
            getView()?.setLoadingProgress(0)
            showStatus(SplashState.RECONNECTING)
        }

        override fun onLocalesLoaded() {
            getView()?.setLoadingProgress(15)
        }

        override fun onConfigLoaded() {
            getView()?.setLoadingProgress(60)
        }

        override fun onAssetsLoaded() {
            getView()?.setLoadingProgress(75)
        }

        override fun onAuthDone() {
            getView()?.setLoadingProgress(30)
        }

        override fun onNotAuthorized() {
            getView()?.setLoadingProgress(45)
        }

        override fun onStopped() {
            getView()?.setLoadingProgress(100)
            // Launch is tracked on every stop, even after navigation already happened.
            trackAppLaunch()
            if (!navigated) {
                navigated = true
                navigate()
            }
        }

        override fun onUpdateRequired(updateStrategy: UpdateTarget) {
            this@SplashScreenActivityPresenter.updateStrategy = updateStrategy
            updateAvailable = updateStrategy.blocking
            // A blocking target shows the full update screen; a non-blocking one only shows the
            // NEED_UPDATE message with an update button.
            if (updateAvailable) {
                trackUpdateScreen()
                getView()?.showNeedUpdate()
            } else {
                showStatus(SplashState.NEED_UPDATE)
            }
        }

        override fun onError(error: AppInitializer.InitError) {
            when (error) {
                // An update failure leaves the current message unchanged.
                AppInitializer.InitError.UPDATE_FAILED -> return
                else -> showStatus(SplashState.NEED_RECONNECTION)
            }
        }

        override fun onDisconnected() {
            showStatus(SplashState.NEED_RECONNECTION)
        }
    }

    /** [EVENT] Activate app launch */
    private fun trackAppLaunch() {
        appAnalytics.trackAppLaunch()
    }

    private fun showStatus(state: SplashState) {
        getView()?.run {
            // Every state hides the title and shows the message, but NEED_UPDATE_SERVICES then
            // hides the message as well.
            setTitleVisible(false)
            setMessageVisible(true)
            when (state) {
                SplashState.RECONNECTING -> {
                    showMessage(getString(R.string.please_wait_we_are_connecting_to_the_internet),
                            tryAgainVisible = false, updateVisible = false)
                }
                SplashState.NEED_RECONNECTION -> {
                    showMessage(getString(R.string.please_check_your_internet_connection),
                            tryAgainVisible = true, updateVisible = false)
                }
                SplashState.NEED_UPDATE -> {
                    showMessage(getString(R.string.app_outdated_upgrade),
                            tryAgainVisible = false, updateVisible = true)
                }
                SplashState.NEED_UPDATE_SERVICES -> {
                    setMessageVisible(false)
                }
            }
        }
    }

    private fun trackUpdateScreen() {
        appAnalytics.trackUpdateScreen(true)
    }

    private fun handleLaunchIntent(intent: Intent?) {
        val action = intent?.action
        // Intents with any other action, or none, keep their notifications.
        if (action == Intent.ACTION_MAIN) {
            // Let's clear all notifications
            solritraNotificationManager.cancelAll()
        }
    }

    private fun handleDeepLink(intent: Intent?) {
        // The whole data URI text is passed on; an intent without data dispatches nothing.
        intent?.data?.toString()?.let {
            linkObserver.dispatchLink(it)
        }
    }

    private fun handlePushData(intent: Intent?) {
        // Intents not marked with sender "push" count as pushes only if they hold a
        // google.message_id extra.
        if (intent?.getStringExtra("sender") == "push") {
            val remoteData = try {
                intent.getSerializableExtra("remote_data")
            } catch (e: RuntimeException) {
                null
            }
            if (remoteData is Map<*, *>) {
                val data = remoteData.entries
                        .mapNotNull { entry ->
                            val key = entry.key as? String
                            val value = entry.value as? String
                            // Entries whose key or value is not a String are dropped, so
                            // {"id":"7","n":3} becomes {"id":"7"}.
                            if (key != null && value != null) key to value else null
                        }
                        .toMap()
                linkObserver.dispatchPush(data)
            }
        } else {
            val isGooglePush = intent?.extras?.containsKey("google.message_id") ?: false
            if (isGooglePush) {
                // Every extra is stringified, so a null value becomes the text "null".
                val map = intent?.extras?.let { extras -> extras.keySet().associate { it to extras.get(it).toString() } }
                map?.let { linkObserver.dispatchPush(it) }
            }
        }
    }

    private fun handleIntent(intent: Intent?) {
        // Notifications are cleared first, then the deep link is dispatched, then the push data.
        handleLaunchIntent(intent)
        handleDeepLink(intent)
        handlePushData(intent)
    }

    enum class SplashState {
        RECONNECTING,
        NEED_RECONNECTION,
        NEED_UPDATE,
        NEED_UPDATE_SERVICES
    }

    companion object
}
