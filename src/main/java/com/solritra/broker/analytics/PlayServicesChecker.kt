/*
 * Checks whether Google Play Services can be used. When the problem is one the user can resolve,
 * it shows an error dialog that cannot be cancelled and polls every five seconds on a background
 * timer until the services report success. It then cancels the dialog and runs the callback. The
 * timer is created lazily and shared by every call on one instance, and a finishing activity
 * cancels the whole timer.
 */
package com.solritra.broker.analytics

import android.app.Activity
import android.app.Dialog
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class PlayServicesChecker(private val activity: Activity) {

    private val timer by lazy { Timer() }

    private var errorDialog: Dialog? = null

    fun requireAvailable(onAvailable: () -> Unit) {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val statusCode = googleApiAvailability.isGooglePlayServicesAvailable(activity)
        // If the services are already available, or the error cannot be resolved, no dialog is
        // shown and onAvailable is never called.
        if (statusCode != ConnectionResult.SUCCESS && googleApiAvailability.isUserResolvableError(statusCode)) {
            errorDialog = googleApiAvailability.getErrorDialog(activity, statusCode, 0)
            errorDialog?.setCancelable(false)
            errorDialog?.show()

            timer.purge()
            // Poll until Play Services become available, then dismiss the dialog and notify the caller
            val timerTask = object : TimerTask() {
                override fun run() {
                    if (activity.isFinishing) {
                        timer.cancel()
                        return
                    }
                    errorDialog?.let {
                        if (it.isShowing && isAvailable()) {
                            errorDialog?.cancel()
                            // This runs on the timer's background thread, not on the activity's
                            // main thread.
                            onAvailable()
                            // This cancels only this task, so the timer stays usable for later
                            // calls.
                            cancel()
                        }
                    }
                }
            }
            timer.schedule(timerTask, 0, pollIntervalMillis)
        }
    }

    fun isAvailable(): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        return googleApiAvailability.isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS
    }

    companion object {
        private val pollIntervalMillis = TimeUnit.SECONDS.toMillis(5)
    }

}
