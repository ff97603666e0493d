/*
 * Adds a topic name to PhoenixBaseRequest for topic-scoped requests.
 */
package com.solritra.broker.data.websockets.phoenix.request

open class PhoenixBaseTopicRequest(protected val topic: String) : PhoenixBaseRequest()
