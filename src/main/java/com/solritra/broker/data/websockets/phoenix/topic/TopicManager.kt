/*
 * Keeps one Topic per TopicType over a Phoenix socket and moves each through the CLOSED, JOINING
 * and JOINED states. Socket callbacks drive the flow: on connect every CLOSED topic is sent a
 * join, and on disconnect or error, joined and joining topics fall back to CLOSED. Join replies
 * feed topicJoinEvents, which retries failures after five seconds. Once every topic is JOINED, it
 * starts a repeating ping loop whose replies update the server time. Topic state is shared through
 * typeTopicMap.
 */
package com.solritra.broker.data.websockets.phoenix.topic

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.solritra.broker.logging.Logger
import com.solritra.broker.data.types.Error
import com.solritra.broker.data.websockets.phoenix.eventlisteners.ActionListener
import com.solritra.broker.data.websockets.phoenix.eventlisteners.PhoenixSocketResponseListener
import com.solritra.broker.data.websockets.phoenix.response.PhoenixBaseReplyPayload
import com.solritra.broker.data.websockets.phoenix.response.PhoenixBaseReplyPayload.PhoenixReplyStatus.ERROR
import com.solritra.broker.data.websockets.phoenix.response.PhoenixBaseReplyPayload.PhoenixReplyStatus.OK
import com.solritra.broker.data.websockets.phoenix.response.PhoenixPingResponse
import com.solritra.broker.network.socket.ConnectionListener
import com.solritra.broker.websockets.phoenix.PhoenixService
import com.solritra.broker.trading.ServerTimeRequest
import java.util.concurrent.TimeUnit

class TopicManager(private val phoenixSocketConnector: PhoenixService,
                   private val timeLoader: ServerTimeRequest) {

    /**
     * Filled in init with an entry for each TopicType, which is why lookups by type elsewhere use
     * !!.
     */
    private val typeTopicMap = HashMap<TopicType, Topic>()
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, so
     * the ping loop runs there.
     */
    private val handler = Handler()

    private fun joinTopic(topic: Topic) {
        // Marked JOINING before sending, so a further onConnected skips it, since only CLOSED
        // topics get a join.
        topic.topicState = TopicState.JOINING

        phoenixSocketConnector.sendJoinTopic(topic, object : ActionListener<PhoenixBaseReplyPayload>("phx_reply", topic.topicType) {
            override fun onAction(data: PhoenixBaseReplyPayload) {
                // Any status other than OK or ERROR leaves the topic in JOINING.
                val replyType = data.status
                Logger.log(Log.DEBUG, TopicManager::class.java, "Response ref handled")

                if (OK == replyType) {
                    topicJoinEvents.onJoinSuccess(typeTopicMap[topicType]!!)
                } else if (ERROR == replyType) {
                    topicJoinEvents.onJoinFailed(typeTopicMap[topicType]!!)
                }
            }
        })
    }

    /**
     * JOINED and JOINING topics go back to CLOSED, so the next onConnected rejoins them; pinging stops
     * until all are joined again.
     */
    private fun leaveTopics() {
        for ((_, value) in typeTopicMap) {
            if (TopicState.JOINED == value.topicState || TopicState.JOINING == value.topicState) {
                value.topicState = TopicState.CLOSED
            }
        }

        handler.removeCallbacks(pingRunnable)
    }

    private val topicJoinEvents: TopicJoinEvents = object : TopicJoinEvents {
        override fun onJoinFailed(topic: Topic) {
            val topicName = topic.topicTypeName
            Logger.log(Log.DEBUG, TopicManager::class.java, "open channel failed $topicName")

            // Marks the topic CLOSED, then schedules a rejoin on the main looper after
            // DELAY_REJOIN_TOPIC (5000 ms). The retry is sent whatever the socket state, and a new
            // failure repeats the cycle.
            typeTopicMap[topic.topicType]?.apply {
                topicState = TopicState.CLOSED
            }

            Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                override fun run() {
                    joinTopic(typeTopicMap[topic.topicType]!!)
                }
            }, DELAY_REJOIN_TOPIC)
        }

        override fun onJoinSuccess(topic: Topic) {
            val topicName = topic.topicTypeName
            Logger.log(Log.DEBUG, TopicManager::class.java, "open channel joined $topicName")

            typeTopicMap[topic.topicType]?.apply {
                topicState = TopicState.JOINED
            }

            // PHOENIX counts here too. onConnected marks it JOINED without a join, so with four
            // other topics the loop starts on the fourth success.
            var isAllJoined = true
            for ((_, value) in typeTopicMap) {
                if (value.topicState != TopicState.JOINED) {
                    isAllJoined = false
                }
            }

            if (isAllJoined) {
                handler.post(pingRunnable)
            }
        }
    }

    private val pingRunnable = object : Runnable {
        override fun run() {
            // Pings only JOINED topics, then reposts itself every PING_DELAY seconds (45000 ms)
            // until leaveTopics removes it.
            for ((key, value) in typeTopicMap) {
                if (TopicState.JOINED == value.topicState) {
                    Logger.log(Log.DEBUG, TopicManager::class.java, " ping!!! $key")
                    ping(topic = value)
                }
            }

            handler.postDelayed(this, TimeUnit.SECONDS.toMillis(PING_DELAY))
        }
    }

    private fun ping(topic: Topic) {
        phoenixSocketConnector.sendPing(topic, object : PhoenixSocketResponseListener<PhoenixPingResponse>("ping", topic.topicType) {
            override fun onResponse(data: PhoenixPingResponse) {
                // A missing now leaves the server time unchanged. Errors and failures are ignored,
                // and the next tick pings again.
                data.now?.apply {
                    timeLoader.serverTime = time
                }
            }

            override fun onApiErrorResponse(errors: List<Error>) {}

            override fun onFailure(e: Exception?) {}
        })
    }

    private val phoenixSocketConnectionListener = object : ConnectionListener {

        override fun onConnected() {
            Logger.log(Log.DEBUG, TopicManager::class.java, "socket opened")

            // PHOENIX counts as joined once the socket itself connects, so it is never sent a
            // join.
            typeTopicMap[TopicType.PHOENIX]?.apply {
                topicState = TopicState.JOINED
            }

            for ((_, value) in typeTopicMap) {
                if (TopicState.CLOSED == value.topicState) {
                    joinTopic(value)
                }
            }
        }

        override fun onDisconnected(code: Int, reason: String) {
            Logger.log(Log.DEBUG, TopicManager::class.java, "socket closed")
            leaveTopics()
        }

        override fun onError(throwable: Throwable) {
            Logger.log(Log.DEBUG, TopicManager::class.java, "socket exception")
            leaveTopics()
        }

        fun onReconnectionFailed() {
            Logger.log(Log.DEBUG, TopicManager::class.java, "socket reconnection error")
            leaveTopics()
        }
    }

    init {
        phoenixSocketConnector.addListener(phoenixSocketConnectionListener)

        // Gives every TopicType value a fresh Topic, so typeTopicMap never lacks a type.
        for (topicType in TopicType.values()) {
            typeTopicMap[topicType] = Topic(topicType)
        }
    }

    companion object {
        private val DELAY_REJOIN_TOPIC = TimeUnit.SECONDS.toMillis(5)
        /**
         * In seconds; converted to milliseconds when the ping is reposted.
         */
        private const val PING_DELAY = 45L
    }

}
