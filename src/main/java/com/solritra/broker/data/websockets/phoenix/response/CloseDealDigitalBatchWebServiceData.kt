/*
 * Holds the fields Gson maps from JSON for closing a batch of digital deals: asset_ric, end rate,
 * finish time and asset group.
 */
package com.solritra.broker.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName
import java.util.Date

data class CloseDealDigitalBatchWebServiceData(
    @SerializedName("asset_ric")
    val ric: String,
    @SerializedName("end_rate")
    val endRate: Double,
    @SerializedName("finished_at")
    val finishedAt: Date,
    @SerializedName("asset_group")
    val assetGroup: String
) : PhoenixWebServiceData()
