/*
 * Gson-mapped CFD deal that works out its entry rate, running profit and stop-loss or take-profit
 * progress from the open bid and ask, leverage and trend. Callers pass the current ask and bid to
 * getProfit, while the stored revenue drives both limit checks.
 */
package com.solritra.broker.data.types

import com.solritra.broker.data.types.date.RbDate
import com.google.gson.annotations.SerializedName
import kotlin.math.abs
import kotlin.math.floor

data class DealCfd(@SerializedName("open_bid") val openBid: Double,
                   @SerializedName("open_ask") val openAsk: Double,
                   @SerializedName("tool") val tool: AssetCfd.TradingToolCFD,
                   @SerializedName("stop_loss_pct") val stopLossPct: Double,
                   @SerializedName("take_profit_pct") val takeProfitPct: Double,
                   @SerializedName("leverage") val leverage: Int,
                   @SerializedName("closed_at") val closedAt: RbDate,
                   @SerializedName("revenue") var revenue: Long,
                   @SerializedName("api_type") val apiType: ApiType): DealBase() {

    /**
     * Call profit is the relative move from open ask to close bid, times leverage and amount,
     * floored: 100 to 101 at leverage 10 on 1000 gives 100.
     */
    private fun getProfitCall(openAsk: Double, closeBid: Double, multiplier: Double, amount: Double) =
            floor((closeBid / openAsk - 1) * multiplier * amount).toLong()

    /**
     * Put mirrors call, so a fall of the close ask below the open bid is profit; floor rounds
     * losses away from zero, so -0.5 becomes -1.
     */
    private fun getProfitPut(closeAsk: Double, openBid: Double, multiplier: Double, amount: Double) =
            floor((1 - closeAsk / openBid) * multiplier * amount).toLong()

    override fun getDealRate() = when(trend){
        Trend.call -> openAsk
        Trend.put -> openBid
        else -> throw IllegalStateException("Invalid trend")
    }
    override fun getIncome(): Long = revenue
    fun getOpenSpread() = openBid + ((openAsk - openBid) / 2)
    fun getProfit(ask:Double,bid:Double): Long = when(trend){
        Trend.put -> getProfitPut(ask,openBid,leverage.toDouble(),amount.toDouble())
        Trend.call -> getProfitCall(openAsk,bid,leverage.toDouble(),amount.toDouble())
        else -> throw IllegalStateException("Invalidate trend.")
    }
    /**
     * Share of the stop-loss amount already used, as a percentage: revenue 900, amount 1000 and
     * stopLossPct 20 give |-100 / 200| × 100 = 50. A zero percentage divides by zero, and toInt
     * turns the infinite result into Int.MAX_VALUE.
     */
    fun getStopLossLimit() = abs(((revenue - amount) / ((stopLossPct / 100) * amount) * 100)).toInt()
    fun getTakeProfitLimit() = abs(((revenue - amount) / ((takeProfitPct / 100) * amount) * 100)).toInt()
    override fun getTradingType(): DealTrading = DealTrading.cfd
    enum class ApiType{
        @SerializedName("zero_spread") ZERO_SPREAD,
        @SerializedName("normal") NORMAL
    }
}
