/*
 * Request body with an amount sent as a string, a numeric purse_id and three identifier strings,
 * each under a snake_case JSON key.
 */
package com.solritra.broker.data.rest.api.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PurseRequest(
    @SerializedName("amount")
    val amount: String,
    @SerializedName("purse_id")
    val purseId: Long,
    @SerializedName("app_id")
    val appId: String,
    @SerializedName("ampl_id")
    val amplId: String,
    @SerializedName("appsflyer_id")
    val appsflyerId: String,
) : Serializable
