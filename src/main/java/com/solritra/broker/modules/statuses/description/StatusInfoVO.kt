/*
 * Holds the ten preformatted strings that the fragment writes into one tier's text views, all
 * ready to display.
 */
package com.solritra.broker.modules.statuses.description

class StatusInfoVO(
        val status: String,
        val statusThreshold: String,
        val assetsCount: String,
        val withdrawalPeriod: String,
        val yieldPercents: String,
        val bonusPercents: String,
        val investmentInsurance: String,
        val tradingStrategies: String,
        val personalManager: String,
        val individualOffers: String
)
