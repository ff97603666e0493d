/*
 * Builds an open-deal request for a given topic, packing ric, balance type, amount and channel
 * into a Payload that Gson writes under snake_case keys, with the event set to open.
 */
package com.solritra.broker.data.websockets.phoenix.request

import com.google.gson.annotations.SerializedName

class PhoenixCreateDealEdsRequest(
        topicName: String,
        ric: String,
        balanceType: String,
        amount: Long,
        channel: Int
) : PhoenixBaseTopicRequest(topicName) {

    companion object {
        private const val EVENT_OPEN_DEAL = "open"
    }

    private data class Payload(
            @SerializedName("asset_ric") val ric: String,
            @SerializedName("deal_type") val dealType: String,
            @SerializedName("amount") val amount: Long,
            @SerializedName("channel") val channel: Int,
    )

    init {
        /**
         * The balanceType argument is sent under the deal_type key.
         */
        payload = Payload(
                ric = ric,
                dealType = balanceType,
                amount = amount,
                channel = channel
        )
        event = EVENT_OPEN_DEAL
    }
}
