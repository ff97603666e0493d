/*
 * Gson model of one payment: a type string, a Long amount, a label that may be null, and a
 * creation time parsed into a Date.
 */
package com.solritra.broker.data.types

import com.solritra.broker.data.BaseResponse
import com.google.gson.annotations.SerializedName

import java.util.Date

data class Payment(
        @SerializedName("type") val type: String,
        @SerializedName("amount") val amount: Long,
        @SerializedName("label") val label: String?,
        @SerializedName("created_at") val createdAt: Date
) : BaseResponse.BaseData()
