/*
 * Builds an update_limits request that always passes TopicType.CFD's string to the base class as
 * its topic name. It carries a uuid, a deal type and take-profit and stop-loss percentages in a
 * Payload written under snake_case keys.
 */
package com.solritra.broker.data.websockets.phoenix.request

import com.solritra.broker.data.websockets.phoenix.topic.TopicType
import com.google.gson.annotations.SerializedName

class PhoenixUpdateLimitsRequest(
        uuid: String,
        dealType: String,
        takeProfitPct: Int,
        stopLossPct: Int
) : PhoenixBaseTopicRequest(TopicType.CFD.toString()) {

    private data class Payload(
            @SerializedName("uuid") val uuid: String,
            @SerializedName("deal_type") val dealType: String,
            @SerializedName("take_profit_pct") val takeProfitPct: Int,
            @SerializedName("stop_loss_pct") val stopLossPct: Int
    )

    init {
        /**
         * The percentages are Ints, so only whole values such as 10 can be sent.
         */
        payload = Payload(
                uuid = uuid,
                dealType = dealType,
                takeProfitPct = takeProfitPct,
                stopLossPct = stopLossPct
        )
        event = "update_limits"
    }
}
