/*
 * Groups profit-rate bounds, strike counts and a minimum strike increment into one value.
 */
package com.solritra.broker.data.types

/**
 * Only minStrikeIncrement can be reassigned; activeStrikesCount defaults to strikesCount when
 * omitted.
 */
data class StrikeInfo(val maxRiskfulProfitRate: Int, val minRiskfulProfitRate: Int,
                      val maxRisklessProfitRate: Int, val minRisklessProfitRate: Int,
                      val strikesCount: Int, var minStrikeIncrement: Double,
                      val activeStrikesCount: Int = strikesCount)
