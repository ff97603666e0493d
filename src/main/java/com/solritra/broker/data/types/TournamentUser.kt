/*
 * Gson-mapped entry for one participant's standing in a tournament, built on
 * BaseResponse.BaseData.
 */
package com.solritra.broker.data.types

import com.solritra.broker.data.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * Only nickName, value and prize are nullable; value is kept as a string, not a number, and
 * isCurrentUser marks the signed-in user's own entry.
 */
data class TournamentUser(
        @SerializedName("id") val id: Long,
        @SerializedName("tournament_id") val tournamentId: Long,
        @SerializedName("nickname") val nickName: String?,
        @SerializedName("masked_user_id") val maskedUserId: String,
        @SerializedName("current_user") val isCurrentUser: Boolean,
        @SerializedName("position") val position: Int,
        @SerializedName("value") val value: String?,
        @SerializedName("prize") val prize: TournamentPrize?
) : BaseResponse.BaseData()
