/*
 * Opens the store link from the bundle data when this update target is triggered. When the URL has
 * an id query parameter, it prefers a market details link built from that id.
 */
package com.solritra.broker.helpers

import android.content.Context
import android.net.Uri
import com.solritra.broker.data.types.BundleData

class MarketLauncher(bundleData: BundleData, private val context: Context) : UpdateTarget(bundleData) {

    override fun open() {
        // An empty market string means nothing is opened.
        if (bundleData.market.isNotEmpty()) {
            val uri = Uri.parse(bundleData.market)
            // Prefer the store app when it can handle the link, else open the original URL.
            uri.getQueryParameter("id")?.let { id ->
                val uriId = createViewIntent("market://details?id=$id")
                // Falls back to the plain URL when no activity handles the market link, because
                // starting an intent that nothing resolves would throw.
                if (uriId.resolveActivity(context.packageManager) != null) {
                    context.startActivity(uriId)
                } else {
                    context.startActivity(createViewIntent(uri.toString()))
                }
            } ?: run {
                context.startActivity(createViewIntent(uri.toString()))
            }

        }
    }

    companion object
}
