/*
 * Row type on ActiveDeal that adds a timeAfterStart text. It passes a null trend to the base, the
 * only shown subclass that does so.
 */
package com.solritra.broker.modules.history.active.deals

class EdsDeal : ActiveDeal {
    val timeAfterStart: String

    constructor(id: String, assetRic: String, assetName: String, amount: String, currentRate: String?, openRate: String, state: Int, win: String, settled: Boolean, timeAfterStart: String) : super(id, assetRic, assetName, amount, currentRate, null, openRate, state, win, settled) {
        this.timeAfterStart = timeAfterStart
    }
}
