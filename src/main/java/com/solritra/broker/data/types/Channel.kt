/*
 * Gson reads a channel's profit_pct and range JSON numbers as doubles.
 */
package com.solritra.broker.data.types

import com.google.gson.annotations.SerializedName

data class Channel(
    @SerializedName(value = "profit_pct")
    val profitPct: Double,
    @SerializedName(value = "range")
    val range: Double
)
