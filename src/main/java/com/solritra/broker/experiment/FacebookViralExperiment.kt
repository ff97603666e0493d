/*
 * Reports the Facebook invite-friends test group to analytics and decides whether the experiment
 * is shown. Both depend on the feature toggle and the remote config flag. Showing also needs the
 * FacebookInvites library to be enabled.
 */
package com.solritra.broker.experiment

import com.solritra.broker.analytics.AppAnalytics
import com.solritra.broker.helpers.RemoteConfigHelper
import com.solritra.broker.logging.Logger
import com.solritra.broker.options.FeatureToggle
import me.facebook.invites.FacebookInvites

class FacebookViralExperiment(
        private val featureToggle: FeatureToggle,
        private val analytics: AppAnalytics,
        private val remoteConfigLoader: RemoteConfigHelper) : PushCallback {

    override fun applyVariant() {
        if (featureToggle.isFacebookViralEnabled) {
            // When the toggle is on, users with the flag set are reported in the variant group and
            // all other users in the control group.
            val groupName: String = if (remoteConfigLoader.isAbFbRequestInviteFriends) {
                AB_GROUP_NAME_VARIANT
            } else {
                AB_GROUP_NAME_CONTROL
            }
            analytics.trackAbTestGroups(groupName)
        }
    }

    override fun shouldShow(): Boolean {
        // && stops at the first false, so the library is checked, and its error logged, only when
        // both the toggle and the flag are on.
        return featureToggle.isFacebookViralEnabled && remoteConfigLoader.isAbFbRequestInviteFriends && isFacebookInvitesEnabled()
    }

    private fun isFacebookInvitesEnabled(): Boolean {
        val value = FacebookInvites.isFacebookFriendsInvitesEnabled()
        if (!value) {
            // Logged on every call that finds the library disabled.
            Logger.logError(FacebookInvitesException(IS_DISABLED_MESSAGE))
        }
        return value
    }

    private inner class FacebookInvitesException(message: String) : RuntimeException(message)

    companion object {
        private const val AB_GROUP_NAME_VARIANT = "and_fb_viral_t01"
        private const val AB_GROUP_NAME_CONTROL = "and_fb_viral_control"
        private const val IS_DISABLED_MESSAGE = "Library FacebookInvites is not enabled"
    }
}
