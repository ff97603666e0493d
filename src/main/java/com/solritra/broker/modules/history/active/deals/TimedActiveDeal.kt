/*
 * Base for deals with a countdown, shared by BinaryDeal, DigitalDeal and TournamentDeal. It adds a
 * time-until-finish text, the seconds left as an Int and an autoClosed flag, and it requires a
 * non-null trend where ActiveDeal allows null.
 */
package com.solritra.broker.modules.history.active.deals

import com.solritra.broker.data.types.DealBase

abstract class TimedActiveDeal : ActiveDeal {
    val timeUntilFinish: String
    val autoClosed: Boolean
    val secondsLeft: Int

    constructor(id: String, assetRic: String, assetName: String, amount: String, currentRate: String?, trend: DealBase.Trend, openRate: String, state: Int, win: String, settled: Boolean, autoClosed: Boolean, timeUntilFinish: String, secondsLeft: Int) : super(id, assetRic, assetName, amount, currentRate, trend, openRate, state, win, settled) {
        this.autoClosed = autoClosed
        this.timeUntilFinish = timeUntilFinish
        this.secondsLeft = secondsLeft
    }
}
