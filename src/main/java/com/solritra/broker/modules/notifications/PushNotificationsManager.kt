/*
 * Holds a fixed list of four PushNotification items for the categories deals, finance, tournaments
 * and promotions. Callers receive the same item objects, so isEnabled flags set here or by callers
 * are shared. getCategoriesEnabledState sets the flags from the stored profile. enableCategory and
 * saveCategories collect the enabled category strings and send them in an asynchronous editProfile
 * request. getCategoryNames reads the current in-memory flags.
 */
package com.solritra.broker.modules.notifications

import com.solritra.broker.logging.Logger
import com.solritra.broker.data.rest.api.response.ProfileResponse
import com.solritra.broker.data.types.PushNotification
import com.solritra.broker.net.api.ApiService
import com.solritra.broker.trading.ProfileManager
import com.solritra.tournaments.R

class PushNotificationsManager(
    private val authManager: ProfileManager,
    private val apiService: ApiService
) {

    /**
     * The list itself never changes, but each element's isEnabled flag is mutable.
     */
    private val notifications = listOf(
        PushNotification(
            R.string.transactions,
            R.string.sign_up_for_notificaitons_deals,
            "deals"
        ),
        PushNotification(
            R.string.finances,
            R.string.sign_up_for_notifications_funds,
            "finance"
        ),
        PushNotification(
            R.string.tournaments,
            R.string.turn_on_tournament_notifications,
            "tournaments"
        ),
        PushNotification(
            R.string.news,
            R.string.get_gifts_and_notifications,
            "promotions"
        )
    )

    fun getCategoriesEnabledState(allEnabled: Boolean): List<PushNotification> {
        notifications.forEach { notification ->
            notification.isEnabled = isNotificationEnabled(allEnabled, notification)
        }

        // Returns the same list instance, with its flags updated in place.
        return notifications
    }

    private fun isNotificationEnabled(allEnabled: Boolean, notification: PushNotification): Boolean {
        val profile = authManager.getProfile()
        val enabledCategories: List<String>? = profile?.pushNotificationCategories
        // For example, with allEnabled false and a profile listing ["deals"], only the deals item
        // is true. A null profile or a null category list gives false unless allEnabled is set.
        return allEnabled || enabledCategories?.contains(notification.category) == true
    }

    fun enableCategory(category: String) {
        // An unknown category changes no flag, but the full list is still saved.
        notifications.firstOrNull { it.category == category }?.isEnabled = true
        saveCategories(notifications)
    }

    /**
     * The parameter shadows the field, so callers can save any list, such as the adapter's items.
     */
    fun saveCategories(notifications: List<PushNotification>) {
        val categories = notifications
            .asSequence()
            .filter {
                it.isEnabled
            }
            .map {
                it.category
            }
            .toList()

        // If getProfile returns null, profile is null as well.
        val profile = authManager.getProfile()?.appliedNotificationCategories(categories)

        // The request runs asynchronously and its success is ignored. A failure is only logged,
        // and the local flags stay as they were set.
        apiService.editProfile(profile).enqueue(object : retrofit2.Callback<ProfileResponse> {
            override fun onFailure(call: retrofit2.Call<ProfileResponse>?, e: Throwable?) {
                Logger.logError(e)
            }

            override fun onResponse(
                call: retrofit2.Call<ProfileResponse>?,
                response: retrofit2.Response<ProfileResponse>?,
            ) {
                // Nothing to do on success.
            }
        })
    }

    fun getCategoryNames(): List<String> {
        // Reflects only the in-memory flags, which may differ from the server if a save failed.
        return notifications
            .asSequence()
            .filter(PushNotification::isEnabled)
            .map(PushNotification::category)
            .toList()
    }
}
