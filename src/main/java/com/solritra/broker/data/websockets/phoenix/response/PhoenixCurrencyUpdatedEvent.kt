/*
 * Currency update event that Gson maps from JSON: the ISO code, the unit symbol, limits and summs
 * keyed by string, and a commission.
 */
package com.solritra.broker.data.websockets.phoenix.response

import com.solritra.broker.data.types.Currency
import com.google.gson.annotations.SerializedName

data class PhoenixCurrencyUpdatedEvent(
    @SerializedName("iso")
    val iso: String = "USD",
    @SerializedName("unit")
    val unit: String = "$",
    @SerializedName("limits")
    val limits: Map<String, Currency.Limits>,
    @SerializedName("summs")
    val summs: Map<String, List<Long>>,
    @SerializedName("commission")
    val commission: Int = 0
) : PhoenixWebServiceData()
