/*
 * Describes one tournament as Gson reads it from JSON, with each property bound to the key named
 * in its SerializedName annotation. It extends BaseResponse.BaseData so it can travel as a
 * response payload. Prize entries arrive as a list of TournamentPrize, while fees, rebuy fees and
 * the prize fund arrive as maps from string keys to Long amounts. The two Date fields are
 * converted by whatever date handling the Gson instance is set up with.
 */
package com.solritra.broker.data.types

import com.solritra.broker.data.BaseResponse
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Only userPosition and currencyIso are declared nullable. As a data class, its equality and copy
 * cover every field, including the maps and the prize list.
 */
data class Tournament(
    @SerializedName("id")
    val id: Long,
    @SerializedName("url")
    val url: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("banner_preview")
    val bannerPreview: String,
    @SerializedName("banner_content")
    val bannerContent: String,
    @SerializedName("date_from")
    val dateFrom: Date,
    @SerializedName("date_to")
    val dateTo: Date,
    @SerializedName("count_winners")
    val countWinners: Long,
    @SerializedName("user_involved")
    val userInvolved: Boolean,
    @SerializedName("users_count")
    val usersCount: Int,
    @SerializedName("user_position")
    val userPosition: Int?,
    @SerializedName("initial_balance")
    val initialBalance: Long,
    @SerializedName("participation_fees")
    val participationFees: Map<String, Long>,
    @SerializedName("prize_fund")
    val prizeFund: Map<String, Long>,
    @SerializedName("tournament_type")
    val tournamentType: String,
    @SerializedName("tournament_type_key")
    val tournamentTypeKey: String,
    @SerializedName("timeline_status")
    val timelineStatus: String,
    @SerializedName("rebuy")
    val rebuy: Boolean,
    @SerializedName("rebuy_fees")
    val rebuyFees: Map<String, Long>,
    @SerializedName("rebuy_amount")
    val rebuyAmount: Long,
    @SerializedName("rebuy_max_balance")
    val rebuyMaxBalance: Long,
    @SerializedName("rebuys_count")
    val rebuysCount: Int,
    @SerializedName("prize_fund_bonus_rate")
    val prizeFundBonusRate: Long,
    @SerializedName("prizes")
    val prizes: List<TournamentPrize>,
    @SerializedName("currency_iso")
    val currencyIso: String?
) : BaseResponse.BaseData()
