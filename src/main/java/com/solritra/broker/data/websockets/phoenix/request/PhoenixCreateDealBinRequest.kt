/*
 * Builds a "create_deal" request for a binary-option deal on a topic the caller chooses, packing
 * the arguments into a payload that Gson serializes. Equality and hashing both use payload, event
 * and topic, so two requests built from the same values count as equal and can be matched in
 * hashed collections. The amount, ric and trend getters read those values back from the payload.
 */
package com.solritra.broker.data.websockets.phoenix.request

import com.solritra.broker.data.types.DealBase
import com.solritra.broker.data.types.DealBin
import com.google.gson.annotations.SerializedName

import java.util.Objects

/**
 * JvmOverloads also gives Java callers a constructor without tournamentId, which then defaults to
 * null.
 */
class PhoenixCreateDealBinRequest @JvmOverloads constructor(
    topicName: String,
    asset: String,
    trend: DealBase.Trend,
    createdAt: Long,
    expireAt: Long,
    optionType: DealBin.OptionType,
    amount: Long,
    balanceType: String,
    tournamentId: Long? = null,
) : PhoenixBaseTopicRequest(topicName) {
    init {
        payload = Payload(asset, trend, createdAt, expireAt, optionType, amount, balanceType, tournamentId)
        event = EVENT_CREATE_DEAL
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PhoenixCreateDealBinRequest) {
            return false
        }
        val request = other
        if (request.payload != payload) {
            return false
        }
        return if (request.event != event) {
            false
        } else request.topic == topic
    }

    /**
     * The cast holds because init stores a Payload in this request.
     */
    val amount: Long
        get() = (payload as Payload).amount

    val ric: String
        get() = (payload as Payload).ric

    val trend: DealBase.Trend
        get() = (payload as Payload).trend

    override fun hashCode(): Int {
        return Objects.hash(payload, event, topic)
    }

    /**
     * asset is stored as ric and balanceType as dealType, so the JSON keys follow these property
     * names, not the constructor's.
     */
    private data class Payload(
        @SerializedName("ric") val ric: String,
        @SerializedName("trend") val trend: DealBase.Trend,
        @SerializedName("created_at") val createdAt: Long,
        @SerializedName("expire_at") val expireAt: Long,
        @SerializedName("option_type") val optionType: DealBin.OptionType,
        @SerializedName("amount") val amount: Long,
        @SerializedName("deal_type") val dealType: String,
        @SerializedName("tournament_id") val tournamentId: Long?
    )

    companion object {
        private const val EVENT_CREATE_DEAL = "create_deal"
    }
}
