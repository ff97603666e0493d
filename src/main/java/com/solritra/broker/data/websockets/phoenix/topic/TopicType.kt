/*
 * Lists the topic kinds TopicManager tracks. toString yields each one's given name, so CFD gives
 * "cfd_zero_spread".
 */
package com.solritra.broker.data.websockets.phoenix.topic

enum class TopicType constructor(private val topicName: String) {
    BIN("base"),
    DO("do"),
    CFD("cfd_zero_spread"),
    EDS("eds"),
    PHOENIX("phoenix");

    override fun toString(): String {
        return topicName
    }
}
