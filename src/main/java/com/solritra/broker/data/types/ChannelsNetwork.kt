package com.solritra.broker.data.types

import com.solritra.broker.data.BaseResponse
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Includes response-specific fields annotated with [SerializedName].
 */
data class ChannelsNetwork(
    @SerializedName("channels") val channels: Channels? = null,
    @SerializedName("rate") val rate: Double? = null,
    @SerializedName("created_at") val createdAt: Date? = null,
    @SerializedName("state") val state: State,
    @SerializedName("ric") val ric: String,
) : BaseResponse.BaseData()
