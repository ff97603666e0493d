/*
 * Gson-mapped deal of the eds trading type that extends DealBase. Its rate is the inherited
 * openRate, its income is the server-sent revenue, and getProfit projects the gain at a given
 * timestamp.
 */
package com.solritra.broker.data.types

import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.concurrent.TimeUnit

data class DealEds(
    @SerializedName("revenue") var revenue: Long,
    @SerializedName("close_rate") val closeRate: Double? = null,
    @SerializedName("channel") val channel: Int,
    @SerializedName("range") val range: Double,
    @SerializedName("profit_pct") val profitPct: Double,
    @SerializedName("frozen_changed_at") val frozenChangedAt: Date
) : DealBase() {

    override fun getDealRate(): Double {
        return openRate
    }

    // Profit grows by profitPct of the amount for every second since the deal was created
    fun getProfit(quoteCreatedAt: Long): Long {
        // The elapsed milliseconds are truncated to whole seconds, so 90,500 ms counts as 90.
        val now = TimeUnit.MILLISECONDS.toSeconds(quoteCreatedAt - createdAt.time)
        // Example: 90 seconds with profitPct 0.5 and amount 1000 gives 90 * 0.5 / 100 * 1000 =
        // 450, and toLong drops any fraction.
        return (now * profitPct / 100.0 * amount).toLong()
    }

    override fun getIncome(): Long {
        return revenue
    }

    override fun getTradingType(): DealTrading {
        return DealTrading.eds
    }
}
