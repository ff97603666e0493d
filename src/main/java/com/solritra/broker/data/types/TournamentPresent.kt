/*
 * Models one tournament present record that Gson parses from JSON and carries as BaseResponse
 * data, with an expiry Date and a map from string keys to Long values.
 */
package com.solritra.broker.data.types

import com.solritra.broker.data.BaseResponse
import com.google.gson.annotations.SerializedName
import java.util.Date

data class TournamentPresent(
    @SerializedName("id")
    val id: Long,
    @SerializedName("type")
    val type: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("valid_to")
    val validTo: Date,
    @SerializedName("data")
    val data: Map<String, Long>
) : BaseResponse.BaseData()
