/*
 * Gson-mapped currency settings: an ISO code and symbol defaulting to USD and $, min/max limits
 * keyed by string, lists of sums keyed by string, and an integer commission.
 */
package com.solritra.broker.data.types

import com.google.gson.annotations.SerializedName

data class Currency(@SerializedName("iso") val iso: String = "USD",
                    @SerializedName("unit") var unit: String="$",
                    @SerializedName("limits") val limits: Map<String,Limits>,
                    @SerializedName("summs") val summs: Map<String,List<Long>>,
                    @SerializedName("commission") var commission: Int = 0) {
    data class Limits(@SerializedName("min")val min: Long,
                           @SerializedName("max")val max: Long)
}
