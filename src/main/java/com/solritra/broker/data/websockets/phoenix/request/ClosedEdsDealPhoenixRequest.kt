/*
 * Builds a request for the EDS topic whose "close" event carries a single uuid field that
 * identifies the deal to close.
 */
package com.solritra.broker.data.websockets.phoenix.request

import com.solritra.broker.data.websockets.phoenix.topic.TopicType
import com.google.gson.annotations.SerializedName

class ClosedEdsDealPhoenixRequest(uuid: String) : PhoenixBaseTopicRequest(TopicType.EDS.toString()) {
    init {
        payload = Payload(uuid)
        event = EVENT_CLOSED_DEAL
    }

    /**
     * Gson writes this as an object with one "uuid" key.
     */
    private data class Payload(@SerializedName("uuid") val uuid: String)

    companion object {
        private const val EVENT_CLOSED_DEAL = "close"
    }
}
