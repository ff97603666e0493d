/*
 * Response data naming an action and a field, plus channel details, deserialized by Gson.
 */
package com.solritra.broker.data.types

import com.solritra.broker.data.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * Note that channels is read from the JSON key asset.
 */
data class OracleServiceData(@SerializedName("action")
                             val action: String,
                             @SerializedName("field")
                             val field: String,
                             @SerializedName("asset")
                             val channels: ChannelsNetwork
) : BaseResponse.BaseData()
