/*
 * Gson reads one bundle's version, build numbers, target and destination fields from JSON, with
 * direct as a nested Direct object.
 */
package com.solritra.broker.data.types

import com.google.gson.annotations.SerializedName

data class BundleData(
    @SerializedName(value = "version")
    val version: String,
    @SerializedName(value = "build")
    val build: Long,
    @SerializedName(value = "minBuild")
    val minBuild: Long,
    @SerializedName(value = "target")
    val target: String,
    @SerializedName(value = "market")
    val market: String,
    @SerializedName(value = "landing")
    val landing: String,
    @SerializedName(value = "direct")
    val direct: Direct,
) {
    /**
     * Each constant's string equals the JSON key of the field with the same name.
     */
    companion object {
        const val LANDING_TARGET = "landing"
        const val MARKET_TARGET = "market"
        const val DIRECT_TARGET = "direct"
    }
}
