/*
 * Leaderboard update event holding a tournament and its list of users, which Gson maps from the
 * tournament and leaderboard keys.
 */
package com.solritra.broker.data.websockets.phoenix.response

import com.solritra.broker.data.types.Tournament
import com.solritra.broker.data.types.TournamentUser
import com.google.gson.annotations.SerializedName

/**
 * A plain class rather than a data class, so it has no generated equals or toString.
 */
class PhoenixLeaderBoardUpdateEvent(
    @SerializedName("tournament")
    val tournament: Tournament,
    @SerializedName("leaderboard")
    val leaderBoard: List<TournamentUser>
) : PhoenixWebServiceData()
