/*
 * Gson reads the bundles JSON object as a string-keyed BundleData map.
 */
package com.solritra.broker.data.types

import com.google.gson.annotations.SerializedName

data class BundlesContainer(
    @SerializedName(value = "bundles")
    val bundles: Map<String, BundleData>,
)
