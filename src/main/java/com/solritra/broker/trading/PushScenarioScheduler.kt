/*
 * Decides whether a push scenario may be sent. The offer config must enable it, it must not be
 * marked as sent yet, and at least one day of cached server time must have passed since the stored
 * last-send time. Sent flags are loaded once from PushPreferences and kept in memory. The whole
 * map is written back each time one flag is set.
 */
package com.solritra.broker.trading

import com.solritra.broker.experiment.OfferConfigLoader
import com.solritra.broker.modules.common.PushPreferences
import java.util.concurrent.TimeUnit

class PushScenarioScheduler(
    private val pushPreferencesHelper: PushPreferences,
    private val timeLoader: ServerTimeRequest,
    pushOfferingScreensFeaturesToggle: OfferConfigLoader
) {

    companion object {
        private val ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1)
    }

    private val offeringScreensToggle: OfferConfigLoader = pushOfferingScreensFeaturesToggle
    /**
     * Copied at construction, so flags that other code later writes to PushPreferences are not
     * seen by this instance.
     */
    private val sentScenarios: MutableMap<String, Boolean> = pushPreferencesHelper.getPushMap().toMutableMap()

    /**
     * Scenario names other than these two are never sent.
     */
    private fun isScenarioEnabled(pushScenario: String) = when (pushScenario) {
        "deal_closed" -> offeringScreensToggle.isOfferAccepted()
        "tournaments" -> offeringScreensToggle.isOfferDisplayed()
        else -> false
    }

    private fun markScenarioSent(pushScenario: String) {
        sentScenarios[pushScenario] = true
        // Persists every flag, not only the changed one.
        pushPreferencesHelper.setPushMap(sentScenarios)
    }

    /**
     * Сохраняет timestamp в точке вызова
     * */
    fun syncCurrentTime() {
        timeLoader.cachedServerTimeMillis?.let { currentTime -> saveLastSentTime(currentTime) }
    }

    /**
     * Marks the scenario only when it returns true, so each scenario is sent at most once per
     * stored map.
     */
    fun shouldSendScenario(pushScenario: String): Boolean {
        var shouldSend = false
        if (isScenarioEnabled(pushScenario)) {
            val alreadySent = sentScenarios[pushScenario] ?: false
            // checked even when the scenario was already sent, so the stored time is refreshed
            val dayElapsed = isDayElapsed()
            shouldSend = !alreadySent && dayElapsed
            if (shouldSend) {
                markScenarioSent(pushScenario)
            }
        }
        return shouldSend
    }

    private fun isDayElapsed(): Boolean {

        // With no cached server time, no scenario is due and the stored time is kept.
        val currentTime: Long = timeLoader.cachedServerTimeMillis ?: return false

        val lastSentTime: Long = getLastSentTime()

        // For example, last 1,000 and current 86,401,000 differ by exactly 86,400,000, so the day
        // counts and 86,401,000 is saved as the new last time.
        return (currentTime - lastSentTime >= ONE_DAY_MILLIS)
            .takeIf { it }
            ?.also {
                saveLastSentTime(currentTime)
            } ?: false
    }

    private fun saveLastSentTime(time: Long) {
        pushPreferencesHelper.setLastPushTime(time)
    }

    private fun getLastSentTime() = pushPreferencesHelper.getLastPushTime()

}
