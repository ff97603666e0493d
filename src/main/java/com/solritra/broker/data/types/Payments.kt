/*
 * Gson model of a payment list: count is read from its own key, apart from the size of items.
 */
package com.solritra.broker.data.types

import com.solritra.broker.data.BaseResponse
import com.google.gson.annotations.SerializedName

data class Payments(
        @SerializedName("count") val count: Int,
        @SerializedName("items") val payments: List<Payment>
) : BaseResponse.BaseData()
