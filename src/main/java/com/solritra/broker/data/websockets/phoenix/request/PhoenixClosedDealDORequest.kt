/*
 * Builds a "close" event request for the DO topic, carrying only the deal uuid as its payload.
 */
package com.solritra.broker.data.websockets.phoenix.request

import com.solritra.broker.data.websockets.phoenix.topic.TopicType
import com.google.gson.annotations.SerializedName

class PhoenixClosedDealDORequest(uuid: String) : PhoenixBaseTopicRequest(TopicType.DO.toString()) {
    init {
        payload = Payload(uuid)
        event = EVENT_CLOSED_DEAL
    }

    /**
     * Serialized by Gson as a single "uuid" key.
     */
    private data class Payload(@SerializedName("uuid") val uuid: String)

    companion object {
        private const val EVENT_CLOSED_DEAL = "close"
    }
}
