/*
 * JSON keys "1", "2", "3" map to the narrow, average and wide channels.
 */
package com.solritra.broker.data.types

import com.google.gson.annotations.SerializedName

data class Channels(
    @SerializedName(value = "1") val channelNarrow: Channel,
    @SerializedName(value = "2") val channelAverage: Channel,
    @SerializedName(value = "3") val channelWide: Channel
)
