/*
 * Listens on a Phoenix socket for one event and topic and forwards API error lists and failures to
 * every listener in the set fixed at construction.
 */
package com.solritra.broker.deals.cache

import com.solritra.broker.data.types.DealBase
import com.solritra.broker.data.types.Error
import com.solritra.broker.data.websockets.phoenix.eventlisteners.PhoenixSocketResponseListener
import com.solritra.broker.data.websockets.phoenix.response.PhoenixBaseReplyPayload
import com.solritra.broker.data.websockets.phoenix.topic.TopicType

class DealSocketListener<T: DealBase>(
        event: String,
        topicType: TopicType,
        private val dealListeners: Set<DealsManager.DealsLoaderListener<T>>
) : PhoenixSocketResponseListener<PhoenixBaseReplyPayload>(event, topicType) {
    override fun onResponse(phoenixReplyResponse: PhoenixBaseReplyPayload) {
    }

    override fun onApiErrorResponse(errors: MutableList<Error>) {
        dealListeners.forEach { it.onErrors(errors) }
    }

    /**
     * Failures go to onError and API error lists go to onErrors, so a listener can tell the two
     * apart.
     */
    override fun onFailure(e: Exception) {
        dealListeners.forEach { it.onError(e) }
    }
}
