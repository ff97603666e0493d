/*
 * Routes push-category reads and changes through the repository, then reports the result to
 * analytics. Both write paths, enabling one category or saving a whole list, persist first and
 * only then call updateAnalytics. That order means the category names sent to analytics reflect
 * the repository state after the change. The profile path skips the repository and takes its
 * categories from the current profile instead.
 */
package com.solritra.broker.modules.notifications

import com.solritra.broker.analytics.AppAnalytics
import com.solritra.broker.data.types.PushNotification
import com.solritra.broker.trading.ProfileManager

class PushNotificationsManager2(private val authManager: ProfileManager,
                                private val pushCategoriesRepository: PushNotificationsManager,
                                private val appAnalytics: AppAnalytics) {
    private companion object {
        /**
         * Sources for which a subscription suggestion is tracked. Any other appliedFrom value only
         * updates the category list.
         */
        val allowedCategories = setOf(
                "welcome",
                "tournaments",
                "finance",
                "deals",
                "promo_news"
        )
    }

    private fun updateAnalytics(appliedFrom: String) {
        appAnalytics.setPushCategories(pushCategoriesRepository.getCategoryNames().toTypedArray())
        appAnalytics.trackSubscriptionsUpdate(appliedFrom)
    }

    fun getNotifications(enableDefaults: Boolean): List<PushNotification> =
            pushCategoriesRepository.getCategoriesEnabledState(enableDefaults)

    fun applyCategory(category: String, appliedFrom: String) {
        pushCategoriesRepository.enableCategory(category)
        updateAnalytics(appliedFrom)
    }

    fun applyNotifications(notifications: List<PushNotification>, appliedFrom: String) {
        pushCategoriesRepository.saveCategories(notifications)
        updateAnalytics(appliedFrom)
    }

    fun applyProfileCategories(appliedFrom: String) {
        // Does nothing when there is no profile or the profile has no category list. With
        // appliedFrom "deals", a suggestion is tracked as well.
        authManager.getProfile()?.pushNotificationCategories?.let {
            appAnalytics.setPushCategories(it.toTypedArray())
            if (allowedCategories.contains(appliedFrom)) {
                appAnalytics.trackSubscriptionSuggestion(appliedFrom)
            }
        }
    }
}
