/*
 * Checks for a newer build at most once a day and keeps the result for a later install.
 * checkForUpdate asks the checker only when a day has passed since the stored display date. When
 * the result reports a new build, the listener stores the target, records the date and fires
 * onUpdated. installUpdate then opens the stored target.
 */
package com.solritra.broker.modules.trading.update

import com.solritra.broker.analytics.AppAnalytics
import com.solritra.broker.helpers.SoftUpdateStorage
import com.solritra.broker.helpers.UpdateChecker
import com.solritra.broker.helpers.UpdateTarget
import java.util.Date
import java.util.concurrent.TimeUnit

class SoftUpdateUseCase(private val updateHelper: UpdateChecker,
                        private val updatePreferencesHelper: SoftUpdateStorage,
                        private val appAnalytics: AppAnalytics) {

    var onUpdated: (() -> Unit)? = null

    private var updateStrategy: UpdateTarget? = null

    /**
     * The check is due once at least 24 hours have passed, so a stored date 23 hours ago gives
     * false.
     */
    private fun isUpdateCheckDue() = Date().time - updatePreferencesHelper.lastDisplayDate.time >= TimeUnit.DAYS.toMillis(1)

    fun checkForUpdate() {
        if (isUpdateCheckDue()) {
            updateHelper.check(updateListener)
        }
    }

    fun installUpdate() {
        appAnalytics.trackUpdateInstalled()
        // If no new build has been found, the target is null and only the analytics event is sent.
        updateStrategy?.open()
    }

    private val updateListener = object : UpdateChecker.Callback {
        override fun onSuccess(updateStrategy: UpdateTarget) {
            // Results without a new build, and errors, leave the stored date unchanged, so the
            // next call checks again.
            if (updateStrategy.newBuild) {
                this@SoftUpdateUseCase.updateStrategy = updateStrategy
                updatePreferencesHelper.lastDisplayDate = Date()
                onUpdated?.invoke()
            }
        }

        override fun onError(cause: Throwable, code: Int) {
            //ignore
        }
    }
}
