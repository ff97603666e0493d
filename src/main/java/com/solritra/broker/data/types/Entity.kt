/*
 * Gson-mapped BaseResponse.BaseData payload. It holds an id, a prize fund bonus rate and rebuy
 * settings, which are a flag, fees keyed by string, an amount kept as text and a maximum balance,
 * plus a timeline status string.
 */
package com.solritra.broker.data.types

import com.solritra.broker.data.BaseResponse
import com.google.gson.annotations.SerializedName

data class Entity(
    @SerializedName("id") val id: Long,
    @SerializedName("prize_fund_bonus_rate") val prizeFundBonusRate: Long,
    @SerializedName("rebuy") val rebuy: Boolean,
    @SerializedName("rebuy_fees") val rebuyFees: Map<String, Long>,
    @SerializedName("rebuy_amount") val rebuyAmount: String,
    @SerializedName("rebuy_max_balance") val rebuyMaxBalance: Long,
    @SerializedName("timeline_status") val timelineStatus: String
) : BaseResponse.BaseData() {
}
