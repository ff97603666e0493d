/*
 * Builds the counterpart of the subscribe request, with the same BIN topic and tournament_id
 * payload but the event set to unsubscribe_tournament.
 */
package com.solritra.broker.data.websockets.phoenix.request

import com.solritra.broker.data.websockets.phoenix.topic.TopicType
import com.google.gson.annotations.SerializedName

/**
 * Unlike the create-deal request, this class overrides neither equals nor hashCode.
 */
class TournamentUnsubscriptionPhoenixRequest(
        tournamentId: Long
) : PhoenixBaseTopicRequest(TopicType.BIN.toString()) {

    companion object {
        private const val EVENT_UNSUBSCRIBE_TOURNAMENT = "unsubscribe_tournament"
    }

    private data class Payload(
            @SerializedName("tournament_id") val tournamentId: Long
    )

    init {
        payload = Payload(
                tournamentId = tournamentId
        )
        event = EVENT_UNSUBSCRIBE_TOURNAMENT
    }
}
