/*
 * Builds a subscribe_tournament request on the BIN topic whose only payload field is
 * tournament_id; it differs from the unsubscribe request only in its event name.
 */
package com.solritra.broker.data.websockets.phoenix.request

import com.solritra.broker.data.websockets.phoenix.topic.TopicType
import com.google.gson.annotations.SerializedName

class TournamentSubscriptionPhoenixRequest(
        tournamentId: Long
) : PhoenixBaseTopicRequest(TopicType.BIN.toString()) {

    companion object {
        private const val EVENT_SUBSCRIBE_TOURNAMENT = "subscribe_tournament"
    }

    private data class Payload(
            @SerializedName("tournament_id") val tournamentId: Long
    )

    init {
        /**
         * tournamentId is a Long, so Gson writes it as a JSON number.
         */
        payload = Payload(
                tournamentId = tournamentId
        )
        event = EVENT_SUBSCRIBE_TOURNAMENT
    }

}
