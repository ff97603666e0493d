/*
 * Gson-mapped digital deal with a fixed strike rate and payment. Its income depends on the final
 * status, and its profit depends on which side of the strike the current rate lies.
 */
package com.solritra.broker.data.types

import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.concurrent.TimeUnit

data class DealDigital(@SerializedName("strike_rate") val strikeRate: Double,
                       @SerializedName("strike") val strike: Int,
                       @SerializedName("payment") val payment: Long,
                       @SerializedName("payment_rate") val paymentRate: Long,
                       @SerializedName("win") var win: Long,
                       @SerializedName("close_rate") val closeRate: Double? = null,
                       @SerializedName("closed_at") val closedAt: Date? = null,
                       @SerializedName("close_reason") val closeReason: String? = null): DealBase(){

    var closeIncome: Long = 0
    override fun getDealRate(): Double = strikeRate

    /**
     * Closed and won deals report win, a tie returns the stake amount, and any other status counts
     * as zero.
     */
    override fun getIncome(): Long = when(status){
        DealBase.Status.closed,
        DealBase.Status.won -> win
        DealBase.Status.tie -> amount
        else -> 0
    }

    /**
     * The comparisons are strict, so a rate equal to the strike pays nothing.
     */
    fun getProfit(rate: Double): Long = when(trend) {
        DealBase.Trend.call -> if (getDealRate() < rate) payment else 0
        DealBase.Trend.put -> if (getDealRate() > rate) payment else 0
        else -> 0
    }

    override fun getTradingType(): DealTrading = DealTrading.digital

    /**
     * True only between 5 s after creation and 30 s before finish: for a deal created at 0 and
     * finishing at 60 s, this is true at 10 s and false at 40 s.
     */
    fun isDealClose(currentTime: Long) =
            currentTime - createdAt.time > TIME_FROM_DIGITAL_DEAL_START &&
                    finishedAt.time - currentTime > TIME_TO_DIGITAL_DEAL_END

    companion object {
        private val TIME_FROM_DIGITAL_DEAL_START = TimeUnit.SECONDS.toMillis(5)
        private val TIME_TO_DIGITAL_DEAL_END = TimeUnit.SECONDS.toMillis(30)
    }
}
