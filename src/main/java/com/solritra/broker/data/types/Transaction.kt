/*
 * Gson-mapped single transaction with a long amount, a long creation time and a status string,
 * built on BaseResponse.BaseData.
 */
package com.solritra.broker.data.types

import com.solritra.broker.data.BaseResponse
import com.google.gson.annotations.SerializedName

data class Transaction(
        @SerializedName("amount") val amount: Long,
        @SerializedName("created_at") val createdAt: Long,
        @SerializedName("status") val status: String
) : BaseResponse.BaseData()
