/*
 * Base of the row objects that ActiveDealsManager hands to its listeners, produced by
 * DealRowMapper.toItems from DealBase records. It keeps the values every kind of deal shares,
 * mostly as Strings, and state is the only one that can change after construction.
 */
package com.solritra.broker.modules.history.active.deals

import com.solritra.broker.data.types.DealBase

abstract class ActiveDeal {
    val id: String
    val assetRic: String?
    val amount: String
    val assetName: String
    val currentRate: String?
    val openRate: String
    /**
     * Nullable because EdsDeal passes null here, while every other subclass passes a real trend.
     */
    val trend: DealBase.Trend?
    var state: Int
    val win: String
    val settled: Boolean

    constructor(id: String, assetRic: String, assetName: String, amount: String, currentRate: String?, trend: DealBase.Trend?, openRate: String, state: Int, win: String, settled: Boolean) {
        this.id = id
        this.assetRic = assetRic
        this.assetName = assetName
        this.amount = amount
        this.currentRate = currentRate
        this.trend = trend
        this.openRate = openRate
        this.state = state
        this.win = win
        this.settled = settled
    }
}
