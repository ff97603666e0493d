/*
 * Builds a ladder of strikes around a current price. buildStrikes pairs the payout percentages
 * from riskfulProfitRates and risklessProfitRates with prices spaced geometrically above and below
 * that price. The result has 2 × strikesCount + 1 entries, from the highest price to the lowest,
 * with the current-rate strike at index strikesCount. strikeInfo is mutable and read on every
 * call, so changes show up in the next build.
 */
package com.solritra.broker.modules.trading.binary.strike

import com.solritra.broker.data.types.Strike
import com.solritra.broker.data.types.StrikeInfo
import kotlin.math.exp

class StrikeProcessor(
        var strikeInfo: StrikeInfo
) {
    fun buildStrikes(currentRate: Double): List<Strike> {
        // The middle strike uses the minimum riskful rate for both of its rates, floored at zero.
        val defaultProfitRate = Math.max(strikeInfo.minRiskfulProfitRate, 0)
        val strikes = mutableListOf(createStrike(0, currentRate, defaultProfitRate, defaultProfitRate))
        val riskfulRates = riskfulProfitRates(strikeInfo)
        val risklessRates = risklessProfitRates(strikeInfo)
        val upperRates = currentRate.computeRates()
        val downRates = currentRate.computeRates(isDown = true)
        // Strikes above the current rate go to the front, those below to the end
        for (i in 0 until strikeInfo.strikesCount) {
            val riskfulRate = riskfulRates[i]
            val risklessRate = risklessRates[i]
            val upperRate = upperRates[i]
            val downRate = downRates[i]
            val position = i + 1

            val upperStrike = createStrike(position, upperRate, riskfulRate, risklessRate)
            // Inserting at index 0 each time leaves the farthest upper strike first.
            strikes.add(0, upperStrike)

            // Below the price the two rates swap roles: the riskless rate becomes the profit and
            // the riskful rate the original.
            val downStrike = createStrike(position, downRate, risklessRate, riskfulRate)
            strikes.add(downStrike)
        }
        return strikes
    }

    /**
     * Strikes within activeStrikesCount positions of the middle are flagged active. The middle
     * strike, at position 0, is active whenever that count is non-negative.
     */
    private fun createStrike(position: Int, rate: Double, profitRate: Int, originalRate: Int) =
            Strike(rate, profitRate, originalRate, position <= strikeInfo.activeStrikesCount)

    private fun Double.computeRates(isDown: Boolean = false): List<Double> {
        val parentRate = this
        val rates = mutableListOf<Double>()
        for (i in 1..strikeInfo.strikesCount) {
            rates.add(parentRate.computeRate(i, isDown))
        }
        return rates
    }

    /**
     * Spacing is multiplicative. Rate 1.2 with increment 1e-5 at position 2 gives 1.2 × e^(2e-5) ≈
     * 1.200024 above and 1.2 × e^(-2e-5) ≈ 1.199976 below.
     */
    private fun Double.computeRate(position: Int, isDown: Boolean): Double {
        val direction = if (isDown) -1 else 1
        val increment = strikeInfo.minStrikeIncrement * position * direction
        return this * exp(increment)
    }
}
