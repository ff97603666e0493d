package com.solritra.broker.modules.trading.binary

import com.solritra.broker.data.types.AssetDigital
import com.solritra.broker.data.types.DealBase
import com.solritra.broker.data.types.DealDigital
import java.security.InvalidParameterException

/**
 * Calculates the amount a user should receive if they close a deal on the current rate.
 * @param rate Current rate.
 * @param asset AssetDigital.
 * @param deal DealDigital.
 * @return Amount the user would get if they close a deal now.
 */
fun calculateCloseAmount(rate: Double, asset: AssetDigital, deal: DealDigital): Long {
    val result: Double

    if (isWinningDeal(deal, rate)) {
        // Whole percent of the payout the user keeps on an early close, rounded down. For example,
        // userCloseProfitRate 50 and paymentRate 85 give floor(42.5) = 42.
        val closeMaxRate = Math.floor(asset.userCloseProfitRate / 100.0 * deal.paymentRate)

        // The winning close adds the profit share to the safe percent. For example, amount 1000,
        // userCloseMaxSafe 30 and 42 give 1000 * 72 / 100 = 720.
        result = deal.amount.toLong() * (asset.userCloseMaxSafe + closeMaxRate) / 100.0
    } else {
        result = deal.amount.toDouble() * asset.userCloseMaxSafe / 100.0
    }

    // Truncates toward zero, so fractional amounts are dropped.
    return result.toLong()
}

/**
 * An equal rate counts as not winning for both trends.
 */
private fun isWinningDeal(digital: DealDigital, currentRate: Double): Boolean {
    return when (digital.trend) {
        DealBase.Trend.call -> digital.dealRate < currentRate
        DealBase.Trend.put -> digital.dealRate > currentRate
        else -> throw InvalidParameterException()
    }
}
