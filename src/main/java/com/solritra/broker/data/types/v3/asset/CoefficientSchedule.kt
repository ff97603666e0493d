/*
 * Pairs a coefficient with the start and end of its span, both kept as unparsed strings.
 */
package com.solritra.broker.data.types.v3.asset

import com.google.gson.annotations.SerializedName

data class CoefficientSchedule(
    @SerializedName("start")
    val start: String,
    @SerializedName("end")
    val end: String,
    @SerializedName("coefficient")
    val coefficient: Double
)
