/*
 * Groups one asset's CFD trading settings, which Gson reads from the snake_case JSON keys named in
 * the annotations.
 */
package com.solritra.broker.data.types.v3.asset

import com.solritra.broker.data.types.AssetCfd
import com.solritra.broker.data.types.AssetCommission
import com.solritra.broker.data.types.TimeInterval
import com.google.gson.annotations.SerializedName

/**
 * With no default values, Gson can leave one of these non-null properties null when its key is
 * missing.
 */
data class Cfd(
    @SerializedName("multipliers")
    val multipliers: List<Int>,
    @SerializedName("schedule")
    val schedule: Map<String, TimeInterval>,
    @SerializedName("trading_tool")
    val tradingTool: AssetCfd.TradingToolCFD,
    @SerializedName("cfd_commission_schedule")
    val cfdCommissionSchedule: List<AssetCommission>,
    @SerializedName("enabled_account_types")
    val enabledAccountTypes: List<String>
)
