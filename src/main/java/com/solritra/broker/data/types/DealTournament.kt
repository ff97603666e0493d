/*
 * Gson-mapped tournament deal that extends DealBase. Income depends on the deal's status, and
 * getProfit projects the fixed payment against a candidate rate.
 */
package com.solritra.broker.data.types

import com.google.gson.annotations.SerializedName

data class DealTournament(
    @SerializedName("payment") val payment: Long,
    @SerializedName("payment_rate") val paymentRate: Long,
    @SerializedName("win") var win: Long = 0,
    @SerializedName("option_type") val optionType: DealBin.OptionType,
    @SerializedName("tournament_id") val tournamentId: Long
) : DealBase() {

    override fun getDealRate(): Double {
        return openRate
    }

    override fun getIncome(): Long {
        // A tie still reports the win amount, although isWon is true only for won.
        return when (status) {
            Status.won, Status.tie -> {
                win
            }
            else -> 0L
        }
    }

    /**
     * A put pays when the open rate is above the given rate, and a call pays when it is below.
     * Equal rates or a null trend give 0.
     */
    fun getProfit(rate: Double): Long {
        return when (trend) {
            Trend.put -> if (getDealRate() > rate) payment else 0
            Trend.call -> if (getDealRate() < rate) payment else 0
            else -> 0
        }
    }

    override fun getTradingType(): DealTrading {
        return DealTrading.tournament
    }

    override fun isWon(): Boolean {
        return Status.won == status
    }
}
