/*
 * Row type built directly on ActiveDeal, without the countdown fields. It adds a hedged flag,
 * leverage, stop-loss and take-profit percentages as Strings, and an integer trade size and
 * precision. Its trend parameter is non-null even though ActiveDeal accepts null.
 */
package com.solritra.broker.modules.history.active.deals

import com.solritra.broker.data.types.DealBase

class CfdDeal : ActiveDeal {
    val hedged: Boolean
    val leverage: String
    val stopLossPercents: String
    val takeProfitPercents: String
    val tradeSize: Int
    val precision: Int

    constructor(id: String, assetRic: String, assetName: String, amount: String, currentRate: String?, trend: DealBase.Trend, openRate: String, state: Int, win: String, settled: Boolean, hedged: Boolean, label: String?, leverage: String, takeProfitPercents: String, stopLossPercents: String, tradeSize: Int, precision: Int) : super(id, assetRic, assetName, amount, currentRate, trend, openRate, state, win, settled) {
        this.hedged = hedged
        this.leverage = leverage
        this.takeProfitPercents = takeProfitPercents
        this.stopLossPercents = stopLossPercents
        this.tradeSize = tradeSize
        this.precision = precision
    }
}
