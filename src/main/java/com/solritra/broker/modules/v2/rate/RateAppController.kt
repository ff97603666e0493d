package com.solritra.broker.modules.v2.rate

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens this app's page in the store so the user can rate it: the store app when one is
 * installed, else the store's web page.
 */
class RateAppController(private val context: Context) {

    fun open() {
        val id = context.packageName
        val storeIntent = createViewIntent("market://details?id=$id")
        if (storeIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(storeIntent)
        } else {
            context.startActivity(createViewIntent("https://play.google.com/store/apps/details?id=$id"))
        }
    }

    private fun createViewIntent(url: String): Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            // The controller holds the application context, which needs a new task to start an
            // activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
    }
}
