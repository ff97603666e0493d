/*
 * Builds a create-deal request for a given topic by packing the constructor arguments into a
 * private Payload, which Gson writes under snake_case JSON keys, and fixing the event to create.
 * Equality and hashing both use payload, event and topic, so two requests built from equal
 * arguments on the same topic compare equal and hash alike.
 */
package com.solritra.broker.data.websockets.phoenix.request

import com.solritra.broker.data.types.DealBase
import com.google.gson.annotations.SerializedName
import java.util.Objects

class PhoenixCreateDealDORequest(
        topicName: String,
        assetRic: String,
        dealType: String,
        amount: Long,
        trend: DealBase.Trend,
        expireAt: Long,
        strike: Int
) : PhoenixBaseTopicRequest(topicName) {

    companion object {
        private const val EVENT_CREATE_DEAL = "create"
    }

    /**
     * This is a data class, so comparing payloads in equals compares field values, not identity.
     */
    private data class Payload(
            @SerializedName("asset_ric") val ric: String,
            @SerializedName("deal_type") val dealType: String,
            @SerializedName("amount") val amount: Long,
            @SerializedName("trend") val trend: DealBase.Trend,
            @SerializedName("expire_at") val expireAt: Long,
            @SerializedName("strike") val strike: Int,
    )

    init {
        payload = Payload(
                ric = assetRic,
                dealType = dealType,
                amount = amount,
                trend = trend,
                expireAt = expireAt,
                strike = strike
        )
        event = EVENT_CREATE_DEAL
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is PhoenixCreateDealDORequest)
            return false

        if (other.payload != payload)
            return false
        if (other.event != event)
            return false
        if (!(other.topic == topic))
            return false

        return true
    }

    override fun hashCode(): Int {
        return Objects.hash(payload, event, topic)
    }

    /**
     * Each getter casts payload back to Payload, so it relies on payload still holding the object
     * set in init.
     */
    fun getAmount() = (payload as Payload).amount
    fun getRic() = (payload as Payload).ric
    fun getTrend() = (payload as Payload).trend
}
