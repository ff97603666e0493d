/*
 * Carries one asset's digital-option settings read by Gson: profit-rate bounds, strike settings,
 * user-close rules, enabled account types and coefficient spans.
 */
package com.solritra.broker.data.types.v3.asset

import com.solritra.broker.data.types.TimeInterval
import com.google.gson.annotations.SerializedName

data class DigitalOption(
    @SerializedName("schedule")
    val schedule: Map<String, TimeInterval>,
    @SerializedName("min_riskless_profit_rate")
    val minRisklessProfitRate: Int,
    @SerializedName("max_riskless_profit_rate")
    val maxRisklessProfitRate: Int,
    @SerializedName("min_riskful_profit_rate")
    val minRiskfulProfitRate: Int,
    @SerializedName("max_riskful_profit_rate")
    val maxRiskfulProfitRate: Int,
    @SerializedName("smn")
    val minStrikeIncrement: Double,
    @SerializedName("strikes_count")
    val strikesCount: Int,
    @SerializedName("user_close")
    val userClose: Boolean,
    @SerializedName("user_close_profit_rate")
    val userCloseProfitRate: Int,
    @SerializedName("user_close_max_safe")
    val userCloseMaxSafe: Int,
    @SerializedName("enabled_account_types")
    val enabledAccountTypes: List<String>,
    @SerializedName("coefficient_schedule")
    val coefficientSchedule: List<CoefficientSchedule>
)
