/*
 * Row type that adds no fields to TimedActiveDeal. Its constructor passes all thirteen arguments
 * on unchanged, so a non-null trend is required.
 */
package com.solritra.broker.modules.history.active.deals

import com.solritra.broker.data.types.DealBase

class BinaryDeal : TimedActiveDeal {
    constructor(id: String, assetRic: String, assetName: String, amount: String, currentRate: String?, trend: DealBase.Trend, openRate: String, state: Int, win: String, settled: Boolean, autoClosed: Boolean, timeUntilFinish: String, secondsLeft: Int) : super(id, assetRic, assetName, amount, currentRate, trend, openRate, state, win, settled, autoClosed, timeUntilFinish, secondsLeft)
}
