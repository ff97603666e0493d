/*
 * Starts a view intent for the bundle's landing link from the given context, and skips an empty
 * link.
 */
package com.solritra.broker.helpers

import android.content.Context
import com.solritra.broker.data.types.BundleData

class LandingNavigator(bundleData: BundleData,
                       private val context: Context) : UpdateTarget(bundleData) {

    override fun open() {
        if (bundleData.landing.isNotEmpty()) {
            val intent = createViewIntent(bundleData.landing)
            context.startActivity(intent)
        }
    }

}
