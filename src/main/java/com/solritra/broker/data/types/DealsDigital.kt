/*
 * Gson model of a batch of DealDigital entries, with the JSON keys deals and batch_key mapped onto
 * the fields.
 */
package com.solritra.broker.data.types

import com.solritra.broker.data.BaseResponse
import com.google.gson.annotations.SerializedName

data class DealsDigital (
        @SerializedName("deals") val deals : List<DealDigital>,
        @SerializedName("batch_key") val batchKey : String
) : BaseResponse.BaseData()
