/*
 * Gson reads per-tool settings into these optional fields.
 */
package com.solritra.broker.data.types.v3.asset

import com.google.gson.annotations.SerializedName

/**
 * Absent keys stay null, and the JSON key do, a Kotlin keyword, maps to digitalOption.
 */
data class TradingToolsSettings(
  @SerializedName("option") val option: Option? = null,
  @SerializedName("cfd") val cfd: Cfd? = null,
  @SerializedName("do") val digitalOption: DigitalOption? = null,
  @SerializedName("eds") val eds: Eds? = null
)
