/*
 * Fetches Firebase Remote Config, activates it, copies the activated values into read-only
 * properties and reports the outcome to registered listeners. Construction sets the minimum fetch
 * interval and the XML defaults. fetchConfig starts a fetch, and a successful fetch leads to
 * activateConfig, which assigns every property before calling onSuccess. A failed fetch or
 * activation calls onFailure on each listener instead.
 */
package com.solritra.broker.helpers

import com.solritra.tournaments.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit

/**
 * Holds the last activated remote config values. Each field keeps its default (false or empty)
 * until an activation passes the isSuccessful check below.
 */
class RemoteConfigHelper {

    var isBinEnabled = false
        private set
    var isDoEnabled = false
        private set

    var isTournamentsEnabled = false
        private set

    var isCfdEnabled = false
        private set

    var isEdsEnabled = false
        private set

    var isAbFbRequestInviteFriends = false
        private set

    var isCashierV2Enabled = false
        private set

    var abTestGroupName = ""
        private set

    var apiUrl = ""
        private set

    var pushSettingsScreens = ""
        private set

    var pushOfferingScreens = ""
        private set

    var appRateSettings = ""
        private set

    /**
     * The process-wide instance, so the settings and defaults applied in init affect every other
     * user of getInstance().
     */
    private val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * Duplicate listeners are stored once, and iteration uses a snapshot, so a listener can remove
     * itself inside a callback.
     */
    private val listeners = CopyOnWriteArraySet<RemoteConfigListener>()

    init {
        val fetchInterval = FETCH_INTERVAL
        val settings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(fetchInterval)
                .build()
        firebaseRemoteConfig.setConfigSettingsAsync(settings)
        // Neither async task is awaited; the defaults come from the remote_config_defaults XML
        // resource.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    }

    private fun activateConfig() {
        firebaseRemoteConfig.activate()
                .addOnCompleteListener(object : OnCompleteListener<Boolean> {
                    override fun onComplete(activateTask: Task<Boolean>) {
                        // The task's Boolean result is ignored, so values are re-read even when
                        // activation found nothing new.
                        if (activateTask.isSuccessful) {
                            isBinEnabled = firebaseRemoteConfig.getBoolean(BIN_ENABLED)
                            isDoEnabled = firebaseRemoteConfig.getBoolean(DO_ENABLED)
                            isTournamentsEnabled =
                                    firebaseRemoteConfig.getBoolean(TOURNAMENTS_ENABLED)
                            isCfdEnabled = firebaseRemoteConfig.getBoolean(CFD_ENABLED)
                            isEdsEnabled = firebaseRemoteConfig.getBoolean(EDS_ENABLED)
                            isAbFbRequestInviteFriends =
                                    firebaseRemoteConfig.getBoolean(AB_FB_REQUEST_INVITE_FRIENDS)
                            abTestGroupName = firebaseRemoteConfig.getString(AB_TEST_GROUP_NAME)
                            apiUrl = firebaseRemoteConfig.getString(API_URL)
                            pushSettingsScreens = firebaseRemoteConfig.getString(PUSH_SETTINGS_SCREENS)
                            pushOfferingScreens =
                                    firebaseRemoteConfig.getString(PUSH_OFFERING_SCREENS)
                            appRateSettings = firebaseRemoteConfig.getString(APP_RATE_SETTINGS)
                            isCashierV2Enabled = firebaseRemoteConfig.getBoolean(CASHIER_V2_ENABLED)
                            // Listeners run only after every property above is assigned.
                            for (l in listeners) {
                                l.onSuccess()
                            }
                        }
                    }
                })
                .addOnFailureListener(object : OnFailureListener {
                    // An unsuccessful activation skips the complete branch above, so only this
                    // callback reports it.
                    override fun onFailure(e: Exception) {
                        for (l in listeners) {
                            l.onFailure()
                        }
                    }
                })
    }

    fun fetchConfig() {
        firebaseRemoteConfig.fetch()
                .addOnCompleteListener(object : OnCompleteListener<Void> {
                    override fun onComplete(task: Task<Void>) {
                        // An unsuccessful fetch is reported by the failure listener below, and
                        // fetched values stay invisible to getters until activate runs.
                        if (task.isSuccessful) {
                            activateConfig()
                        }
                    }

                })
                .addOnFailureListener(object : OnFailureListener {
                    override fun onFailure(e: Exception) {
                        for (l in listeners) {
                            l.onFailure()
                        }
                    }
                })
    }

    fun addListener(remoteConfigListener: RemoteConfigListener) {
        listeners.add(remoteConfigListener)
    }

    fun removeListener(remoteConfigListener: RemoteConfigListener) {
        listeners.remove(remoteConfigListener)
    }

    /**
     * onSuccess has an empty default body, so implementers need only supply onFailure.
     */
    interface RemoteConfigListener {

        fun onSuccess() {}

        fun onFailure()
    }

    companion object {

        /**
         * 3600 seconds; a fetch within an hour of the last successful one is served from the
         * cache.
         */
        private val FETCH_INTERVAL = TimeUnit.HOURS.toSeconds(1)

        /**
         * A key missing from both the server and the defaults reads as false or an empty string.
         */
        private const val BIN_ENABLED = "bin_enabled"
        private const val DO_ENABLED = "do_enabled"
        private const val TOURNAMENTS_ENABLED = "tournaments_enabled"
        private const val CFD_ENABLED = "cfd_enabled"
        private const val EDS_ENABLED = "eds_enabled"
        private const val AB_FB_REQUEST_INVITE_FRIENDS = "ab_fb_request_invite_friends"
        private const val AB_TEST_GROUP_NAME = "ab_test_group_name"
        private const val API_URL = "api_url"
        private const val PUSH_SETTINGS_SCREENS = "push_settings_screens"
        private const val PUSH_OFFERING_SCREENS = "push_offering_screens"
        private const val APP_RATE_SETTINGS = "app_rate_settings"
        private const val CASHIER_V2_ENABLED = "cashier_v2_enabled"
    }
}
