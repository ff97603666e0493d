/*
 * Timed row type that adds a close income, held as a String like the other amounts, and a flag for
 * early closing. All other values go to TimedActiveDeal, which requires a non-null trend.
 */
package com.solritra.broker.modules.history.active.deals

import com.solritra.broker.data.types.DealBase

class DigitalDeal : TimedActiveDeal {
    val closeIncome: String
    val closedEarly: Boolean

    constructor(id: String, assetRic: String, assetName: String, amount: String, currentRate: String?, trend: DealBase.Trend, openRate: String, state: Int, win: String, settled: Boolean, autoClosed: Boolean, timeUntilFinish: String, secondsLeft: Int, closedEarly: Boolean, closeIncome: String) : super(id, assetRic, assetName, amount, currentRate, trend, openRate, state, win, settled, autoClosed, timeUntilFinish, secondsLeft) {
        this.closedEarly = closedEarly
        this.closeIncome = closeIncome
    }
}
