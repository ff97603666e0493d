/*
 * Turns app happenings into AnalyticsTracker calls: plain events, events with parameter maps,
 * timed events and user attributes. AnalyticsPreferences holds two kinds of shared state. The
 * first is the last A/B test group sent, which syncAbTestGroup compares with the remote config
 * value before launch, sign-up and session tracking. The second is a set of per-event flags that
 * let APP_LAUNCH and APP_APPSFLYER_DATA_RECEIVED fire only once. Deep-link and push parameters are
 * renamed with a target_data_ prefix before logging.
 */
package com.solritra.broker.analytics

import android.content.Context
import android.net.Uri
import android.provider.Settings
import com.solritra.broker.analytics.AnalyticsTracker.AnalyticsAction.*
import com.solritra.broker.analytics.AnalyticsTracker.AnalyticsEvent.*
import com.solritra.broker.data.types.Profile
import com.solritra.broker.helpers.RemoteConfigHelper
import com.solritra.broker.h.tracking.parseTargetData
import com.solritra.broker.ui.AppChannel
import java.text.SimpleDateFormat
import java.util.Locale

class AppAnalytics(private val context: Context,
                   private val userEventCatcher: AnalyticsTracker,
                   private val firebaseRemoteConfigLoader: RemoteConfigHelper,
                   private val analyticsPreferences: AnalyticsPreferences) {

    /**
     * Sends the attribute and stores the name only when the remote name differs from the stored
     * one. Nothing stored reads as an empty string, so the first non-empty remote name is sent and
     * an empty remote name is not.
     */
    private fun syncAbTestGroup() {
        val oldAbTestGroupName = analyticsPreferences.abTestGroup
        val newAbTestGroupName = firebaseRemoteConfigLoader.abTestGroupName

        if (oldAbTestGroupName != newAbTestGroupName) {
            userEventCatcher.setStringAttribute(AB_TEST_GROUP, newAbTestGroupName)
            analyticsPreferences.setAbTestGroup(newAbTestGroupName)
        }
    }

    fun trackBundle() {
        userEventCatcher.logTimedEvent(
            BUNDLE,
            AppChannel.getAppIdentifier(context)
        )
    }

    fun trackAppLaunch() {
        syncAbTestGroup()

        // Logs first and marks second. The flag lives in preferences, so APP_LAUNCH stays
        // suppressed across restarts until clear() runs.
        if (analyticsPreferences.isActionNotShown(APP_LAUNCH.name)) {
            userEventCatcher.logEvent(APP_LAUNCH)
            analyticsPreferences.markActionShown(APP_LAUNCH.name)
        }
    }

    fun trackAppOpen() {
        userEventCatcher.logEvent(APP_OPEN)
    }

    fun trackDeepLink(url: String) {
        val uri = Uri.parse(url)
        val queryParameters = uri.queryParameterNames.asSequence().map { parameterName ->
            targetDataKey(parameterName) to uri.getQueryParameter(parameterName)
        }.toMap().toMutableMap()

        uri.host?.let { host ->
            queryParameters["target"] = host
        }

        userEventCatcher.logEventWithParams(APP_DEEPLINK_OPENED, queryParameters)
    }

    fun trackNonOrganicInstall(installSource: String?) {
        // Compares case-insensitively, so "Non-Organic" gives "true" while null or "organic" gives
        // "false". That text becomes the timed event's value.
        val isInstallNonOrganic = "non-organic".equals(installSource, ignoreCase = true).toString()
        userEventCatcher.logTimedEvent(NONORGANIC_INSTALL, isInstallNonOrganic)
    }

    fun trackStatusTableOpen(from: String) {
        userEventCatcher.logEventWithParams(STATUS_OPEN_STATUS_TABLE,
            mapOf("from" to from)
        )
    }

    fun trackPasswordReset() {
        userEventCatcher.logEvent(APP_PASSWORD_RESET)
    }

    fun setMediaSource(mediaSource: String) {
        userEventCatcher.setStringAttribute(MEDIA_SOURCE, mediaSource)
    }

    fun trackSignIn() {
        userEventCatcher.logEvent(APP_SING_IN)
    }

    fun trackSignUp() {
        syncAbTestGroup()
        userEventCatcher.logEvent(APP_SIGN_UP)
    }

    fun trackSessionCount() {
        syncAbTestGroup()
        userEventCatcher.setIntAttribute(NUMBER_OF_SESSIONS, 1)
    }

    fun trackUpdateInstalled() {
        userEventCatcher.logEvent(UPDATE_NEW_VERSION_INSTALLED)
    }

    fun trackSubscriptionsUpdate(context: String) {
        userEventCatcher.logEventWithParams(
            APP_SUBSCRIPTIONS_UPDATE,
            mapOf("context" to context, "type" to "push")
        )
    }

    fun trackPushPermission(state: String) {
        userEventCatcher.setStringAttribute(PUSH_PERMISSION, state)
    }

    fun trackSoftUpdateBanner() {
        userEventCatcher.logEvent(UPDATE_SHOW_SOFT_UPDATE_BANNER)
    }

    fun trackBonusBanner(kind: String) {
        userEventCatcher.logEventWithParams(
            BONUS_SHOW_BANNER,
            mapOf("kind" to kind)
        )
    }

    fun trackProfile(profile: Profile) {
        userEventCatcher.setStringAttribute(STATUS, profile.statusGroup)
        userEventCatcher.setStringAttribute(PROFILE_COUNTRY, profile.country)
    }

    fun flushEvents() {
        // Called by UserAuthReceiver on a logout broadcast, before the socket is disconnected.
        userEventCatcher.logout()
    }

    fun trackRatePerform() {
        userEventCatcher.logEvent(RATE_PERFORM_RATE)
    }

    fun trackBonusTap(kind: String) {
        userEventCatcher.logEventWithParams(
            BONUS_TAP_BANNER,
            mapOf("kind" to kind)
        )
    }

    fun setPushCategories(categories: Array<String>) {
        userEventCatcher.setStringListAttribute(PUSH_CATEGORIES, categories)
    }

    fun trackSignUpDate(profile: Profile) {
        userEventCatcher.logTimedEvent(
            SIGN_UP_DATE,
            DATE_FORMAT.format(profile.registeredAt)
        )
    }

    fun trackUpdateScreen(force: Boolean) {
        userEventCatcher.logEventWithParams(
            UPDATE_SHOW_UPDATE_SCREEN,
            mapOf("force" to (if (force) "yes" else "no"))
        )
    }

    fun trackPushOpened(pushData: Map<String, String>) {
        // Works on a copy, so the caller's map is left untouched. The raw target_data entry is
        // dropped and replaced by its parsed pairs under prefixed keys; for example, a parsed key
        // id becomes target_data_id.
        val params = pushData.toMutableMap()
        params.remove("target_data")

        pushData.parseTargetData().forEach { entry ->
            params[targetDataKey(entry.key)] = entry.value
        }

        userEventCatcher.logEventWithParams(APP_PUSH_NOTIFICATION_OPENED, params)
    }

    fun trackAppsFlyerData(installData: Map<String, String>) {
        // Logged at most once while the flag stays set. Later calls are dropped even if the
        // install data differs.
        if (analyticsPreferences.isActionNotShown(APP_APPSFLYER_DATA_RECEIVED.name)) {
            userEventCatcher.logEventWithParams(APP_APPSFLYER_DATA_RECEIVED, installData)
            analyticsPreferences.markActionShown(APP_APPSFLYER_DATA_RECEIVED.name)
        }
    }

    fun trackFontScale() {
        try {
            // A font scale of 1.15 is reported as the string attribute "1.15".
            val fontScale = Settings.System.getFloat(context.contentResolver, Settings.System.FONT_SCALE)
            userEventCatcher.setStringAttribute(UI_FONT_SCALE, fontScale.toString())
        } catch (notFound: Settings.SettingNotFoundException) {
            // The font scale is simply not reported when the setting is missing
        }
    }

    fun trackAbTestGroups(abTestGroup: String) {
        userEventCatcher.logTimedEvent(AB_TEST_GROUPS, abTestGroup)
    }

    fun trackRateSuggestion(successfulDeals: Int) {
        userEventCatcher.logEventWithParams(
            RATE_SHOW_RATE_SUGGESTION,
            mapOf("successful_deals" to successfulDeals)
        )
    }

    fun trackSubscriptionSuggestion(context: String) {
        userEventCatcher.logEventWithParams(
            PROMO_SHOW_SUBSCRIPTION_SUGGSTION,
            mapOf("context" to context, "type" to "push")
        )
    }

    companion object {
        /**
         * Locale.US keeps the yyyy-MM-dd sign-up date in ASCII digits whatever the device locale.
         */
        private val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        /**
         * Shared by deep-link and push parameters, so "asset" becomes "target_data_asset".
         */
        private fun targetDataKey(key: String) = "target_data_$key"
    }
}
