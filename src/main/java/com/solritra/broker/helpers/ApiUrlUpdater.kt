/*
 * Stores a new API base URL and restarts the app whenever the normalised URL differs from the one
 * this instance read at construction. updateUrl normalises the URL with resolveUrl, compares it
 * with apiUrl, saves it, and then calls restartApp, which schedules a relaunch and kills the
 * process.
 */
package com.solritra.broker.helpers

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Process
import com.solritra.broker.logging.Logger
import com.solritra.broker.modules.splash.SplashScreenActivity
import java.util.concurrent.TimeUnit

class ApiUrlUpdater(private val context: Context, private val apiPreferencesHelper: ApiUrlStorage) {

    /**
     * Read once and never reassigned, so updateUrl always compares against the value this instance
     * started with.
     */
    private val apiUrl = apiPreferencesHelper.getApiUrl() ?: DEFAULT_API_URL

    init {
        // Fails fast when the stored API URL has no host
        Uri.parse(apiUrl).host!!
    }

    // Normalises the URL through the builder, falling back to the default on invalid input
    private fun resolveUrl(url: String): String {
        return try {
            val builder = retrofit2.Retrofit.Builder()
            builder.baseUrl(url)
            builder.build().baseUrl().toString()
        } catch (e: Exception) {
            Logger.logError(e)
            DEFAULT_API_URL
        }
    }

    fun updateUrl(url: String) {
        val resolvedUrl = resolveUrl(url)
        // Invalid input resolves to the default, so when the default is already in use nothing is
        // written and the app does not restart.
        if (apiUrl != resolvedUrl) {
            apiPreferencesHelper.setApiUrl(resolvedUrl)
            restartApp()
        }
    }

    private fun restartApp() {
        val mStartActivity = Intent(context, SplashScreenActivity::class.java)
        val mPendingIntentId = 0
        val mPendingIntent = PendingIntent.getActivity(context, mPendingIntentId, mStartActivity,
                PendingIntent.FLAG_CANCEL_CURRENT)
        val mgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val currentTimeMillis = System.currentTimeMillis()
        // RTC is wall-clock time that does not wake the device, and the alarm fires RESTART_DELAY
        // (1000 ms) after now.
        mgr.set(AlarmManager.RTC, currentTimeMillis + ApiUrlUpdater.RESTART_DELAY, mPendingIntent)

        // The alarm relaunches the splash screen after the process is killed
        Process.killProcess(Process.myPid())

    }

    companion object {

        private const val DEFAULT_API_URL = "https://broker.example/api/"

        private val RESTART_DELAY = TimeUnit.SECONDS.toMillis(1)
    }

}
