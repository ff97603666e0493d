/*
 * Opens the bundle's direct link through a view intent from the given context, and does nothing
 * when the link is empty.
 */
package com.solritra.broker.helpers

import android.content.Context
import com.solritra.broker.data.types.BundleData

class DirectLinkNavigator(bundleData: BundleData,
                          private val context: Context) : UpdateTarget(bundleData) {

    override fun open() {
        if (bundleData.direct.directLink.isNotEmpty()) {
            val intent = createViewIntent(bundleData.direct.directLink)
            context.startActivity(intent)
        }
    }

}
