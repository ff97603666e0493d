/*
 * Computes payout percentages for strike positions 1 through strikesCount from a StrikeInfo.
 * Riskful rates climb linearly from one step above the minimum to the maximum. Riskless rates fall
 * linearly from the maximum to the minimum. Both are floored at zero and truncated to Int.
 */
package com.solritra.broker.modules.trading.binary.strike

import com.solritra.broker.data.types.StrikeInfo
import kotlin.math.max

fun riskfulProfitRates(info: StrikeInfo): List<Int> {
    val rates = mutableListOf<Int>()
    for (i in 1..info.strikesCount) {
        rates.add(info.riskfulProfitRate(i))
    }
    return rates
}

fun StrikeInfo.riskfulProfitRate(position: Int): Int {
    val step = riskfulStep()
    // With min 70, max 90 and 4 strikes the step is 5, giving 75, 80, 85 and 90. Position 0 would
    // give the minimum itself.
    val rate = minRiskfulProfitRate + position * step
    return max(rate, 0F).toInt()
}

private fun StrikeInfo.riskfulStep(): Float {
    return if (strikesCount != 0) {
        (maxRiskfulProfitRate - minRiskfulProfitRate).toFloat() / strikesCount.toFloat()
    } else 0F
}

fun risklessProfitRates(info: StrikeInfo): List<Int> {
    val rates = mutableListOf<Int>()
    for (i in 1..info.strikesCount) {
        rates.add(info.risklessProfitRate(i))
    }
    return rates
}

fun StrikeInfo.risklessProfitRate(position: Int): Int {
    val step = risklessStep()
    // Position 1 gets the maximum. With max 80, min 60 and 3 strikes the step is 10, giving 80, 70
    // and 60.
    val rate = maxRisklessProfitRate - (position - 1) * step
    return max(rate, 0F).toInt()
}

private fun StrikeInfo.risklessStep(): Float {
    return when (strikesCount) {
        0 -> 0F
        // With one strike this step has no effect, because position 1 multiplies it by zero.
        1 -> (maxRisklessProfitRate - minRisklessProfitRate).toFloat()
        else -> (maxRisklessProfitRate - minRisklessProfitRate).toFloat() / (strikesCount - 1).toFloat()
    }
}
