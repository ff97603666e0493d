/*
 * Builds a "create" request for a leveraged deal on a topic the caller chooses, with take-profit
 * and stop-loss sent as percentages.
 */
package com.solritra.broker.data.websockets.phoenix.request

import com.solritra.broker.data.types.DealBase
import com.google.gson.annotations.SerializedName

class PhoenixCreateDealCfdRequest(
    topicName: String,
    ric: String,
    trend: DealBase.Trend,
    amount: Long,
    balanceType: String,
    leverage: Int,
    takeProfit: Int,
    stopLoss: Int,
) : PhoenixBaseTopicRequest(topicName) {
    init {
        // Argument order must match the Payload constructor: balanceType lands in dealType, and
        // takeProfit and stopLoss land in the _pct fields.
        payload =
            Payload(ric, trend, amount, balanceType, leverage, takeProfit, stopLoss)
        event = EVENT_CREATE_DEAL
    }

    private data class Payload(
        @SerializedName("ric") val ric: String,
        @SerializedName("trend") val trend: DealBase.Trend,
        @SerializedName("amount") val amount: Long,
        @SerializedName("deal_type") val dealType: String,
        @SerializedName("leverage") val leverage: Int,
        @SerializedName("take_profit_pct") val takeProfitPct: Int,
        @SerializedName("stop_loss_pct") val stopLossPct: Int
    )

    /**
     * Unlike the binary request's "create_deal", this event name is just "create".
     */
    companion object {
        private const val EVENT_CREATE_DEAL = "create"
    }
}
